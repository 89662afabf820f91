/*
 * Reads the content at a URL as a Callable. It runs a RemoteFileOperation, returns its content,
 * and returns null after logging when the operation raises an I/O error.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.Callable;

import logging.SdkLog;

public final class RemoteFileReader implements Callable {

    public final String url;

    public RemoteFileReader(@NonNull String str) {
        this.url = str;
    }

    @Override
    public final Object call() throws Exception {
        try {
            RemoteFileOperation remoteFileOperation = new RemoteFileOperation(this.url).execute();
            // A connection that never opened is turned into an IOException, so it takes the same
            // log-and-return-null path as other I/O failures.
            if (!remoteFileOperation.connectionOpened) {
                throw new IOException("The connection has not been opened yet.");
            }
            return remoteFileOperation.content;
        } catch (IOException e) {
            SdkLog.log("RemoteFileOperation", e.getMessage(), e);
            return null;
        }
    }
}
