/*
 * One entry of the PopwindowUtil popup menu: an optional drawable icon and a label. Setters return
 * this so an item can be built in one chain. A resId of 0 means no icon, and the name also
 * identifies the item when it is tapped.
 */
package com.braratra.student.utils.popwindow;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class PopItem implements Serializable {
    private static final long serialVersionUID = 6759280900997635563L;
    /**
     * Left as 0 when no icon is set; PopwindowUtil then hides the icon view for this item.
     */
    @DrawableRes
    int resId;
    String name;

    public int getResId() {
        return resId;
    }

    public PopItem setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getName() {
        return name;
    }

    public PopItem setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "PopItem{" +
                "resId=" + resId +
                ", name='" + name + '\'' +
                '}';
    }
}
