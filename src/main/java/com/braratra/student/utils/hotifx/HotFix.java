/*
 * Serializable holder for one int hot-fix type code, read and written through its getter and
 * setter.
 */
package com.braratra.student.utils.hotifx;

import java.io.Serializable;

public class HotFix implements Serializable{

    private int hotFixType;

    public int getHotFixType() {
        return hotFixType;
    }

    public void setHotFixType(int hotFixType) {
        this.hotFixType = hotFixType;
    }

}
