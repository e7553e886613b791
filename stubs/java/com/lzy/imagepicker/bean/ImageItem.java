// Small working replacement, written for this app, of the imagepicker library's ImageItem.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One image: its name and its path (a file path, or a web address for images shown in the
 * preview). An item with no path stands for the app's "add" tile.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String path;

    public ImageItem() {
    }

    public ImageItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
