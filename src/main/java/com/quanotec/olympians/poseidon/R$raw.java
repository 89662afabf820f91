/*
 * Holds one integer identifier for a raw resource, assigned in a static initializer.
 */
package com.quanotec.olympians.poseidon;

public final class R$raw {
    public static final int raw_resource;

    static {
        raw_resource = 2131820550;
    }
}
