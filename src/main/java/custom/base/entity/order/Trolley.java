/*
 * Holds one cart entry: a cart id, a course id, USER_ID and APPUSERID, and the same course details
 * as OrderCourse, all as Strings, plus a selection flag. The accessors store and return values
 * unchanged, and only the selection flag has a default, false. That flag is serialized with the
 * other fields, so a deserialized entry keeps its selected state.
 */
package custom.base.entity.order;

import java.io.Serializable;

public class Trolley implements Serializable {

    /**
     * Fixed serial version, so earlier serialized cart entries stay readable while field changes
     * remain serialization-compatible. Changing the number breaks reading them.
     */
    private static final long serialVersionUID = 553458570682200518L;
    /**
     * Stored separately from APPUSERID, and nothing here keeps the two equal.
     */
    private String USER_ID;//学生id
    private String STUDYTIMEID;
    private String SALEOUT;
    private String ENDTIME;
    private String MONEY;
    private String CLASSTIMEID;
    private String SUBJECTID;
    private String COURSEMANGER_ID;
    private String GRADEID;
    private String NUM;
    /**
     * Set only through setCART_ID; no other member reads it or derives it.
     */
    private String CART_ID;//购物车id
    private String COURSECODE;
    private String STARTTIME;
    private String videoUrl;
    private String videoType;
    private String hotValue;
    /**
     * OrderCourse has no matching field, although both classes carry COURSEMANGER_ID and
     * COURSECODE.
     */
    private String COURSEID;//课程id
    private String STARTDATE;
    private String APPUSERID;
    private String SKU;
    private String cover;
    private String ENDDATE;
    /**
     * Starts false, so a new entry is unselected until setSelect(true). Because of the accessor
     * names, the bean property is select rather than isSelect.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returned as text, so adding up the prices of selected entries means parsing each value;
     * "9.90" and "5.10" total 15.00 only after conversion.
     */
    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getSTUDYTIMEID() {
        return STUDYTIMEID;
    }

    public void setSTUDYTIMEID(String STUDYTIMEID) {
        this.STUDYTIMEID = STUDYTIMEID;
    }

    /**
     * Start date and start time are separate Strings, and combining them is left to the caller.
     */
    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getSUBJECTID() {
        return SUBJECTID;
    }

    public void setSUBJECTID(String SUBJECTID) {
        this.SUBJECTID = SUBJECTID;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCOURSEID() {
        return COURSEID;
    }

    public void setCOURSEID(String COURSEID) {
        this.COURSEID = COURSEID;
    }

    /**
     * The quantity is a String and is null if never set, so parse it with a null check.
     */
    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getAPPUSERID() {
        return APPUSERID;
    }

    public void setAPPUSERID(String APPUSERID) {
        this.APPUSERID = APPUSERID;
    }

    public String getGRADEID() {
        return GRADEID;
    }

    public void setGRADEID(String GRADEID) {
        this.GRADEID = GRADEID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCART_ID() {
        return CART_ID;
    }

    public void setCART_ID(String CART_ID) {
        this.CART_ID = CART_ID;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public String getCLASSTIMEID() {
        return CLASSTIMEID;
    }

    public void setCLASSTIMEID(String CLASSTIMEID) {
        this.CLASSTIMEID = CLASSTIMEID;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

    public String getCOURSECODE() {
        return COURSECODE;
    }

    public void setCOURSECODE(String COURSECODE) {
        this.COURSECODE = COURSECODE;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSALEOUT() {
        return SALEOUT;
    }

    public void setSALEOUT(String SALEOUT) {
        this.SALEOUT = SALEOUT;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getCOURSEMANGER_ID() {
        return COURSEMANGER_ID;
    }

    public void setCOURSEMANGER_ID(String COURSEMANGER_ID) {
        this.COURSEMANGER_ID = COURSEMANGER_ID;
    }
}
