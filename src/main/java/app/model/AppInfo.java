package app.model;

/**
 * Plain value holder. Every field is a String, including numeric-looking ones such as cores and
 * frequency, so no parsing or unit checks happen here. Fields are public, so the accessors are
 * optional and add no validation.
 */
public class AppInfo {
    public String name;
    public String type;
    public String frequency;
    public String cores;
    public String revision;
    public String vendor;
    public String model;
    public String cache;
    public String socket;
    public String features;

    public String getModel() {
        return model;
    }

    public String getCache() {
        return cache;
    }

    public String getSocket() {
        return socket;
    }

    public String getFeatures() {
        return features;
    }

    public String getCores() {
        return cores;
    }

    public String getName() {
        return name;
    }

    public String getRevision() {
        return revision;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getVendor() {
        return vendor;
    }

    public String getType() {
        return type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setCores(String cores) {
        this.cores = cores;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setType(String type) {
        this.type = type;
    }
}
