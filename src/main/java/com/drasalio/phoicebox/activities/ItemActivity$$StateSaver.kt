/*
 * Saves ItemActivity's id into the state bundle under the key "Id" and restores it from there, for
 * the automatic state saving enabled in App. restore reads exactly the key and type that save
 * writes, so the two must change together.
 */
package com.drasalio.phoicebox.activities

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ItemActivity$$StateSaver`<T : ItemActivity> : Injector.Object<T>() {

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.drasalio.phoicebox.activities.ItemActivity\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.id = HELPER.getInt(state, "Id")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "Id", target.id)
    }
}
