/*
 * Holds one course entry as twenty-four string fields: ids, cover, dates and times, NAME and
 * COURSECODE, VIDEOURL and PLAYURL, IINDEX, ORDERED, SALEOUT, TITLE, TYPE and five content fields.
 * Each field has a plain getter and a void setter with no checks or conversion, so dates and times
 * stay in whatever text form they were set with. No toString, equals or hashCode is defined, so
 * two instances with the same values are still unequal and print as the class name with a hash.
 */
package custom.base.entity.chair;

import java.io.Serializable;

public class Chair implements Serializable {
    /**
     * Pinned so that instances written out can still be read back after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -5664222141501785101L;
    private String COURSEMANGERMX_ID;     //课程编号id
    private String COVER;//课程封面
    /**
     * STARTDATE, STDATE, ENDDATE and EDDATE are separate fields, and so are STTIME and ENDTIME;
     * none is derived from another, so each must be set on its own.
     */
    private String STARTDATE;  //课程开始日期
    private String REVOKEDATE;
    private String ENDTIME;   //课程结束时间
    private String STTIME;  //课程开始时间
    private String STDATE;
    private String NAME;
    private String COURSECODE;
    private String ENDDATE;
    private String EDDATE;
    /**
     * VIDEOURL and PLAYURL are independent; setting one leaves the other untouched.
     */
    private String VIDEOURL;  //直播链接
    private String IINDEX;
    private String ORDERED;
    private String SALEOUT;
    private String TITLE;
    private String CONTENT;
    private String TYPE;
    /**
     * COURSEMANGER_ID is a separate field from COURSEMANGERMX_ID above; the class does not link
     * the two.
     */
    private String COURSEMANGER_ID;
    /**
     * CONTENT1 to CONTENT4 sit beside CONTENT and are read and written separately from it.
     */
    private String CONTENT1;
    private String CONTENT2;
    private String CONTENT3;
    private String CONTENT4;
    private String PLAYURL;

    public String getCONTENT1() {
        return CONTENT1;
    }

    public void setCONTENT1(String CONTENT1) {
        this.CONTENT1 = CONTENT1;
    }

    public String getCONTENT2() {
        return CONTENT2;
    }

    public void setCONTENT2(String CONTENT2) {
        this.CONTENT2 = CONTENT2;
    }

    public String getCONTENT3() {
        return CONTENT3;
    }

    public void setCONTENT3(String CONTENT3) {
        this.CONTENT3 = CONTENT3;
    }

    public String getCONTENT4() {
        return CONTENT4;
    }

    public void setCONTENT4(String CONTENT4) {
        this.CONTENT4 = CONTENT4;
    }

    public String getPLAYURL() {
        return PLAYURL;
    }

    public void setPLAYURL(String PLAYURL) {
        this.PLAYURL = PLAYURL;
    }

    /**
     * Returns the same constant as the field above; being static, it needs no Chair instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCOURSEMANGERMX_ID() {
        return COURSEMANGERMX_ID;
    }

    public void setCOURSEMANGERMX_ID(String COURSEMANGERMX_ID) {
        this.COURSEMANGERMX_ID = COURSEMANGERMX_ID;
    }

    public String getCOVER() {
        return COVER;
    }

    public void setCOVER(String COVER) {
        this.COVER = COVER;
    }

    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    public String getREVOKEDATE() {
        return REVOKEDATE;
    }

    public void setREVOKEDATE(String REVOKEDATE) {
        this.REVOKEDATE = REVOKEDATE;
    }

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getSTTIME() {
        return STTIME;
    }

    public void setSTTIME(String STTIME) {
        this.STTIME = STTIME;
    }

    public String getSTDATE() {
        return STDATE;
    }

    public void setSTDATE(String STDATE) {
        this.STDATE = STDATE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCOURSECODE() {
        return COURSECODE;
    }

    public void setCOURSECODE(String COURSECODE) {
        this.COURSECODE = COURSECODE;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

    public String getEDDATE() {
        return EDDATE;
    }

    public void setEDDATE(String EDDATE) {
        this.EDDATE = EDDATE;
    }

    public String getVIDEOURL() {
        return VIDEOURL;
    }

    public void setVIDEOURL(String VIDEOURL) {
        this.VIDEOURL = VIDEOURL;
    }

    public String getIINDEX() {
        return IINDEX;
    }

    public void setIINDEX(String IINDEX) {
        this.IINDEX = IINDEX;
    }

    public String getORDERED() {
        return ORDERED;
    }

    public void setORDERED(String ORDERED) {
        this.ORDERED = ORDERED;
    }

    public String getSALEOUT() {
        return SALEOUT;
    }

    public void setSALEOUT(String SALEOUT) {
        this.SALEOUT = SALEOUT;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getCOURSEMANGER_ID() {
        return COURSEMANGER_ID;
    }

    public void setCOURSEMANGER_ID(String COURSEMANGER_ID) {
        this.COURSEMANGER_ID = COURSEMANGER_ID;
    }
}
