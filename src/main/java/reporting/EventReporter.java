package reporting;

import android.os.Bundle;

/** Hears the events and messages of the app's tracking ({@link tracking.Tracker}). */
public interface EventReporter {

    void onEvent(String eventName, Bundle params);

    void onMessage(String message);
}
