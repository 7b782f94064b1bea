/*
 * Binds picker entries to the platform's built-in choice rows and reports each click to the
 * listener by position; the adapter itself never changes a selection.
 */
package xyz.meltavan.ringtone.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView

/**
 * Shows the sounds as single- or multiple-choice rows, checked when selected.
 */
class MusicAdapter(private val listener: OnItemClickedListener, private val multiSelect: Boolean) : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {

    interface OnItemClickedListener {
        fun onItemClicked(viewHolder: RecyclerView.ViewHolder, position: Int)
    }

    val items = ArrayList<MusicItem>()

    /**
     * Copies the entries into its own list and redraws every row, so later changes to the passed
     * list are not seen.
     */
    fun setItems(items: List<MusicItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (multiSelect) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_single_choice
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as CheckedTextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.row.text = item.title
        // Only a MusicRingtone can show as checked; any other entry shows unchecked.
        holder.row.isChecked = (item as? MusicRingtone)?.isSelected() == true
    }

    inner class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row) {
        init {
            // The position is read at click time, so it follows moves made since binding; while a
            // layout is pending it is RecyclerView.NO_POSITION.
            row.setOnClickListener { listener.onItemClicked(this, adapterPosition) }
        }
    }
}
