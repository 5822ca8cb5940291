/*
 * Represents one message for a user: its ID, title, body, owning user ID and two status flags. All
 * values are Strings with plain accessors in a serializable record.
 */
package custom.base.entity;

import java.io.Serializable;

public class Notice implements Serializable {

    private static final long serialVersionUID = -2095774126043363937L;
    private String MESSAGE_ID;//id
    private String MSGCOUNTENT;//内容
    private String MSGTITLE;//标题
    private String BESAW;//是否为没更改状态
    private String APPUSERINFO_ID;//App用户信息ID
    private String BESENT;//是否阅读状态


    /**
     * Every field starts null until its setter is called.
     */
    public Notice() {
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getMSGCOUNTENT() {
        return MSGCOUNTENT;
    }

    public void setMSGCOUNTENT(String MSGCOUNTENT) {
        this.MSGCOUNTENT = MSGCOUNTENT;
    }

    /**
     * The flag is a string, not a boolean, and no method here defines its allowed values, so
     * callers compare the raw text.
     */
    public String getBESAW() {
        return BESAW;
    }

    public void setBESAW(String BESAW) {
        this.BESAW = BESAW;
    }

    public String getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }

    public String getAPPUSERINFO_ID() {
        return APPUSERINFO_ID;
    }

    public void setAPPUSERINFO_ID(String APPUSERINFO_ID) {
        this.APPUSERINFO_ID = APPUSERINFO_ID;
    }

    /**
     * BESENT and BESAW are separate flags, and no method keeps them consistent with each other.
     */
    public String getBESENT() {
        return BESENT;
    }

    public void setBESENT(String BESENT) {
        this.BESENT = BESENT;
    }

    public String getMSGTITLE() {
        return MSGTITLE;
    }

    public void setMSGTITLE(String MSGTITLE) {
        this.MSGTITLE = MSGTITLE;
    }
}
