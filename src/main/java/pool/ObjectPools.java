package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating commonly used types of object pools.
 */
public final class ObjectPools {

    public static final Resetter<Object> noOpResetter =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // do nothing
                }
            };

    /**
     * Returns a pool that hands out instances from the given pool and creates new instances with
     * the given factory when the given pool has none. Instances are returned to the given pool
     * when {@link Pools.Pool#release(Object)} is called on them.
     *
     * @param pool The pool which instances will use for pooling themselves.
     * @param factory The factory used to create new instances.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool( @NonNull Pools.Pool<T> pool,
                                                                 @NonNull Factory<T> factory) {
        return createPoolWithReset(pool, factory, ObjectPools.<T>noOpResetter());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    /**
     * The interface implemented by classes that want to be able to be pooled.
     *
     * <p>Classes can use the rather boilerplate-y version below:
     *
     * <pre>
     * public class MyPoolableClass implements Poolable {
     *   private final PoolState poolState = PoolState.create();
     *
     *   public PoolState getPoolState() {
     *     return poolState;
     *   }
     * }
     * </pre>
     */
    public interface Poolable {
        @NonNull
        PoolState getPoolState();
    }

    /**
     * The interface used to reset objects on release function.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Returns a pool that hands out instances from the given pool and creates new instances with
     * the given factory when the given pool has none. Instances are reset and returned to the
     * given pool when {@link Pools.Pool#release(Object)} is called on them.
     *
     * @param pool The pool which instances will use for pooling themselves.
     * @param factory The factory used to create new instances.
     * @param resetter The resetter used to reset instances to a pristine state (e.g. resetter can
     *     reset internal state/clear references).
     */
    @NonNull
    public static <T> Pools.Pool<T> createPoolWithReset( @NonNull Pools.Pool<T> pool,
                                                         @NonNull Factory<T> factory,
                                                         @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        @NonNull public final Pools.Pool<T> delegate;
        @NonNull public final Factory<T> factory;
        @NonNull public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> delegate,
                    @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            Object result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled( false /*isRecycled*/);
            }
            return (T) result;
        }

        @Override
        public boolean release( @NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled( true /*isRecycled*/);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    /**
     * Returns a special pool that creates and reuses Lists. The default size is 20, but is
     * configurable.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        return createSizedListPool(20);
    }

    /**
     * Returns a special pool that creates and reuses Lists.
     *
     * @param size The maximum size of the pool.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createSizedListPool(int size) {
        return createPoolWithReset(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    @NonNull
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }

    /**
     * The interface used to create objects for a pool.
     *
     * @param <T> The type of object to be created by this Factory.
     */
    public interface Factory<T> {
        @NonNull
        T create();
    }

    /**
     * Returns a thread-safe pool that keeps at most {@code size} instances and creates new
     * instances with the given factory when it has none.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size,
                                                                            @NonNull Factory<T> fact) {
        return createPool(new Pools.SynchronizedPool<T>(size), fact);
    }
}
