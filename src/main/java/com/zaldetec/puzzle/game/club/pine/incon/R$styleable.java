/*
 * Declares no members, so no styleable attribute data can be referenced through it.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$styleable {
}
