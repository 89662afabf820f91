/*
 * Lists the shape options that encodeHighLevel hands to its encoder context.
 */
package codec;

/**
 * Code shape
 *
 */
public enum SymbolShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
