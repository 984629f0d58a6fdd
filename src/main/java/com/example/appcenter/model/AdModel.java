/*
 * A mutable bean whose field names keep the underscore spelling of the server's keys, with a plain
 * getter and setter for each field.
 */
package com.example.appcenter.model;

/**
 * One advertised app from the "data" list of the ad server's answer. Plain value holder; every
 * field is a String as the JSON gives it.
 */
public class AdModel {
    public String app_link;
    public String thumb_image;
    public String full_thumb_image;
    public String package_name;
    public String name;

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getFull_thumb_image() {
        return full_thumb_image;
    }

    public void setFull_thumb_image(String full_thumb_image) {
        this.full_thumb_image = full_thumb_image;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The app is downloaded from its store page, so this is the app link.
     */
    public String getDownload_url() {
        // There is no separate download field, so changing app_link changes what both getters
        // return.
        return app_link;
    }
}
