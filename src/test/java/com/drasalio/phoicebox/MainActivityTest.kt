/*
 * Drives the main screen, which has one tab and one grid page per category. The tests cover adding
 * items through the edit screen and new categories getting tabs. They also cover reloading after
 * edits and deletes while the screen is stopped, dragging cells in reorder mode, cell recycling
 * with pictures, the imprint page and the landscape column count. Each test starts with a fresh
 * database holding Food and Play, in that order.
 */
package com.drasalio.phoicebox

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.drasalio.phoicebox.activities.EditItemActivity
import com.drasalio.phoicebox.activities.ImprintActivity
import com.drasalio.phoicebox.activities.ItemActivity
import com.drasalio.phoicebox.activities.MainActivity
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.model.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val db = databaseHelper()
    private val food = db.newType("Food")
    private val play = db.newType("Play")

    /**
     * The idle() after setup runs the work the activity posted, so the pages and their grids exist
     * before a test reads them.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    @Test
    fun showsOnePagePerCategoryWithItsItemsInOrder() {
        db.newItem(food, "apple")
        db.newItem(food, "bread")
        val main = start().get()

        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // Tabs follow the order in which the categories were inserted.
        assertEquals(listOf("Food", "Play"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("apple", "bread"), main.page(food).texts())
        assertEquals(View.VISIBLE, main.page(food).cell(0).findViewById<View>(R.id.IvDetails).visibility)
        // An empty page shows one placeholder cell without details.
        assertEquals(listOf(main.getString(R.string.empty_type)), main.page(play).texts())
        assertEquals(View.GONE, main.page(play).cell(0).findViewById<View>(R.id.IvDetails).visibility)
        // The main screen is the root screen, so it shows no up arrow.
        assertEquals(false, main.supportActionBar!!.displayOptions and android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    /** Add, as the user does it: the edit screen opens, is [used] and left, and its result comes back. */
    private fun add(controller: ActivityController<MainActivity>, used: (EditItemActivity) -> Unit) {
        val main = controller.get()
        shadowOf(main).clickMenuItem(R.id.action_add)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(EditItemActivity::class.java.name, started.intent.component!!.className)
        // Stopping the main screen before the edit screen starts means any refresh must come from
        // the restart path, not from a screen that stayed live.
        controller.pause().stop()
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, started.intent).setup().get()
        used(edit)
        controller.restart()
        // The code and intent are whatever the edit screen passed to setResult before it was left.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        controller.resume()
        idle()
    }

    /**
     * The category is a lambda, so a new category can be created inside the edit session while the
     * main screen is stopped, as the "Toys" case does.
     */
    private fun add(controller: ActivityController<MainActivity>, text: String, category: () -> Type) = add(controller) { edit ->
        edit.onTypeSelected(category())
        edit.findViewById<EditText>(R.id.EtText).setText(text)
        edit.findViewById<View>(R.id.BSave).performClick()
    }

    @Test
    fun aNewItemFromTheEditScreenShowsOnItsPageAndANewCategoryGetsItsPage() {
        val controller = start()
        add(controller, "ball") { play }
        assertEquals(listOf("ball"), controller.get().page(play).texts())
        // Toys is the third category inserted, so its tab is at index 2.
        add(controller, "car") { db.newType("Toys") }
        val tabs = controller.get().findViewById<TabLayout>(R.id.tabs)
        assertEquals("Toys", tabs.getTabAt(2)!!.text)
        // Selecting the tab and idling makes its page fragment exist, since page() throws
        // NoSuchElementException when no fragment matches.
        tabs.getTabAt(2)!!.select()
        idle()
        // getAllTypes()[2] is Toys, because categories come back in insertion order, as the tabs
        // do.
        assertEquals(listOf("car"), controller.get().page(db.getAllTypes()[2]).texts())
    }

    @Test
    fun aCategoryMadeOnTheEditScreenGetsItsTabAfterBackWithoutSaving() {
        val controller = start()
        add(controller) { edit ->
            edit.onNewTypeClicked()
            // The idle lets the dialog finish showing before its input field and button are used.
            val input = (ShadowDialog.getLatestDialog() as MaterialDialog).also { idle() }
            input.getInputField()!!.setText("Toys")
            input.getActionButton(WhichButton.POSITIVE).performClick()
            // Leaving with back skips BSave, so the tab can only come from the category created in
            // the dialog.
            edit.onBackPressed()
        }
        assertEquals("Toys", controller.get().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.text)
    }

    @Test
    fun backOnTheGridEditedAndDeletedItemsShowAsTheyNowAre() {
        val apple = db.newItem(food, "apple")
        val bread = db.newItem(food, "bread")
        val controller = start()
        val main = controller.get()
        main.page(food).cell(0).findViewById<View>(R.id.IvDetails).performClick()
        val details = shadowOf(main).nextStartedActivity
        // The class name and the "id" extra are compared together as one list. A missing extra
        // reads as -1, which no item has.
        assertEquals(listOf(ItemActivity::class.java.name, apple.id), listOf(details.component!!.className, details.getIntExtra("id", -1)))
        // The database is changed while the screen is stopped, so the restart and resume must
        // reload the page: bread disappears and apple shows as pear.
        controller.pause().stop()
        apple.text = "pear"
        db.updateItem(apple)
        db.deleteItem(bread)
        controller.restart().resume()
        idle()
        assertEquals(listOf("pear"), main.page(food).texts())
    }

    @Test
    fun reorderModeDragsACellAndStoresTheNewOrder() {
        // Items a, b and c sit at positions 0, 1 and 2.
        listOf("a", "b", "c").forEach { db.newItem(food, it) }
        val main = start().get()
        shadowOf(main).clickMenuItem(R.id.action_reorder)
        val page = main.page(food)
        val from = page.cell(1)

        // The centre of the cell at position 1, which holds b.
        val x = from.left + from.width / 2f
        val y = from.top + from.height / 2f
        // Pressing and then advancing the looper clock one second lets any delayed press handler
        // run before the drag events are sent.
        page.grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The system announces the drag to the views, then drops it on the third cell.
        val to = page.cell(2)
        // Robolectric runs no system drag, so the test sends the drag start and the drop itself.
        page.grid.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build())
        // The drop point is one pixel inside the top-left corner of the cell at position 2. Moving
        // b from position 1 to 2 gives a, c, b.
        page.grid.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(to.left + 1f).setY(to.top + 1f).build())
        idle()

        assertEquals(listOf("a", "c", "b"), page.texts())
        assertEquals(listOf("a", "c", "b"), db.getItemsByTypeOrdered(food).map { it.text })
        // After the move, the stored order values are numbered again to match the new positions.
        assertEquals(listOf(0, 1, 2), db.getItemsByTypeOrdered(food).map { it.orderInGrid })
    }

    @Test
    fun aRecycledCellShowsNoPictureOfAnotherItem() {
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "apple.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        db.insertItem(Item().also { it.typeId = food.id; it.text = "apple"; it.image = Uri.fromFile(photo).toString() })
        (1..30).forEach { db.newItem(food, "word $it") }
        val page = start().get().page(food)
        // Lists the text of each on-screen cell whose image is a Picasso drawable, found by its
        // class's simple name.
        val pictures = { (0 until page.grid.childCount).map { page.grid.getChildAt(it) }
                .filter { it.findViewById<ImageView>(R.id.IvImage).drawable?.javaClass?.simpleName == "PicassoDrawable" }
                .map { it.findViewById<TextView>(R.id.TvText).text.toString() } }
        // Picasso loads on its own thread, and into a laid-out view.
        for (i in 0 until 300) {
            // Waits up to 300 rounds of 20 ms of looper time plus a 10 ms real sleep, about 3 s of
            // wall time, for only apple to have a picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (pictures() == listOf("apple")) break
            Thread.sleep(10)
        }
        assertEquals(listOf("apple"), pictures())
        repeat(20) {
            // Scrolls 20 times by 60 px, 1200 px in all. Apple itself may scroll away, so it is
            // removed from the list instead of requiring an exact match.
            page.grid.scrollBy(0, 60)
            idle()
            assertEquals(emptyList<String>(), pictures() - "apple")
        }
    }

    @Test
    fun imprintOpensAndLoadsItsPage() {
        val main = start().get()
        shadowOf(main).clickMenuItem(R.id.action_imprint)
        val intent = shadowOf(main).nextStartedActivity
        val imprint = Robolectric.buildActivity(ImprintActivity::class.java, intent).setup().get()
        // The imprint is loaded from the app's assets through a file URL.
        assertEquals("file:///android_asset/imprint.html", shadowOf(imprint.findViewById<WebView>(R.id.Wv)).lastLoadedUrl)
        // The bundled page must mention the app's name.
        assert(imprint.assets.open("imprint.html").reader().readText().contains(imprint.getString(R.string.app_name)))
    }

    @Test
    fun rotationReflowsTheGridToTheLandscapeColumns() {
        db.newItem(food, "apple")
        val controller = start()
        // "+land" adds the landscape qualifier to the current configuration, and the change is
        // delivered with that configuration. The grid is expected to lay out 5 columns afterwards.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(Configuration(RuntimeEnvironment.getApplication().resources.configuration))
        idle()
        assertEquals(5, (controller.get().page(food).grid.layoutManager as GridLayoutManager).spanCount)
    }
}
