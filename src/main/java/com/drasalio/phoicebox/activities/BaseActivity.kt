/*
 * Base class for the app's screens. onCreate requests transition window features, then calls the
 * subclass's injectDependencies, so the four injected helpers are ready once super.onCreate
 * returns. The class also tracks whether the activity sits between onResume and onPause. It sets
 * up a toolbar when the layout has one, hides the keyboard on taps outside a focused EditText, and
 * passes permission results to EasyPermissions. Small helpers cover toasts, intents and
 * shared-element transitions.
 */
package com.drasalio.phoicebox.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.drasalio.phoicebox.R
import com.drasalio.phoicebox.helpers.AudioHelper
import com.drasalio.phoicebox.helpers.DatabaseHelper
import com.drasalio.phoicebox.helpers.ImageHelper
import com.drasalio.phoicebox.util.TTsService
import pub.devrel.easypermissions.EasyPermissions
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * True only between onResume and onPause. Other classes can read it, but only this class
     * writes it.
     */
    var isRunning: Boolean = false
        private set

    @Inject lateinit var tTsService: TTsService
    @Inject lateinit var databaseHelper: DatabaseHelper
    @Inject lateinit var audioHelper: AudioHelper
    @Inject lateinit var imageHelper: ImageHelper

    /**
     * The shared view is matched in the started screen by the transition name taken from this
     * string resource.
     */
    private fun makeTransition(view: View, stringId: Int): Bundle? {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, this.getString(stringId)).toBundle()
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        if (view is EditText) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Maps the raw screen point into the parent coordinates used by left/right/top/bottom.
            // For example, a view at screen x 100 with left 20, touched at rawX 50, gives x = 50 +
            // 20 - 100 = -30, which is outside since -30 < 20.
            val x = ev.rawX + view.left - location[0]
            val y = ev.rawY + view.top - location[1]

            // Only ACTION_UP is checked, so the keyboard hides when the finger lifts, not when it
            // goes down.
            if (ev.action == MotionEvent.ACTION_UP && (x < view.left || x >= view.right || y < view.top || y > view.bottom)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
            }
        }
        // The event is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev)
    }

    // Returns the text with leading and trailing characters up to ' ' removed
    protected fun EditText.getTextFrom(): String {
        // The predicate drops spaces and control characters at both ends: "\t hi \n" becomes "hi".
        return text.toString().trim { it <= ' ' }
    }

    protected abstract fun injectDependencies()

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and any setContentView.
        // Requesting them after content is added throws.
        supportRequestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onPause() {
        // Cleared before super.onPause, so the flag is already false during the rest of pausing.
        isRunning = false
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes this activity as the receiver, so EasyPermissions can deliver grant or deny
        // results to it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like back. Returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)

        // Layouts without a view with id toolbar return null here and get no support action bar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)

            // Every screen except MainActivity gets the up arrow, which goes back through
            // onSupportNavigateUp.
            if (this !is MainActivity) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    fun showToast(@StringRes messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    }

    protected fun transitionToActivityForResult(intent: Intent, requestCode: Int, v: View, transitionNameId: Int) {
        // The result comes back through onActivityResult with the given requestCode.
        ActivityCompat.startActivityForResult(this, intent, requestCode, makeTransition(v, transitionNameId))
    }

    protected fun newIntent(cls: Class<*>): Intent {
        return Intent(this, cls)
    }
}
