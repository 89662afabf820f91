/*
 * Looks up, for a given timestamp, a session id with its scope and a flagged value, and also
 * receives pause signals through the inherited listener; the two nested holders carry those
 * results.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.PauseSignal;

import kotlin.jvm.internal.Intrinsics;

public interface SessionIdProvider extends PauseSignal.PauseListener {

    final class ScopedId {
        public final String sessionId;
        public final String scope;

        public ScopedId(String id, String scope) {
            // Both id and scope are rejected when null, whereas FlaggedValue accepts a null value.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.sessionId = id;
            this.scope = scope;
        }
    }

    final class FlaggedValue {
        public final String value;
        public final boolean enabled;

        public FlaggedValue(String value, boolean enabled) {
            this.value = value;
            this.enabled = enabled;
        }
    }

    ScopedId findIdAt(long timestamp);

    FlaggedValue findFlagAt(long timestamp);
}
