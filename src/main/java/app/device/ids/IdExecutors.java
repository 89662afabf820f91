/*
 * One worker thread runs submitted tasks one at a time, off the main thread.
 */
package app.device.ids;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IdExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
