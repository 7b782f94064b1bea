/*
 * Test helpers shared by the Robolectric tests. They drain the main looper, fetch the app's
 * database helper, insert categories and items, and find a category's page fragment so its grid
 * cells can be read. Cells exist only after the page is laid out. Callers therefore start the
 * activity and call idle() before using cell() or texts().
 */
package com.drasalio.phoicebox

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.drasalio.phoicebox.helpers.DatabaseHelper
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.model.Type
import org.robolectric.Shadows.shadowOf

/** Runs what is due on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The app's own DatabaseHelper, from its Dagger graph. */
fun databaseHelper(): DatabaseHelper = PageFragment().also { App.appComponent.inject(it) }.databaseHelper

/**
 * Returns whatever insertType gives back, and the tests use that as the category for pages and
 * items.
 */
fun DatabaseHelper.newType(name: String): Type = insertType(Type(name = name))

/**
 * Leave audio null for an item that is spoken, or pass a file path for one that is played.
 */
fun DatabaseHelper.newItem(type: Type, text: String, audio: String? = null): Item =
        insertItem(Item().also { it.typeId = type.id; it.text = text; it.audio = audio })

/** The page of a category, among the activity's fragments. */
fun FragmentActivity.page(type: Type): PageFragment =
        supportFragmentManager.fragments.filterIsInstance<PageFragment>().first { it.mType.id == type.id }

/**
 * The page fragment's root view is its grid, so a different root makes this cast throw.
 */
val PageFragment.grid get() = view as RecyclerView

/**
 * findViewHolderForAdapterPosition returns null for a position that has no bound cell, such as one
 * scrolled off screen, so the !! throws there.
 */
fun PageFragment.cell(position: Int): View = grid.findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Reads every adapter position, so it only works while all items have cells on screen, which holds
 * for the short lists these tests use.
 */
fun PageFragment.texts() = (0 until grid.adapter!!.itemCount).map { cell(it).findViewById<TextView>(R.id.TvText).text.toString() }
