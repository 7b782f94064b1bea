/*
 * Declares read, insert, delete and update operations on Type records, keyed by int ids.
 */
package com.drasalio.phoicebox.model;

import java.util.List;

public interface TypeDao {
    List<Type> getAll();

    List<Type> loadAllByIds(int[] typeIds);

    Type loadById(int id);

    void insertAll(Type... types);

    long insert(Type type);

    void delete(Type type);

    void update(Type type);
}
