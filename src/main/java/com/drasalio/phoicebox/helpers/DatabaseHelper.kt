/*
 * Opens the Room AppDatabase named "phoice_box_db" and forwards item and type reads and writes to
 * its DAOs. Main-thread queries are allowed, so UI code can call these methods directly. With
 * destructive migration, a schema version change wipes the stored data.
 */
package com.drasalio.phoicebox.helpers

import android.arch.persistence.room.Room

import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.model.AppDatabase
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.model.Type

class DatabaseHelper(application: App) {
    val app: App = application
    val db: AppDatabase

    init {
        db = Room.databaseBuilder(app, AppDatabase::class.java, "phoice_box_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    fun deleteItem(item: Item) {
        db.itemDao().delete(item)
    }

    fun deleteType(type: Type) {
        db.typeDao().delete(type)
    }

    fun getAllTypes(): MutableList<Type> {
        return db.typeDao().getAll()
    }

    fun getItemById(id: Int): Item? {
        return db.itemDao().getById(id)
    }

    fun getItemsByTypeOrdered(type: Type): MutableList<Item> {
        return db.itemDao().loadAllByTypeIdOrdered(type.id)
    }

    fun getNameForType(id: Int): String {
        return db.typeDao().loadById(id).name
    }

    /**
     * Room returns the new row id as a Long. Storing it back on the given object lets callers keep
     * using the same instance.
     */
    fun insert(type: Type): Type {
        type.id = db.typeDao().insert(type).toInt()
        return type
    }

    fun insertType(type: Type) = insert(type)

    /**
     * Places the new item after the last one of its type: if the highest orderInGrid for typeId 3
     * is 4, the new item gets 5. An empty type starts at 0.
     */
    fun insertItem(item: Item): Item {

        val lastItemInPage = db.itemDao().lastItemAscendingOrder(item.typeId)

        if (lastItemInPage == null) { //if no items, current index is 0
            item.orderInGrid = 0
        } else {
            item.orderInGrid = lastItemInPage.orderInGrid + 1
        }

        val id = db.itemDao().insert(item).toInt()

        // Reads the row back by its generated id, so the returned Item is the stored row rather
        // than the argument.
        return db.itemDao().getById(id)
    }

    fun update(type: Type) {
        db.typeDao().update(type)
    }

    fun updateAllItem(items: List<Item>) {
        db.itemDao().updateAll(items)
    }

    fun updateItem(item: Item) {
        db.itemDao().update(item)
    }
}
