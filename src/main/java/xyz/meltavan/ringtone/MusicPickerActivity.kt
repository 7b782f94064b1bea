/*
 * Hosts the picker fragment in the window's content view, and when OK is pressed turns its
 * selection into this activity's result.
 */
package xyz.meltavan.ringtone

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import xyz.meltavan.ringtone.ui.PickerHostFragment

/**
 * Lists the device's sounds; OK returns the selected one's uri under "ump_selected_uri", back
 * returns nothing.
 */
class MusicPickerActivity : AppCompatActivity() {

    /**
     * Looked up on each use rather than kept, so it finds the host that the fragment manager
     * restored after recreation.
     */
    private val host get() = supportFragmentManager.findFragmentById(android.R.id.content) as PickerHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(MusicPickerBuilder.EXTRA_TITLE)
        // After recreation the fragment manager restores the host itself; adding another would
        // stack a second host in the same container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PickerHostFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != Menu.FIRST) return super.onOptionsItemSelected(item)
        // With nothing selected no result is set, so the caller gets RESULT_CANCELED, as after
        // back.
        host.selectedUri?.let { setResult(RESULT_OK, Intent().putExtra("ump_selected_uri", it)) }
        finish()
        return true
    }
}
