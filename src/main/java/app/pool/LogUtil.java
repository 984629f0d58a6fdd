/*
 * Holds a debug flag, a tag-length helper and logging overloads with empty bodies.
 */
package app.pool;

/**
 * Logging hooks that do nothing in this build.
 */
public final class LogUtil {
    public static final boolean DEBUG = false;

    public static final int MAX_TAG_LENGTH = 127;

    /**
     * A tag longer than 127 characters comes back as its first 126 characters, for example 200
     * becomes 126; shorter tags are returned unchanged.
     */
    public static String truncate(String tag) {
        if (tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH - 1);
        }
        return tag;
    }

    public static void log() {
    }

    public static void log(String tag) {
    }

    public static void log(String tag, Object arg1) {
    }

    public static void log(String tag, Object arg1, Object arg2) {
    }

    public static void log(String tag, Object arg1, Object arg2, Object arg3) {
    }
}
