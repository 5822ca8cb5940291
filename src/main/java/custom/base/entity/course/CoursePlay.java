/*
 * Describes one playable lesson: URL, time, title, teacher and ID come from the only constructor,
 * while playing state and homework fields are set afterwards. The homework and status setters
 * return this so calls can be chained, whereas the other setters return void. Three getters
 * rewrite their field on read: getUrl turns null into an empty string, and the two homework
 * getters turn an empty value into "0".
 */
package custom.base.entity.course;

import custom.base.entity.homework.HomeworkStatus;
import custom.base.utils.TxtUtil;

import java.io.Serializable;

/**
 * 课程播放业务实体
 */
public class CoursePlay implements Serializable {
    private static final long serialVersionUID = 5754878322114684243L;

    private String url;
    private String time;
    private String title;
    private String teacher;
    private String id;
    /**
     * Defaults to false; exposed through isPlaying and setPlaying.
     */
    private boolean isPlaying;

    public String getHomeworkChoiceQuestionStatus() {
        return homeworkChoiceQuestionStatus;
    }

    public CoursePlay setHomeworkChoiceQuestionStatus(String homeworkChoiceQuestionStatus) {
        this.homeworkChoiceQuestionStatus = homeworkChoiceQuestionStatus;
        return this;
    }

    public HomeworkStatus getbSTATUS() {
        return bSTATUS;
    }

    public CoursePlay setbSTATUS(HomeworkStatus bSTATUS) {
        this.bSTATUS = bSTATUS;
        return this;
    }

    private HomeworkStatus bSTATUS;

    public String getAfterHomework() {
        // Replaces an empty value with "0" and stores it, so after the first read the field holds
        // "0" even though setAfterHomework was never called.
        if(TxtUtil.isEmpty(afterHomework)){
            afterHomework = "0";
        }
        return afterHomework;
    }

    public CoursePlay setAfterHomework(String afterHomework) {
        this.afterHomework = afterHomework;
        return this;
    }

    public String getBeforeHomework() {
        if(TxtUtil.isEmpty(beforeHomework)){
            beforeHomework = "0";
        }
        return beforeHomework;
    }

    public CoursePlay setBeforeHomework(String beforeHomework) {
        this.beforeHomework = beforeHomework;
        return this;
    }

    /**
     * Both homework fields stay null until set or first read through their getters.
     */
    private String afterHomework;
    private String beforeHomework;
    /**
     * STATUS and bSTATUS are separate HomeworkStatus slots with their own chained setters; setting
     * one leaves the other untouched.
     */
    private HomeworkStatus STATUS;
    private String homeworkChoiceQuestionStatus;


    public HomeworkStatus getSTATUS() {
        return STATUS;
    }

    public CoursePlay setSTATUS(HomeworkStatus STATUS) {
        this.STATUS = STATUS;
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUrl() {
        // The empty string is written back into the field, so later reads and serialization see ""
        // rather than null.
        if (url == null){
            url = "";
        }
        return url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CoursePlay(String url, String time, String title, String teacher, String id) {
        this.url = url;
        this.time = time;
        this.title = title;
        this.teacher = teacher;
        this.id = id;
    }
}
