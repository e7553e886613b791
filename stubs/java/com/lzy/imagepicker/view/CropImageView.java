// Small working replacement, written for this app, of the imagepicker library's CropImageView:
// only the crop frame shape, which the app hands to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

/**
 * Holds the shape of the crop frame. This replacement has no frame to drag: a cropped pick is
 * cut from the middle of the image (see ImageGridActivity).
 */
public final class CropImageView {

    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
