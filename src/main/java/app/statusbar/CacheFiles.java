package app.statusbar;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The folder in the app's cache where downloaded channel icons are kept.
 */
final class CacheFiles {

    static final String folder = "channel_icons/";

    private CacheFiles() {
    }

    /** Whether a picture of this name is already in the folder. */
    static boolean exists(String folder, String name) {
        return new File(Utils.getApp().getCacheDir(), folder + name).isFile();
    }
}
