/*
 * Describes one course entry in an Order's course list: ids for study time, user, course
 * classification, grade, class time and subject, plus code, name, price, quantity, start and end
 * dates and times, video link and type, cover, and a few other Strings. Every field is a String
 * passed through unchanged, so no parsing, defaults or validation happen here. Most fields also
 * appear in Trolley under the same names, but the two classes share no type, so a field added to
 * one does not appear in the other.
 */
package custom.base.entity.order;

import java.io.Serializable;

public class OrderCourse implements Serializable {

    /**
     * Fixed so that serialized OrderCourse data stays readable as long as field changes remain
     * serialization-compatible.
     */
    private static final long serialVersionUID = 3532907013363872819L;
    private String STUDYTIMEID;
    private String USER_ID;
    private String videoUrl;
    private String COURSEMANGER_ID;
    private String GRADEID;
    private String SKU;
    private String SALEOUT;
    private String ENDTIME;
    private String STARTDATE;
    private String MONEY;
    private String CLASSTIMEID;
    private String SUBJECTID;
    private String COURSECODE;
    private String STARTTIME;
    private String videoType;
    private String hotValue;
    private String NUM;
    private String cover;
    private String ENDDATE;
    private String NAME;
    private String js;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getSTUDYTIMEID() {
        return STUDYTIMEID;
    }

    public void setSTUDYTIMEID(String STUDYTIMEID) {
        this.STUDYTIMEID = STUDYTIMEID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getCOURSECODE() {
        return COURSECODE;
    }

    public void setCOURSECODE(String COURSECODE) {
        this.COURSECODE = COURSECODE;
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

    public String getCOURSEMANGER_ID() {
        return COURSEMANGER_ID;
    }

    public void setCOURSEMANGER_ID(String COURSEMANGER_ID) {
        this.COURSEMANGER_ID = COURSEMANGER_ID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSALEOUT() {
        return SALEOUT;
    }

    public void setSALEOUT(String SALEOUT) {
        this.SALEOUT = SALEOUT;
    }

    /**
     * Date and time are held in separate Strings (STARTDATE/STARTTIME and ENDDATE/ENDTIME), so
     * combining them into one moment is left to the caller.
     */
    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    /**
     * MONEY and NUM are both Strings, so any arithmetic needs parsing first; in Java, "9.90" + "2"
     * gives the text "9.902", not a sum.
     */
    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getCLASSTIMEID() {
        return CLASSTIMEID;
    }

    public void setCLASSTIMEID(String CLASSTIMEID) {
        this.CLASSTIMEID = CLASSTIMEID;
    }

    public String getGRADEID() {
        return GRADEID;
    }

    public void setGRADEID(String GRADEID) {
        this.GRADEID = GRADEID;
    }

    /**
     * Held as text, so sorting by it as Strings puts "9" after "10".
     */
    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }
}
