/*
 * Serializable record of one lesson with read-only getters and one mutable selection flag. The two
 * homework getters replace an empty value with "0" and store it back, so later reads and
 * serialization see "0".
 */
package custom.base.entity.course;

import custom.base.entity.homework.HomeworkStatus;
import custom.base.utils.TxtUtil;

import java.io.Serializable;

/**
 * 课程明细中的一讲
 */
public class CourseList implements Serializable {
    private static final long serialVersionUID = -1873652405339751870L;

    private String id;// 课程明细id（COURSEMANGERMX_ID）
    private String mgID;// 课程id（COURSEMANGER_ID）
    private String title;
    private String type;// "直播"为直播课
    private String stdate;
    private String sttime;
    private String date;
    private String playUrl;
    private String AVROOM_ID;// 直播房间号
    private String homeworkChoiceQuestionStatus;// "0"无，"1"未做，"2"已做
    private String afterHomework;// "0"/"1"
    private String beforeHomework;// "0"/"1"
    private HomeworkStatus STATUS;
    private HomeworkStatus bSTATUS;
    /**
     * Selection flag for list display; it starts false, and no getter touches it.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public String getMgID() {
        return mgID;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStdate() {
        return stdate;
    }

    public String getSttime() {
        return sttime;
    }

    public String getDate() {
        return date;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getAVROOM_ID() {
        return AVROOM_ID;
    }

    public String getHomeworkChoiceQuestionStatus() {
        return homeworkChoiceQuestionStatus;
    }

    /**
     * An empty value reads as "0", as in CoursePlay.
     */
    public String getAfterHomework() {
        // Anything TxtUtil.isEmpty treats as empty is replaced with "0" and written back into the
        // field, so this getter changes the object.
        if (TxtUtil.isEmpty(afterHomework)) {
            afterHomework = "0";
        }
        return afterHomework;
    }

    public String getBeforeHomework() {
        // Same replacement as getAfterHomework, applied to the before-lesson value.
        if (TxtUtil.isEmpty(beforeHomework)) {
            beforeHomework = "0";
        }
        return beforeHomework;
    }

    public HomeworkStatus getSTATUS() {
        return STATUS;
    }

    public HomeworkStatus getbSTATUS() {
        return bSTATUS;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
