/*
 * Holds the volatile initialized flag, which AdSdk.init loads from shared preferences.
 */
package ads;

import java.util.HashSet;

public class ConfigState {

    public volatile boolean initialized;

    public ConfigState() {
        new HashSet<>();
        new HashSet<>();
    }

}
