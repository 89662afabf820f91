/*
 * Comparison helpers: the clamp methods bound a value to a range, and the int and long max methods
 * are clamps with no upper bound, so maxInt(3, 7) returns 7 and maxInt(9, 7) returns 9.
 */
package app.device;

public class MathUtils {
    /**
     * If either argument is NaN the comparison is false and a is returned.
     */
    public static double maxDouble(double a, double b) {
        return a < b ? b : a;
    }
    /**
     * min is tested before max, so with min above max, low inputs return min and high inputs
     * return max.
     */
    public static float clampFloat(float a, float min, float max) {
        if (a < min) return min;
        if (a > max) return max;
        return a;
    }
    public static int maxInt(int a, int b) {
        return clampInt(a, b, Integer.MAX_VALUE);
    }
    public static int clampInt(int a, int min, int max) {
        if (a < min) return min;
        if (a > max) return max;
        return a;
    }
    public static long maxLong(long a, long b) {
        return clampLong(a, b, Long.MAX_VALUE);
    }
    public static long clampLong(long a, long min, long max) {
        if (a < min) return min;
        if (a > max) return max;
        return a;
    }
}
