package app.model;

/**
 * One app of the app centre, as the ad server's answer lists it. Every field is a String,
 * including numeric-looking ones such as id and star, so no parsing or unit checks happen here.
 * Fields are public, so the accessors are optional and add no validation.
 */
public class AppInfo {
    public String id;
    public String star;
    public String name;
    public String icon;
    public String installedRange;
    public String position;
    public String appId;
    public String appLink;
    public String banner;
    public String features;

    public String getAppId() {
        return appId;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getBanner() {
        return banner;
    }

    public String getFeatures() {
        return features;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInstalledRange() {
        return installedRange;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getStar() {
        return star;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
