/*
 * Holds only string constants; the class cannot be instantiated because its sole constructor is
 * private.
 */
package com.drasalio.phoicebox.model;

public final class Data {
    private Data() {
    }

    private static final String TYPES = "_types_";
    private static final String ITEMS = "_items_";

    public static final String TYPE = "type";
    public static final String ITEM = "item";
    public static final String EDIT = "edit";
    public static final String ADD = "add";
    public static final String REMOVE = "remove";


}
