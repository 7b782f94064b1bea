/*
 * Click handler for a grid cell's background: it keeps the holder, the listener and the bound
 * item, and passes that item on as a speak request.
 */
package com.drasalio.phoicebox;

import android.view.View;

import com.drasalio.phoicebox.model.Item;

class SpeakClickListener implements View.OnClickListener {
    final PageFragment.ViewHolder holder;
    final PageFragment.ItemSelectedListener listener;
    final Item item;

    SpeakClickListener(PageFragment.ViewHolder holder, PageFragment.ItemSelectedListener listener, Item item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener decides between recorded audio and text-to-speech.
        listener.onSpeakRequested(item);
    }
}
