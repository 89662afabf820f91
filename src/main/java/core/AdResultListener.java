package core;

/**
 * How a full-screen ad asked for by the reward flow ended: shown, watched to the end, failed while
 * loading or showing, or not shown at all (refused or no screen to show it on).
 */
public interface AdResultListener {

    void onFailed();

    void onShown();

    void onCompleted();

    void onError();
}
