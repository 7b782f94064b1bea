/*
 * Starts the app the way the launcher would and records the first screen, without checking
 * anything. It is a render run that prints and saves the screen.
 */
package com.drasalio.phoicebox

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): App, then the launcher activity that the manifest names, as Android starts
 * them; prints the texts on the screen and saves it as target/start.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest. The !! throws if the package declares no
        // launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Draining the looper finishes layout, so the decor view has a size when the bitmap is
        // made.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        println("== ${activity.javaClass.simpleName} ==")
        print(screen)
        // createBitmap throws unless the width and height are positive, so the window must have
        // been laid out.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(bitmap))
        // The relative path resolves against the test's working directory.
        val png = File("target/start.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
    }

    /**
     * Walks the tree depth-first in child order. A view that is not visible is skipped together
     * with its children.
     */
    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
