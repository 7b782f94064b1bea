/*
 * Puts the picker's list in a container it builds itself, as a child fragment, and adds it only
 * once reading external storage is allowed. The activity's intent drives it: its kinds feed a
 * MusicModel kept in the shared PickerViewModel, and its stream type sets where selectItem plays a
 * sound. Selecting records the uri in the view model, marks the item and replaces any sound that
 * is playing.
 */
package xyz.meltavan.ringtone.ui

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import xyz.meltavan.ringtone.MusicPickerBuilder
import xyz.meltavan.ringtone.R
import xyz.meltavan.ringtone.model.MusicModel
import java.io.IOException

/**
 * Holds the selection and plays the selected sound; shows the list once the storage permission
 * is granted.
 */
class PickerHostFragment : Fragment() {
    private val permission = Manifest.permission.READ_EXTERNAL_STORAGE

    private lateinit var viewModel: PickerViewModel
    private var player: MediaPlayer? = null

    /** The selected sound's uri, or null when none is selected. */
    val selectedUri: Uri?
        get() = (childFragmentManager.findFragmentById(R.id.picker_container) as? PickerBaseFragment)
                ?.selectedItem?.takeIf { it.isSelected() }?.uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives configuration changes. The model is
        // built again on each create, from the application context.
        viewModel = ViewModelProviders.of(this).get(PickerViewModel::class.java)
        viewModel.musicModel = MusicModel(requireContext().applicationContext,
                requireActivity().intent.getStringArrayListExtra(MusicPickerBuilder.EXTRA_KINDS).orEmpty())
    }

    /**
     * The container gets its id in code so that showList and selectedUri can find the child
     * fragment in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.picker_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            showList()
        } else {
            // Nothing is listed until the user goes through this dialog; its OK button hands over
            // to PermissionRequestListener with this fragment and the permission.
            AlertDialog.Builder(requireContext())
                    .setMessage(R.string.storage_needed)
                    .setPositiveButton(android.R.string.ok, PermissionRequestListener(this, permission))
                    .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request code is ignored and only the first result counts; an empty or denied result
        // leaves the container empty.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) showList()
    }

    private fun showList() {
        // After recreation or a second grant the list is already there, so it is not added twice.
        if (childFragmentManager.findFragmentById(R.id.picker_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.picker_container, MusicPickerFragment()).commit()
        }
    }

    fun setSelectedItem(item: MusicRingtone?) {
        viewModel.selectedUri = item?.uri
    }

    fun setItemSelected(item: MusicRingtone?, selected: Boolean) {
        item?.setSelected(selected)
    }

    /** Makes the item the selection and plays it on the stream the caller asked for. */
    fun selectItem(item: MusicRingtone) {
        setSelectedItem(item)
        setItemSelected(item, true)
        // The previous player is released first, so at most one sound plays.
        player?.release()
        player = MediaPlayer().apply {
            setAudioStreamType(requireActivity().intent.getIntExtra(MusicPickerBuilder.EXTRA_STREAM_TYPE, AudioManager.STREAM_MUSIC))
            try {
                setDataSource(requireContext(), item.uri)
                // prepare blocks until the source is ready; start then plays it.
                prepare()
                start()
            } catch (e: IOException) {
                // A sound that can't be played can still be chosen.
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
