package request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnHttpListener;

/**
 * One request on its way: who asked for it and who hears the answer.
 */
public final class RequestHolder<T> {

    private final LifecycleOwner lifecycleOwner;
    private final OnHttpListener<T> listener;

    public RequestHolder(LifecycleOwner lifecycleOwner, OnHttpListener<T> listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public OnHttpListener<T> getListener() {
        return listener;
    }
}
