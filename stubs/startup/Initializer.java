package startup;

import android.content.Context;

/**
 * Stand-in for the ad mediation SDK's start-up step: it keeps the application context the SDK runs in.
 */
public final class Initializer {

    public static final Initializer instance = new Initializer();

    public Context context;

    private Initializer() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
