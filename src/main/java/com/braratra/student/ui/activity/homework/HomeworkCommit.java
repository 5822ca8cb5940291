/*
 * Pairs one homework question with the picture chosen as its answer, so one list entry can drive
 * both its preview and its upload. The class is Serializable with a fixed serialVersionUID.
 */
package com.braratra.student.ui.activity.homework;

import com.luck.picture.lib.entity.LocalMedia;

import custom.base.entity.homework.Homework;

import java.io.Serializable;

public class HomeworkCommit implements Serializable {
    private static final long serialVersionUID = -3798710141619397176L;

    private Homework homework;
    private LocalMedia localMedia;

    /**
     * Neither argument is checked. The activity passes a fresh Homework and LocalMedia for its
     * trailing add-picture cell.
     */
    public HomeworkCommit(Homework homework, LocalMedia localMedia) {
        this.homework = homework;
        this.localMedia = localMedia;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

}
