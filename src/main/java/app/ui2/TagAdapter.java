/*
 * Abstract source of tag views for a FlowLayout: subclasses build each view in getView, and
 * notifyDataChanged tells the single registered listener to refresh.
 */
package app.ui2;

import android.view.View;

import com.hjq.ui.widget.FlowLayout;

import java.util.List;

public abstract class TagAdapter<T> {

    public List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, but getItem on a null list throws.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public OnDataChangedListener listener;

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onChanged();
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
