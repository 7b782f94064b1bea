/*
 * Copies PageFragment's reorder flag, page Type and drag start position into and out of a Bundle,
 * so they survive the fragment being recreated. save and restore use the same three keys, and
 * restore writes straight into the target's package-visible fields.
 */
package com.drasalio.phoicebox;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.drasalio.phoicebox.model.Type;

import java.util.HashMap;

public class PageFragment$$StateSaver<T extends PageFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * The helper is keyed by this class's name; no custom bundlers are registered here, so all
     * three fields go through built-in Bundle types.
     */
    private static final InjectionHelper HELPER = new InjectionHelper("com.drasalio.phoicebox.PageFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        target.mReorderMode = HELPER.getBoolean(state, "mReorderMode");
        target.mType = (Type) HELPER.getSerializable(state, "mType");
        target.mOldPosition = HELPER.getInt(state, "mOldPosition");
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "mReorderMode", target.mReorderMode);
        HELPER.putSerializable(state, "mType", target.mType);
        HELPER.putInt(state, "mOldPosition", target.mOldPosition);
    }
}
