/*
 * Read-only record of four strings. It has no setters and no constructor arguments, so every field
 * is null until something outside fills it.
 */
package com.braratra.student.ui.dialog.area;

/**
 * 省、市、区（assets/area.json），pid 为 "0" 的是省份
 */
public class Area {
    private String id;
    private String pid;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
