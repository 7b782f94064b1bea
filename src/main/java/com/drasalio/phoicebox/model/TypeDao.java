package com.drasalio.phoicebox.model;

import java.util.List;

/**
 * Same access pattern as ItemDao, applied to the Type table.
 */
public interface TypeDao {
    List<Type> getAll();

    List<Type> loadAllByIds(int[] typeIds);

    Type loadById(int id);

    void insertAll(Type... Types);

    long insert(Type Type);

    void delete(Type Type);

    void update(Type Type);
}
