package callback;

/**
 * What a splash (app-open or native) ad tells its caller: shown, failed (nothing shown), closed.
 */
public interface AdCallback {

    void onSplashShown();

    void onSplashFailed();

    void onClose();
}
