// Small working replacement, written for this app, of the imagepicker library's ImagePicker: the
// shared settings of the picking screens and the names of the extras and result codes they use.
package com.lzy.imagepicker;

import com.lzy.imagepicker.imageloader.GlideImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * One shared set of settings, read by ImageGridActivity each time it opens: whether several
 * images may be picked and how many, whether the grid starts with a camera tile, and, for a
 * single pick, whether the image is cut to the focus frame and saved at the output size.
 */
public class ImagePicker {

    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity on leaving it. */
    public static final int RESULT_CODE_BACK = 1005;

    /** The picked images (ArrayList of ImageItem) in ImageGridActivity's result. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** The images to preview, and in the preview's result the ones left. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** Index of the image the preview opens at. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** true: the preview shows the images passed in EXTRA_IMAGE_ITEMS. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private GlideImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean showCamera = true;
    private boolean crop = false;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The loader the screens show images with (a GlideImageLoader when none was set).
     */
    public GlideImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Whether a single pick is cut to the focus frame (multi mode never crops).
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * Only for a circle frame, which this replacement does not have.
     */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /**
     * The frame is always a rectangle (RECTANGLE, the one style the app sets).
     */
    public void setStyle(CropImageView.Style style) {
    }

    /** Width of the crop frame in pixels. */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    /** Width in pixels of the saved crop. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutX() {
        return outPutX;
    }

    /** Height in pixels of the saved crop. */
    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getOutPutY() {
        return outPutY;
    }
}
