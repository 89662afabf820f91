package keys;

/**
 * One part of a hidden key, joined from its two stored halves as given.
 */
public final class KeyPart {

    private KeyPart() {
    }

    public static String of(String first, String second) {
        return first + second;
    }

    public static String decode(String first, String second) {
        return of(first, second);
    }
}
