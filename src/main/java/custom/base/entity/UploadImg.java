/*
 * Serializable pair of image path strings, PICURL and imgURL, each set and read independently.
 */
package custom.base.entity;

import java.io.Serializable;

public class UploadImg implements Serializable {

    private static final long serialVersionUID = -8423308908993340457L;
    private String PICURL;//图片路径
    private String imgURL;//地址路径

    public UploadImg() {
    }


    public String getPICURL() {
        return PICURL;
    }

    public void setPICURL(String PICURL) {
        this.PICURL = PICURL;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * imgURL is not derived from PICURL; the two values are stored separately.
     */
    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

}
