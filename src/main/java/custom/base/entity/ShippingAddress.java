/*
 * One delivery address of a user: recipient, phone, region, street address, a default-address flag
 * and the address row ID. It is a serializable record whose only logic is that getREGIONS never
 * returns null.
 */
package custom.base.entity;

import java.io.Serializable;

public class ShippingAddress implements Serializable {

    private static final long serialVersionUID = 1384315973248738885L;
    private String SNAME;//接收人
    private String APPUSERINFO_ID;//App用户信息ID
    private String PHONE;// 联系方式
    private String ADDRESS;//地址
    private String REGIONS; //区域
    private String ISDEFAULT;//是否为默认
    private String APPUSERINFOMX_ID;//详细地址表id

    public ShippingAddress() {
    }


    /**
     * ISDEFAULT is a string flag; nothing here ensures that only one address per user is marked
     * default.
     */
    public String getISDEFAULT() {
        return ISDEFAULT;
    }


    public void setISDEFAULT(String ISDEFAULT) {
        this.ISDEFAULT = ISDEFAULT;
    }


    public String getAPPUSERINFOMX_ID() {
        return APPUSERINFOMX_ID;
    }


    public void setAPPUSERINFOMX_ID(String APPUSERINFOMX_ID) {
        this.APPUSERINFOMX_ID = APPUSERINFOMX_ID;
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Replaces a null region with an empty string and keeps it, so joining region and address
     * never yields the text null; the other getters may still return null.
     */
    public String getREGIONS() {
        if (REGIONS == null) {
            REGIONS = "";
        }
        return REGIONS;
    }

    public void setREGIONS(String REGIONS) {
        this.REGIONS = REGIONS;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getAPPUSERINFO_ID() {
        return APPUSERINFO_ID;
    }

    public void setAPPUSERINFO_ID(String APPUSERINFO_ID) {
        this.APPUSERINFO_ID = APPUSERINFO_ID;
    }

    public String getSNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }
}
