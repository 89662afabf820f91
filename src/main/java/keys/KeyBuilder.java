/*
 * Each method returns the two arguments joined by string concatenation; the other names all
 * delegate to build. A null part becomes the text "null".
 */
package keys;

/**
 * Joins the parts of a hidden key or text as given.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    public static String build(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return build(first, second);
    }

    public static String text(String first, String second) {
        return build(first, second);
    }

    public static String decode(String first, String second) {
        return build(first, second);
    }

    public static String a(String first, String second) {
        return build(first, second);
    }
}
