/*
 * A ViewSource whose container is a FunNativeView assigned to the public nativeView field. It
 * passes a null host up to BaseAdContainer, so getHostInfo throws NullPointerException.
 */
package ads;

import com.sellalia.sdk.FunNativeView;

import codec.Decoder;

public abstract class NativeViewHolder extends BaseAdContainer {

    public FunNativeView nativeView;

    protected NativeViewHolder() {
        super(null);
    }

    /**
     * The return type is narrowed to FunNativeView; the method throws IllegalStateException until
     * nativeView is assigned.
     */
    @Override
    public final FunNativeView getContainer() {
        FunNativeView view = nativeView;
        if (view == null) {
            throw new IllegalStateException(
                    Decoder.decode("",
                            ""));
        }
        return view;
    }

}
