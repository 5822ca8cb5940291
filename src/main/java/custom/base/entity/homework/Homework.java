/*
 * Holds one homework question record for a user: ids linking it to a question, course
 * classifications and the user, the score pair, picture and answer links, and flags for
 * submission, correction and error. It is a plain serializable bean with no logic, so every value
 * comes back exactly as set, with no validation or conversion. Strings start as null and booleans
 * start as false.
 */
package custom.base.entity.homework;

import java.io.Serializable;

public class Homework implements Serializable {

    /**
     * Fixed serial version, so serialized Homework data stays readable after field changes that
     * Java serialization treats as compatible. Changing this number makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 394288456475717009L;
    private String THERECORD_ID;
    private String BSHIELDED;
    //追课分类id
    private String COURSEMANGERMX_ID;
    /**
     * Starts false; only setISERROR changes it, and ISERROR() reads it back.
     */
    private boolean ISERROR;
    //是否是最后一个作业
    private String ISLAST;
    //作业是否被批改
    private boolean BE_CORRECTED;
    /**
     * Per-question submission flag, false until setSUBMIT(true). HomeworkStatus keeps its own
     * all-submitted flag, which is not derived from these values.
     */
    private boolean SUBMIT ;
    //问题id
    private String QUESTION_ID;
    //课程分类id
    private String  COURSEMANGER_ID;
    //所属用户id
    private String APPUSERINFO_ID;
    private String TEACHER_HANDWRITING;
    //问题名称
    private String QUESTION_NAME;
    //总分
    private String QUESTION_SCOURE;
    //得分
    private String GET_SCOURE;
    //修改分数的老师id
    private String ACTION_USER_ID;
    //批改后照片
    private String CORRECTION_PICURL;
    //批改后答案
    private String ANSWERURL;
    //作答照片
    private String ANSWER_PICURL;

    /**
     * Static, so the constant can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getTHERECORD_ID() {
        return THERECORD_ID;
    }

    public void setTHERECORD_ID(String THERECORD_ID) {
        this.THERECORD_ID = THERECORD_ID;
    }

    public String getBSHIELDED() {
        return BSHIELDED;
    }

    public void setBSHIELDED(String BSHIELDED) {
        this.BSHIELDED = BSHIELDED;
    }

    public String getCOURSEMANGERMX_ID() {
        return COURSEMANGERMX_ID;
    }

    public void setCOURSEMANGERMX_ID(String COURSEMANGERMX_ID) {
        this.COURSEMANGERMX_ID = COURSEMANGERMX_ID;
    }

    /**
     * Kept as a String, unlike the boolean flags, so callers must compare its text rather than
     * test it directly. It is null if never set.
     */
    public String getISLAST() {
        return ISLAST;
    }

    public void setISLAST(String ISLAST) {
        this.ISLAST = ISLAST;
    }

    /**
     * Both the scored and the total values are Strings, so comparing or adding them needs parsing
     * first; compared as text, "8" sorts after "10".
     */
    public String getGET_SCOURE() {
        return GET_SCOURE;
    }

    public void setGET_SCOURE(String GET_SCOURE) {
        this.GET_SCOURE = GET_SCOURE;
    }

    public String getANSWER_PICURL() {
        return ANSWER_PICURL;
    }

    public void setANSWER_PICURL(String ANSWER_PICURL) {
        this.ANSWER_PICURL = ANSWER_PICURL;
    }

    public String getACTION_USER_ID() {
        return ACTION_USER_ID;
    }

    public void setACTION_USER_ID(String ACTION_USER_ID) {
        this.ACTION_USER_ID = ACTION_USER_ID;
    }

    public String getQUESTION_NAME() {
        return QUESTION_NAME;
    }

    public void setQUESTION_NAME(String QUESTION_NAME) {
        this.QUESTION_NAME = QUESTION_NAME;
    }

    public String getQUESTION_SCOURE() {
        return QUESTION_SCOURE;
    }

    public void setQUESTION_SCOURE(String QUESTION_SCOURE) {
        this.QUESTION_SCOURE = QUESTION_SCOURE;
    }

    public String getAPPUSERINFO_ID() {
        return APPUSERINFO_ID;
    }

    public void setAPPUSERINFO_ID(String APPUSERINFO_ID) {
        this.APPUSERINFO_ID = APPUSERINFO_ID;
    }

    public String getQUESTION_ID() {
        return QUESTION_ID;
    }

    public boolean isSUBMIT() {
        return SUBMIT;
    }

    public void setSUBMIT(boolean SUBMIT) {
        this.SUBMIT = SUBMIT;
    }

    public void setQUESTION_ID(String QUESTION_ID) {
        this.QUESTION_ID = QUESTION_ID;
    }

    public String getANSWERURL() {
        return ANSWERURL;
    }

    public void setANSWERURL(String ANSWERURL) {
        this.ANSWERURL = ANSWERURL;
    }

    public boolean ISERROR() {
        return ISERROR;
    }

    public void setISERROR(boolean ISERROR) {
        this.ISERROR = ISERROR;
    }

    /**
     * Has the same name and default as the flag in HomeworkStatus, but they are separate fields,
     * and nothing here keeps them in step.
     */
    public boolean isBE_CORRECTED() {
        return BE_CORRECTED;
    }

    public void setBE_CORRECTED(boolean BE_CORRECTED) {
        this.BE_CORRECTED = BE_CORRECTED;
    }

    public String getCOURSEMANGER_ID() {
        return COURSEMANGER_ID;
    }

    public void setCOURSEMANGER_ID(String COURSEMANGER_ID) {
        this.COURSEMANGER_ID = COURSEMANGER_ID;
    }

    public String getCORRECTION_PICURL() {
        return CORRECTION_PICURL;
    }

    public void setCORRECTION_PICURL(String CORRECTION_PICURL) {
        this.CORRECTION_PICURL = CORRECTION_PICURL;
    }

    public String getTEACHER_HANDWRITING() {
        return TEACHER_HANDWRITING;
    }

    public void setTEACHER_HANDWRITING(String TEACHER_HANDWRITING) {
        this.TEACHER_HANDWRITING = TEACHER_HANDWRITING;
    }
}
