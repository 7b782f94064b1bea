/*
 * Routes cell clicks back to the owning PageFragment: a details request opens the item's details
 * screen, and a speak request plays its audio or reads its text aloud.
 */
package com.drasalio.phoicebox;

import com.drasalio.phoicebox.model.Item;

class FragmentItemListener implements PageFragment.ItemSelectedListener {
    final PageFragment fragment;

    FragmentItemListener(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailsRequested(Item item) {
        fragment.openDetailsActivity(item);
    }

    @Override
    public void onSpeakRequested(Item item) {
        fragment.onItemClicked(item);
    }
}
