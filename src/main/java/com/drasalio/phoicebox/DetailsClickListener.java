/*
 * Click handler for a grid cell's details button: it keeps the holder, the listener and the item
 * bound at that time, and passes that item on as a details request.
 */
package com.drasalio.phoicebox;

import android.view.View;

import com.drasalio.phoicebox.model.Item;

class DetailsClickListener implements View.OnClickListener {
    final PageFragment.ViewHolder holder;
    final PageFragment.ItemSelectedListener listener;
    final Item item;

    DetailsClickListener(PageFragment.ViewHolder holder, PageFragment.ItemSelectedListener listener, Item item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is the one captured at bind time, so a recycled cell gets a new listener rather
        // than an updated item.
        listener.onDetailsRequested(item);
    }
}
