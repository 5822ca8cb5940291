/*
 * Groups homework questions into three separate lists, each paired with its own HomeworkStatus,
 * plus three String fields. Only the unprefixed pair, HOMEWORKLIST and STATUS, is created on first
 * read. The other two pairs return whatever was set, which may be null.
 */
package custom.base.entity.homework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkP implements Serializable {

    private static final long serialVersionUID = 667457022141580364L;
    private String afterHomework;
    private String beforeHomework;
    private List<Homework> bHOMEWORKLIST;
    private HomeworkStatus bSTATUS;

    private String homeworkChoiceQuestionStatus;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getHomeworkChoiceQuestionStatus() {
        return homeworkChoiceQuestionStatus;
    }

    public void setHomeworkChoiceQuestionStatus(String homeworkChoiceQuestionStatus) {
        this.homeworkChoiceQuestionStatus = homeworkChoiceQuestionStatus;
    }

    private List<Homework> COMMON_HOMEWOEK_LIST;

    private HomeworkStatus COMMON_STATUS;

    public HomeworkStatus getCOMMON_STATUS() {
        return COMMON_STATUS;
    }

    public void setCOMMON_STATUS(HomeworkStatus COMMON_STATUS) {
        this.COMMON_STATUS = COMMON_STATUS;
    }

    public String getBeforeHomework() {
        return beforeHomework;
    }

    public void setBeforeHomework(String beforeHomework) {
        this.beforeHomework = beforeHomework;
    }

    public String getAfterHomework() {
        return afterHomework;
    }

    public void setAfterHomework(String afterHomework) {
        this.afterHomework = afterHomework;
    }

    /**
     * Returns null until setbSTATUS is called; the same holds for getbHOMEWORKLIST and both COMMON
     * accessors, so callers must check for null.
     */
    public HomeworkStatus getbSTATUS() {
        return bSTATUS;
    }

    public void setbSTATUS(HomeworkStatus bSTATUS) {
        this.bSTATUS = bSTATUS;
    }

    public List<Homework> getbHOMEWORKLIST() {
        return bHOMEWORKLIST;
    }

    public void setbHOMEWORKLIST(List<Homework> bHOMEWORKLIST) {
        this.bHOMEWORKLIST = bHOMEWORKLIST;
    }

    public List<Homework> getCOMMON_HOMEWOEK_LIST() {
        return COMMON_HOMEWOEK_LIST;
    }

    public void setCOMMON_HOMEWOEK_LIST(List<Homework> COMMON_HOMEWOEK_LIST) {
        this.COMMON_HOMEWOEK_LIST = COMMON_HOMEWOEK_LIST;
    }

    /**
     * Creates and stores a HomeworkStatus on the first call, so later calls return the same object
     * and changes made through it persist. After setSTATUS(null), the next call creates a fresh
     * status with all flags false.
     */
    public HomeworkStatus getSTATUS() {
        if(STATUS==null){
            STATUS=new HomeworkStatus();
        }
        return STATUS;
    }

    public void setSTATUS(HomeworkStatus STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Never returns null: a missing list is replaced by a stored empty ArrayList, so callers may
     * add to the result and those additions stay in this object.
     */
    public List<Homework> getHOMEWORKLIST() {
        if (HOMEWORKLIST==null){
            HOMEWORKLIST=new ArrayList<>();
        }
        return HOMEWORKLIST;
    }

    public void setHOMEWORKLIST(List<Homework> HOMEWORKLIST) {
        this.HOMEWORKLIST = HOMEWORKLIST;
    }

    /**
     * Declared after the accessors that use them, which Java allows. Both start null until a
     * setter or a lazy getter assigns them.
     */
    private HomeworkStatus STATUS;
    private List<Homework> HOMEWORKLIST;
}
