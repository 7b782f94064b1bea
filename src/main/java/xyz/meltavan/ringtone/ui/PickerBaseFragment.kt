/*
 * Provides the shared list screen for picker fragments. onCreateView attaches to the host
 * PickerHostFragment and its view model, builds the adapter, calls loadItems, and then starts
 * loader 0, whose create and finish callbacks subclasses supply. The selection is held in the view
 * model as a URI. selectedItem resolves that URI against the adapter's items. Click handling asks
 * the host to change the selection and then refreshes the rows affected.
 */
package xyz.meltavan.ringtone.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import xyz.meltavan.ringtone.R

/**
 * Basic operations and UI about picker list
 */
abstract class PickerBaseFragment
    : Fragment(),
        LoaderManager.LoaderCallbacks<List<MusicItem>>,
        MusicAdapter.OnItemClickedListener {

    protected lateinit var viewModel: PickerViewModel
    protected lateinit var parent: PickerHostFragment
    protected lateinit var localContext: Context

    protected lateinit var recyclerView: RecyclerView

    protected lateinit var musicAdapter: MusicAdapter

    // Searched again on each read, so this is null until the loaded items contain a MusicRingtone
    // with the selected URI.
    val selectedItem: MusicRingtone?
        get() = findItemByUri(viewModel.selectedUri)

    @CallSuper
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Throws unless this fragment is nested inside a PickerHostFragment.
        parent = parentFragment as? PickerHostFragment
                ?: throw IllegalStateException("PickerBaseFragment should show in the MusicPickerActivity!")

        // Scoped to the parent, so sibling picker fragments share one PickerViewModel and its
        // selectedUri.
        viewModel = ViewModelProviders.of(parent).get(PickerViewModel::class.java)

        val view = inflater.inflate(R.layout.layout_music_picker, container, false)
        this.localContext = view.context
        this.recyclerView = view.findViewById(R.id.list)

        // isMultiSelect is read before any data loads, so subclasses must answer it without loaded
        // state.
        this.musicAdapter = MusicAdapter(this, isMultiSelect())
        this.recyclerView.adapter = this.musicAdapter

        loadItems()

        // initLoader reuses an existing loader with id 0 if there is one, rather than creating a
        // new one.
        LoaderManager.getInstance(this).initLoader(0, null, this)

        return view
    }

    @CallSuper
    override fun onLoaderReset(loader: Loader<List<MusicItem>>) {
        // no op
    }

    abstract fun isMultiSelect(): Boolean

    /**
     * Time to load data
     */
    abstract fun loadItems()

    protected fun notifyItemChanged(item: MusicItem, scrollTo: Boolean = false) {
        val list = musicAdapter.items
        // indexOf gives -1 for an item not in the list, and the check below then skips the
        // refresh.
        val index = musicAdapter.items.indexOf(item)
        if (index >= 0 && list.size > index) {
            musicAdapter.notifyItemChanged(index)
            if (scrollTo) {
                // If no layout manager is set, the row is refreshed but not scrolled to.
                recyclerView.layoutManager?.smoothScrollToPosition(recyclerView, null, index)
            }
        }
    }

    protected fun onItemClicked(viewHolder: RecyclerView.ViewHolder) {
        // Captured before the host changes the selection, so the old row can still be found and
        // refreshed afterwards.
        val selectedItem = selectedItem
        (musicAdapter.items.getOrNull(viewHolder.adapterPosition) as? MusicRingtone)?.let { itemClicked ->
            if (selectedItem == itemClicked) {
                // Item already selected
                if (itemClicked.isSelected()) {
                    // Cancel selected
                    parent.setItemSelected(itemClicked, false)
                } else {
                    // Reselect this item
                    parent.selectItem(itemClicked)
                }
                notifyItemChanged(itemClicked)
            } else {
                // Cancel old item
                parent.setItemSelected(selectedItem, false)
                if (selectedItem != null) {
                    notifyItemChanged(selectedItem)
                }

                // Set target item
                parent.selectItem(itemClicked)
                notifyItemChanged(itemClicked)
            }
        }
    }

    protected fun findItemByUri(uri: Uri?): MusicRingtone? {
        if (uri == null) return null
        // Matches on URI only and returns the first match, skipping items that are not
        // MusicRingtone.
        return musicAdapter.items.find { it is MusicRingtone && it.uri == uri } as? MusicRingtone
    }

}
