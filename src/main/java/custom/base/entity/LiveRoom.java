/*
 * Serializable wrapper around a single live room ID string with a getter and setter.
 */
package custom.base.entity;

import java.io.Serializable;

public class LiveRoom implements Serializable {

    private static final long serialVersionUID = -4135231588430223536L;
    private String AVROOM_ID;//id

    /**
     * The ID stays null until setAVROOM_ID is called.
     */
    public LiveRoom() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAVROOM_ID() {
        return AVROOM_ID;
    }

    public void setAVROOM_ID(String AVROOM_ID) {
        this.AVROOM_ID = AVROOM_ID;
    }
}
