// Small working replacement for ImagePicker (not served here): the shared settings of the picker screen
// (ui.ImageGridActivity), which returns the picks with result code 1004 under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private boolean crop = true;
    private int outPutX = 800, outPutY = 800, focusWidth = 280, focusHeight = 280;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() { return imageLoader; }
    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    public int getSelectLimit() { return selectLimit; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public boolean isMultiMode() { return multiMode; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    /** No camera tile on this screen: taken and not used. */
    public void setShowCamera(boolean showCamera) { }
    public boolean isCrop() { return crop; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public int getOutPutX() { return outPutX; }
    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }
    public int getOutPutY() { return outPutY; }
    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
    public int getFocusWidth() { return focusWidth; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public int getFocusHeight() { return focusHeight; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
}
