/*
 * Carries one user's profile and session details, from region, grade and school through USERNAME,
 * PASSWORD and TOKEN, all as plain strings. Unlike the file entities, its setters return nothing,
 * so fields are set one statement at a time. The only getter with logic is getPHONE, which turns a
 * missing phone into an empty string and keeps that change. Being Serializable with a fixed
 * serialVersionUID, an instance can be written out and read back as long as the field set stays
 * compatible.
 */
package custom.base.entity.base;

import java.io.Serializable;

public class UserBase implements  Serializable{
    /**
     * Pinned explicitly so the serialized form does not depend on a value computed from the class
     * shape.
     */
    private static final long serialVersionUID = -3207032348457807867L;
    private String region;// 地区
    private String BIRTHDAY;// 生日
    private String GRADE;// 年级
    private String LIVE_STATE;
    private String curUser;
    private String IP;
    private String NICKNAME;
    private String PHONE;
    private String APPUSERINFO_ID;
    private String LAST_LOGINDATE;
    private String SEX;
    private String SCHOOL;
    private String LIVE_APPID;
    private String USERNAME;
    private String PASSWORD;
    private String TOKEN;
    private String PHOTO01;

    /**
     * PHOTO01 is returned as stored; it is the one field toString leaves out.
     */
    public String getPHOTO01() {
        return PHOTO01;
    }

    public void setPHOTO01(String PHOTO01) {
        this.PHOTO01 = PHOTO01;
    }

    /**
     * Static accessor for the serialization constant, usable without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getGRADE() {
        return GRADE;
    }

    public void setGRADE(String GRADE) {
        this.GRADE = GRADE;
    }

    public String getLIVE_STATE() {
        return LIVE_STATE;
    }

    public void setLIVE_STATE(String LIVE_STATE) {
        this.LIVE_STATE = LIVE_STATE;
    }

    public String getCurUser() {
        return curUser;
    }

    public void setCurUser(String curUser) {
        this.curUser = curUser;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    /**
     * Replaces a null PHONE with "" in the field itself, so callers never get null here, and
     * toString prints PHONE='' instead of PHONE='null' after the first call.
     */
    public String getPHONE() {
        if(PHONE ==null){
            PHONE = "";
        }
        return PHONE;
    }

    /**
     * Accepts null again; the next getPHONE call turns it back into "".
     */
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getAPPUSERINFO_ID() {
        return APPUSERINFO_ID;
    }

    public void setAPPUSERINFO_ID(String APPUSERINFO_ID) {
        this.APPUSERINFO_ID = APPUSERINFO_ID;
    }

    public String getLAST_LOGINDATE() {
        return LAST_LOGINDATE;
    }

    public void setLAST_LOGINDATE(String LAST_LOGINDATE) {
        this.LAST_LOGINDATE = LAST_LOGINDATE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getSCHOOL() {
        return SCHOOL;
    }

    public void setSCHOOL(String SCHOOL) {
        this.SCHOOL = SCHOOL;
    }

    public String getLIVE_APPID() {
        return LIVE_APPID;
    }

    public void setLIVE_APPID(String LIVE_APPID) {
        this.LIVE_APPID = LIVE_APPID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    /**
     * Joins sixteen fields in declaration order, PASSWORD and TOKEN included, each as
     * name='value'; a null field prints as 'null' because string concatenation renders null that
     * way.
     */
    @Override
    public String toString() {
        return "UserBase{" +
                "region='" + region + '\'' +
                ", BIRTHDAY='" + BIRTHDAY + '\'' +
                ", GRADE='" + GRADE + '\'' +
                ", LIVE_STATE='" + LIVE_STATE + '\'' +
                ", curUser='" + curUser + '\'' +
                ", IP='" + IP + '\'' +
                ", NICKNAME='" + NICKNAME + '\'' +
                ", PHONE='" + PHONE + '\'' +
                ", APPUSERINFO_ID='" + APPUSERINFO_ID + '\'' +
                ", LAST_LOGINDATE='" + LAST_LOGINDATE + '\'' +
                ", SEX='" + SEX + '\'' +
                ", SCHOOL='" + SCHOOL + '\'' +
                ", LIVE_APPID='" + LIVE_APPID + '\'' +
                ", USERNAME='" + USERNAME + '\'' +
                ", PASSWORD='" + PASSWORD + '\'' +
                ", TOKEN='" + TOKEN + '\'' +
                '}';
    }
}
