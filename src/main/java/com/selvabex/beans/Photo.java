/*
 * A photo's fixed file path plus a selection flag that can be flipped after creation.
 */
package com.selvabex.beans;

/**
 * 照片
 */
public class Photo {
    private String path;
    private boolean selected;

    public Photo(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
