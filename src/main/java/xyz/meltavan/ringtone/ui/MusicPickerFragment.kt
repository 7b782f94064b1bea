/*
 * Shows a single-choice list of music taken from the shared view model's music model. The base
 * fragment starts loader 0. Its CustomMusicLoader maps each music entry to a MusicRingtone on a
 * background thread. onLoadFinished fills the adapter, or shows a toast and clears the host's
 * selection when nothing was found. Row clicks go to the base class's selection logic.
 */
package xyz.meltavan.ringtone.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.AsyncTaskLoader
import android.support.v4.content.Loader
import android.support.v7.widget.RecyclerView
import android.widget.Toast
import xyz.meltavan.ringtone.R
import xyz.meltavan.ringtone.model.MusicModel

/**
 * Non-system music list
 */
class MusicPickerFragment : PickerBaseFragment() {

    /**
     * Left empty because the items come from the loader that the base class starts right after
     * this call.
     */
    override fun loadItems() {
    }

    override fun isMultiSelect() = false

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<MusicItem>> {
        return CustomMusicLoader(localContext, viewModel.musicModel)
    }

    override fun onLoadFinished(loader: Loader<List<MusicItem>>, data: List<MusicItem>?) {
        // A null result changes nothing, so the list keeps whatever it showed before.
        if (data != null) {
            if (data.isNotEmpty()) {
                musicAdapter.setItems(data)
            } else {
                Toast.makeText(localContext, R.string.no_music_found, Toast.LENGTH_LONG).show()
                // With no music, the host's selection is cleared so that nothing stale stays
                // chosen.
                parent.setSelectedItem(null)
            }
        }
    }

    override fun onItemClicked(viewHolder: RecyclerView.ViewHolder, position: Int) {
        onItemClicked(viewHolder)
    }

    private class CustomMusicLoader(context: Context, private val musicModel: MusicModel) : AsyncTaskLoader<List<MusicItem>>(context) {

        @SuppressLint("MissingPermission")
        override fun loadInBackground() = musicModel.music.map {
            MusicRingtone(0, it.uri, it.title, false, false)
        }

        override fun onStartLoading() {
            super.onStartLoading()
            // AsyncTaskLoader does not load by itself when started, so without forceLoad
            // loadInBackground would never run. This reloads every time the loader starts.
            forceLoad()
        }

    }

}
