/*
 * Date and preference helpers used by the tracker's startup logic.
 */
package app.tracking;

import java.util.Calendar;

public class DayUtils {

    /**
     * Reads an int stored under a fixed prefix plus key, and returns 0 when it is absent.
     */
    public static int getStoredInt(String key) {
        String prefsKey = Strings.Decoder.decode("", "") + key;
        return PrefsStore.store.prefs.getInt(prefsKey, 0);
    }

    /**
     * Compares calendar days in the device's default time zone. A zero timestamp means unset and
     * never matches.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        if (timestamp1 == 0 || timestamp2 == 0) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timestamp2);
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
            && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
            && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
