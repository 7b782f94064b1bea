/*
 * Room database base class with one DAO accessor each for items and for types.
 */
package com.drasalio.phoicebox.model;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ItemDao itemDao();
    public abstract TypeDao typeDao();
}
