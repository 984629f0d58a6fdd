/*
 * Wraps androidx pools so that acquire builds a new object from a Factory when the backing pool is
 * empty, and release runs a Resetter before handing the object back. Every public creator ends in
 * createFactoryPool, which combines a backing pool, a Factory and a Resetter into a FactoryPool.
 * For Poolable objects the wrapper also sets the StateVerifier: acquire marks the object live and
 * release marks it recycled, so later misuse can be caught through throwIfRecycled.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

	public static final String TAG = "FactoryPools";

	/**
	 * Capacity of createDefaultListPool: at most 20 idle lists are kept, and releases beyond that
	 * are not retained.
	 */
	public static final int DEFAULT_POOL_SIZE = 20;

	public static final Resetter<Object> NOOP_RESETTER = new NoOpResetter();

	@NonNull
	public static <T extends Poolable> Pools.Pool<T> createPool(
			int maxPoolSize, @NonNull Factory<T> factory) {
		return createPoolWithDefaultResetter(
				new Pools.SimplePool<>(maxPoolSize), factory);
	}

	@NonNull
	public static <T extends Poolable> Pools.Pool<T> createThreadSafePool(
			int maxPoolSize, @NonNull Factory<T> factory) {
		return createPoolWithDefaultResetter(
				new Pools.SynchronizedPool<>(maxPoolSize), factory);
	}

	/**
	 * The pool is synchronized and ListResetter clears each list on release, so a list must not be
	 * used after it is released.
	 */
	@NonNull
	public static <T> Pools.Pool<List<T>> createListPool(int size) {
		Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(size);
		Factory<List<T>> factory = new ListFactory<>();
		Resetter<List<T>> resetter = new ListResetter<>();
		return createFactoryPool(pool, factory, resetter);
	}

	@NonNull
	public static <T> Pools.Pool<List<T>> createDefaultListPool() {
		return createListPool(DEFAULT_POOL_SIZE);
	}

	@NonNull
	public static <T extends Poolable> Pools.Pool<T> createPoolWithDefaultResetter(
			@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
		return createFactoryPool(pool, factory, FactoryPools.<T>defaultResetter());
	}

	@NonNull
	public static <T> Pools.Pool<T> createFactoryPool(
			@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
		return new FactoryPool<>(pool, factory, resetter);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static <T> Resetter<T> defaultResetter() {
		return (Resetter<T>)NOOP_RESETTER;
	}

	private static final class FactoryPool<T> implements Pools.Pool<T> {
		public final Factory<T> factory;
		public final Resetter<T> resetter;
		public final Pools.Pool<T> pool;

		public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, 
				@NonNull Resetter<T> resetter) {
			this.pool = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		@Override
		public T acquire() {
			// An empty backing pool returns null, and that null is the signal to build a fresh
			// instance.
			T result = pool.acquire();
			if (result == null) {
				result = factory.create();
				if (Log.isLoggable(TAG, Log.VERBOSE)) {
					Log.v(TAG, "Created new " + result.getClass());
				}
			}
			if (result instanceof Poolable) {
				((Poolable)result).getStateVerifier().setRecycled(false);
			}
			return result;
		}

		@Override
		public boolean release(@NonNull T instance) {
			// The object is flagged recycled before it is reset and stored, so it reads as
			// released even if the backing pool turns it away.
			if (instance instanceof Poolable) {
				((Poolable)instance).getStateVerifier().setRecycled(true);
			}
			resetter.reset(instance);
			// Returns false and drops the instance when the backing pool is full; releasing an
			// instance that is already pooled makes androidx pools throw IllegalStateException.
			return pool.release(instance);
		}
	}

	private static final class NoOpResetter implements Resetter<Object> {
		@Override
		public void reset(@NonNull Object object) {
			// Nothing to reset.
		}
	}

	private static final class ListFactory<T> implements Factory<List<T>> {
		@NonNull
		@Override
		public List<T> create() {
			return new ArrayList<>();
		}
	}

	/**
	 * Empties a list before it goes back to the pool.
	 */
	private static final class ListResetter<T> implements Resetter<List<T>> {
		@Override
		public void reset(@NonNull List<T> object) {
			object.clear();
		}
	}

	public interface Poolable {
		@NonNull StateVerifier getStateVerifier();
	}

	public interface Resetter<T> {
		void reset(@NonNull T object);
	}

	public interface Factory<T> {
		T create();
	}
}
