/*
 * Holds a width-to-height ratio as two strings in a serializable record with plain accessors.
 */
package custom.base.entity;

import java.io.Serializable;

public class LiveRatio implements Serializable {

    private static final long serialVersionUID = -8569366104387354320L;
    /**
     * 比例
     */
    private String WidthRatio;
    private String HeightRatio;

    public LiveRatio() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Both parts are Strings; parse them before dividing, and handle a null, empty or zero height
     * first.
     */
    public String getWidthRatio() {
        return WidthRatio;
    }

    public void setWidthRatio(String widthRatio) {
        WidthRatio = widthRatio;
    }

    public String getHeightRatio() {
        return HeightRatio;
    }

    public void setHeightRatio(String heightRatio) {
        HeightRatio = heightRatio;
    }

}
