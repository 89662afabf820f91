/*
 * Declares no constants, so no interpolator resource ID can be referenced through it.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$interpolator {
}
