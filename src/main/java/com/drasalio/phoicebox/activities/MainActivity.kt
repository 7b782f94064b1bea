/*
 * Shows one pager page per stored category, with tabs from the same list, and keeps those pages in
 * step with the add screen and the reorder toggle. showPages reads the categories into types and
 * installs a fresh PagesAdapter. The adapter records each page it instantiates in pages under its
 * category id, and the menu, result and configuration callbacks reach pages only through that map.
 * reorderMode is restored before the first adapter exists, so getItem can pass it on to new pages.
 */
package com.drasalio.phoicebox.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.PageFragment
import com.drasalio.phoicebox.R
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.model.Type

/**
 * The launcher: one page of items per category, in a pager with tabs.
 */
class MainActivity : BaseActivity() {

    companion object {
        private const val REQUEST_ADD = 1
    }

    private lateinit var pager: ViewPager
    private var types: List<Type> = emptyList()
    /**
     * Keyed by category id, not pager position, and holds only pages the adapter has instantiated;
     * pages made later take reorder mode from getItem instead of the toggle loop.
     */
    private val pages = HashMap<Int, PageFragment>()
    private var reorderMode = false
    /**
     * True from the add menu until its result arrives; on the way back onRestart runs before
     * onActivityResult, so this flag keeps that restart from reloading pages that the result then
     * handles.
     */
    private var adding = false

    override fun injectDependencies() {
        App.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        pager = findViewById(R.id.pager)
        reorderMode = savedInstanceState?.getBoolean("reorderMode") ?: false
        showPages()
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    }

    /**
     * A new adapter gives new categories their pages, and the pages load their items anew.
     */
    private fun showPages() {
        types = databaseHelper.getAllTypes()
        // A new adapter sends the pager back to its first page, so the old position is read first
        // and set again afterwards.
        val current = pager.currentItem
        pager.adapter = PagesAdapter()
        pager.currentItem = current
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("reorderMode", reorderMode)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the details or edit screens; an added item comes back as a result instead.
        if (!adding) showPages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not read: a cancelled add also clears adding, and with no item the
        // category count alone decides whether pages reload.
        if (requestCode != REQUEST_ADD) return
        adding = false
        val item = data?.getSerializableExtra("item") as Item?
        // A category made on the edit screen gets its page even when no item comes back.
        if (databaseHelper.getAllTypes().size != types.size) showPages() else item?.let { pages[it.typeId]?.add(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        pages.values.forEach { it.updateColumns() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        menu.findItem(R.id.action_reorder).isChecked = reorderMode
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                adding = true
                startActivityForResult(newIntent(EditItemActivity::class.java), REQUEST_ADD)
            }
            R.id.action_reorder -> {
                reorderMode = !reorderMode
                item.isChecked = reorderMode
                pages.values.forEach { if (reorderMode) it.startReorderMode() else it.stopReorderMode() }
            }
            R.id.action_imprint -> startActivity(newIntent(ImprintActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private inner class PagesAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount() = types.size

        /**
         * Runs only for a position the fragment manager has no page for, and brings that new page
         * into the current reorder mode.
         */
        override fun getItem(position: Int): Fragment = PageFragment.newInstance(types[position]).also {
            if (reorderMode) it.startReorderMode()
        }

        override fun getPageTitle(position: Int) = types[position].name

        override fun instantiateItem(container: ViewGroup, position: Int) =
                (super.instantiateItem(container, position) as PageFragment).also { pages[types[position].id] = it }
    }
}
