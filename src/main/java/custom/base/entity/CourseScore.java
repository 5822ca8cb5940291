/*
 * Carries one course evaluation, a score with optional feedback text, as a serializable record of
 * string fields with plain getters and setters. SCORE is a String, so any numeric use needs
 * parsing by the caller, and a null or non-numeric value is not rejected here.
 */
package custom.base.entity;

import java.io.Serializable;

public class CourseScore implements Serializable {

    /**
     * Fixed so evaluations serialized earlier still deserialize after fields are added, with the
     * new fields left at their defaults.
     */
    private static final long serialVersionUID = 6192582668472571379L;
    private String SCORE;//评分
    private String COURSEEVALUATE_ID;//评分ID
    private String COURSEID;//课程ID
    private String APPUSERID;//供应商 / 单位 方用户访问接口App用户信息ID
    /**
     * Stored independently of APPUSERID; nothing in this class ties the two IDs together.
     */
    private String USER_ID;
    private String CONTENT;//用户 用户反馈内容
    /**
     * Stored as text with no format enforced here.
     */
    private String CDataTime;//提交时间

    public CourseScore() {

    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getCOURSEEVALUATE_ID() {
        return COURSEEVALUATE_ID;
    }

    public void setCOURSEEVALUATE_ID(String COURSEEVALUATE_ID) {
        this.COURSEEVALUATE_ID = COURSEEVALUATE_ID;
    }

    public String getCOURSEID() {
        return COURSEID;
    }

    public void setCOURSEID(String COURSEID) {
        this.COURSEID = COURSEID;
    }

    public String getAPPUSERID() {
        return APPUSERID;
    }

    public void setAPPUSERID(String APPUSERID) {
        this.APPUSERID = APPUSERID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    /**
     * The accessor follows the mixed-case field name, so it is getCDataTime, not an all-caps form.
     */
    public String getCDataTime() {
        return CDataTime;
    }

    public void setCDataTime(String CDataTime) {
        this.CDataTime = CDataTime;
    }
}
