package status;

/**
 * Holds the layout that lists show when they have nothing in them.
 */
public final class StatusLayout {

    private static int emptyLayout;

    private StatusLayout() {
    }

    public static void setLayout(int layoutId) {
        emptyLayout = layoutId;
    }

    public static int getLayout() {
        return emptyLayout;
    }
}
