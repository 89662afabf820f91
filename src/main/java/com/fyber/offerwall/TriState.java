/*
 * Three-valued flag: TRUE and FALSE hold the matching Boolean, UNDEFINED holds null.
 */
package com.fyber.offerwall;

public enum TriState {
    TRUE(Boolean.TRUE),
    FALSE(Boolean.FALSE),
    UNDEFINED((Boolean) null);
    
    public final Boolean value;

    TriState(Boolean bool) {
        this.value = bool;
    }
}
