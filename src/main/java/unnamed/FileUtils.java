package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /** Makes the file and its folders when missing; true when the file is there afterwards. */
    public static boolean ensureFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }
}
