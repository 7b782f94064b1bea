/*
 * Declares the Item data-access operations: lookups by id, by id list or by type, plus inserts,
 * deletes and updates. ItemDao_Impl implements them in SQL.
 */
package com.drasalio.phoicebox.model;

import java.util.List;

public interface ItemDao {
    List<Item> getAll();

    Item getById(int id);

    List<Item> loadAllByIds(int[] ids);

    List<Item> loadAllByTypeIdOrdered(int typeId);

    Item lastItemAscendingOrder(int typeId);


    List<Item> loadAllByTypeId(int typeId);

    void insertAll(Item... items);

    long insert(Item item);

    void delete(Item item);

    void update(Item item);


    void updateAll(List<Item> updateList);
}
