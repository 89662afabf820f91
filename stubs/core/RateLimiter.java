package core;

/**
 * Stand-in for the ad mediation SDK's start-up timing: when the start began (wall clock and thread
 * time) and how long it took.
 */
public final class RateLimiter {

    /** How long the start took. */
    public static final class Stats {
        public long elapsedMillis;
    }

    public static final Stats stats = new Stats();

    public static long startMillis;

    public static long startThreadMillis;

    private RateLimiter() {
    }
}
