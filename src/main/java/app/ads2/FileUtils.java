/*
 * Lists the regular files directly inside one folder as absolute paths, skipping subfolders and
 * not recursing.
 */
package app.ads2;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {

    /**
     * The paths of the files (not folders) directly inside the folder. A missing or unreadable
     * folder gives an empty list.
     */
    public static ArrayList<String> listFiles(String directory) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(directory).listFiles();
        // File.listFiles returns null for a missing folder, a path that is not a folder, or an I/O
        // error; this check turns each of those into an empty list. The order is whatever the file
        // system returns.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
