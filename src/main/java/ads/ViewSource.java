/*
 * Supplies a ViewGroup container; NativeViewHolder narrows it to FunNativeView.
 */
package ads;

import android.view.ViewGroup;

public interface ViewSource {
    ViewGroup getContainer();
}
