package com.welberel.magicslate.pro.gallery;

/** One saved drawing in the gallery grid: its file path and whether it is selected. */
public class GalleryItem {
    /**
     * path is null until setPath is called; selected starts false.
     */
    private String path;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
