// Small working replacement for ImagePicker's ImageItem (not served here): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
