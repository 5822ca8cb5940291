/*
 * Holds one collected item, a product or a course according to its type field, as a plain
 * serializable record with a getter and setter for each field. No method validates or converts
 * anything: IDs, dates, times and the sold-out flag stay strings exactly as set, and only the two
 * counts are ints. Instances start from the no-argument constructor and are filled through the
 * setters.
 */
package custom.base.entity;

import java.io.Serializable;

public class Collect implements Serializable {
    /**
     * Fixed so serialized instances stay readable across builds; changing it makes previously
     * serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3670269020367995005L;
    private String NAME;//	商品名
    private String USER_ID;//	用户ID
    private String COLLECTION_ID;//	商品ID/课程ID
    private String COLLECTION_TYPE;//	商品/课程
    /**
     * Start and end are split into separate date and time strings (STARTDATE with STARTTIME,
     * ENDDATE with ENDTIME); callers combine them if they need one timestamp.
     */
    private String STARTTIME;//	开始时间
    private String DATETIME_COL;//	添加时间
    private String COURSECODE;//	课程编码
    private String REMARKS_TXT;//	备注
    /**
     * Unlike the other fields these two are ints, so an unset count reads as 0 rather than null.
     */
    private int MXCOUNT;//	收藏总人数
    private int VDCOUNT;//	购买热度
    /**
     * Kept as a String, not a boolean, so callers compare its text themselves.
     */
    private String SALEOUT;//	售罄
    private String STARTDATE;//	课程开始日期
    private String OTHER_ID;//	课程表ID
    private String ENDTIME;//	课程结束时间
    private String USERNAME;//	用户名
    private String ENDDATE;//	课程结束日期

    /**
     * Leaves every String field null and both counts at 0.
     */
    public Collect() {

    }

    /**
     * Static accessor for the constant above; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCOLLECTION_ID() {
        return COLLECTION_ID;
    }

    public void setCOLLECTION_ID(String COLLECTION_ID) {
        this.COLLECTION_ID = COLLECTION_ID;
    }

    public String getCOLLECTION_TYPE() {
        return COLLECTION_TYPE;
    }

    public void setCOLLECTION_TYPE(String COLLECTION_TYPE) {
        this.COLLECTION_TYPE = COLLECTION_TYPE;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getDATETIME_COL() {
        return DATETIME_COL;
    }

    public void setDATETIME_COL(String DATETIME_COL) {
        this.DATETIME_COL = DATETIME_COL;
    }

    public String getCOURSECODE() {
        return COURSECODE;
    }

    public void setCOURSECODE(String COURSECODE) {
        this.COURSECODE = COURSECODE;
    }

    public String getREMARKS_TXT() {
        return REMARKS_TXT;
    }

    public void setREMARKS_TXT(String REMARKS_TXT) {
        this.REMARKS_TXT = REMARKS_TXT;
    }

    public int getMXCOUNT() {
        return MXCOUNT;
    }

    public void setMXCOUNT(int MXCOUNT) {
        this.MXCOUNT = MXCOUNT;
    }

    public int getVDCOUNT() {
        return VDCOUNT;
    }

    public void setVDCOUNT(int VDCOUNT) {
        this.VDCOUNT = VDCOUNT;
    }

    public String getSALEOUT() {
        return SALEOUT;
    }

    public void setSALEOUT(String SALEOUT) {
        this.SALEOUT = SALEOUT;
    }

    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    public String getOTHER_ID() {
        return OTHER_ID;
    }

    public void setOTHER_ID(String OTHER_ID) {
        this.OTHER_ID = OTHER_ID;
    }

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }
}
