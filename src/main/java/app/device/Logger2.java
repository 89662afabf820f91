/*
 * Writes log lines prefixed with the calling class name, and only while the SDK reports it is
 * configured. log builds a throwable to read its own stack and takes element 2, skipping log
 * itself and the one wrapper (logDebug, logError or logCallerInfo) that called it; a direct call
 * to log reports the frame one level higher.
 */
package app.device;

import android.util.Log;

import java.util.regex.Pattern;

import ads.AdSdk;

import codec.Decoder;

public final class Logger2 {
    public static final String tag = Decoder.decode("", "");
    public static final Pattern classNameStripPattern = Pattern.compile(Decoder.decode("", ""));

    public static void log(Throwable tr, int priority, String message, Object... args) {
        if (AdSdk.isConfigured()) {
            try {
                Throwable throwable = new Throwable();
                final StackTraceElement[] elements = throwable.getStackTrace();
                StackTraceElement caller = elements[2];
                // With no message the caller's method name is logged; format arguments are applied
                // only when some are given, so a message containing % prints as is without
                // arguments.
                if (message == null) {
                    message = caller.getMethodName();
                } else if (args != null && args.length != 0) {
                    message = String.format(message, args);
                }
                String className = elements[2].getClassName();
                // Removes whatever the pattern matches, then keeps the part after the last dot,
                // e.g. a.b.Foo becomes Foo.
                className = classNameStripPattern.matcher(className).replaceAll("");
                className = className.substring(className.lastIndexOf('.') + 1);
                String contents = String.format(Decoder.decode("", ""), className, message,
                        tr == null ? "" : "\n" + Log.getStackTraceString(tr));
                Log.println(priority, tag, contents);
            } catch (Exception e) {
                // A failure here is reported through logError, which calls log again with an empty
                // message and the caught exception.
                logError(e);
            }
        }
    }
    public static void logDebug(String message, Object... args) {
        log(null, Log.DEBUG, message, args);
    }
    public static void logError(Throwable tr) {
        log(tr, Log.ERROR, "");
    }
    public static void logCallerInfo() {
        log(null, Log.DEBUG, null);
    }
}
