/*
 * Read-only pair of strings with no setters; both stay null unless filled from outside.
 */
package com.braratra.student.ui.dialog.area;

/**
 * 国家（assets/country.json），id 为 "1" 的是国内
 */
public class Country {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
