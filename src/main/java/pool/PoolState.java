package pool;

import androidx.annotation.NonNull;

/**
 * State for objects in a pool.
 *
 * Used to throw a sanity check exceptions (e.g. recycling an already recycled object).
 */
public abstract class PoolState {
    @NonNull
    public static PoolState create() {
        return new DefaultPoolState();
    }

    public abstract void setRecycled(boolean isRecycled);

    public abstract void throwIfRecycled();

    public static class DefaultPoolState extends PoolState {
        public volatile boolean isRecycled;

        @Override
        public void setRecycled(boolean isRecycled) {
            this.isRecycled = isRecycled;
        }

        @Override
        public void throwIfRecycled() {
            if (isRecycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
