/*
 * Serializable record that mirrors one Item row: id, text, owning type id, grid position, and
 * image and audio strings. An id of 0 marks an Item that has no database id yet; createPlaceholder
 * builds such an Item with the app's empty_type string as its text.
 */
package com.drasalio.phoicebox.model;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.R;

import java.io.Serializable;

public class Item implements Serializable {
    private int id;
    private String text;
    private int typeId;
    private int orderInGrid;
    private String image;
    private String audio;

    public Item(){}

    private Item(String text) {
        this.text = text;
    }

    public static Item createPlaceholder() {
        return new Item(App.Companion.getInstance().getString(R.string.empty_type));
    }

    /**
     * True for any Item whose id is 0, which covers every Item made by either constructor until
     * setId gives it a database id.
     */
    public boolean isPlaceholder() {
        return getId() == 0;
    }

    public String getAudio() {
        return audio;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getOrderInGrid() {
        return orderInGrid;
    }

    public String getText() {
        return text;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderInGrid(int orderInGrid) {
        this.orderInGrid = orderInGrid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Derives a file name from the id; for example, id 12 gives 12_display.jpg here and 12.jpg
     * below.
     */
    private String getDisplayImageUri(){
        return getId() + "_display.jpg";
    }

    private String getImageUri(){
        return getId() + ".jpg";
    }
}
