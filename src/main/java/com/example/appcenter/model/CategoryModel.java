/*
 * Holds one app-centre category as plain public fields with matching getters and setters, so both
 * the fields and the accessors read and write the same values.
 */
package com.example.appcenter.model;

import app.model.AppInfo;

import java.util.ArrayList;

/**
 * One category of the app centre ("app_center" and "home" lists of the ad server's answer).
 * sub_category holds the category's apps; is_active is "1" for a category that is shown.
 */
public class CategoryModel {
    public String id;
    public String name;
    public String is_active;
    /**
     * Starts as an empty list, so a new category reports no apps rather than null until
     * setSub_category replaces it; the getter hands out this same list, not a copy.
     */
    public ArrayList<AppInfo> sub_category = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public ArrayList<AppInfo> getSub_category() {
        return sub_category;
    }

    public void setSub_category(ArrayList<AppInfo> sub_category) {
        this.sub_category = sub_category;
    }
}
