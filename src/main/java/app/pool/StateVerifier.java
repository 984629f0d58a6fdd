/*
 * Records whether a pooled object has been released, and throwIfRecycled raises
 * IllegalStateException once it has; create returns the debug variant, which remembers where the
 * release happened, only when DEBUG is true.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {

	public static final boolean DEBUG = false;

	@NonNull
	public static StateVerifier create() {
		return DEBUG ? new DebugStateVerifier() : new DefaultStateVerifier();
	}

	public abstract void setRecycled(boolean isRecycled);

	public abstract void throwIfRecycled();

	private static class DefaultStateVerifier extends StateVerifier {
		/**
		 * Volatile, so a release made on one thread is seen by a check made on another.
		 */
		public volatile boolean isReleased;

		@Override
		public void setRecycled(boolean isRecycled) {
			isReleased = isRecycled;
		}

		@Override
		public void throwIfRecycled() {
			if (isReleased) {
				throw new IllegalStateException("Already released");
			}
		}
	}

	private static class DebugStateVerifier extends StateVerifier {
		public volatile RuntimeException recycledAtStackTraceException;

		@Override
		public void setRecycled(boolean isRecycled) {
			if (isRecycled) {
				// Captures the stack of the releasing call, and throwIfRecycled attaches it as the
				// cause.
				recycledAtStackTraceException = new RuntimeException("Released");
			} else {
				recycledAtStackTraceException = null;
			}
		}

		@Override
		public void throwIfRecycled() {
			if (recycledAtStackTraceException != null) {
				throw new IllegalStateException("Already released",
						recycledAtStackTraceException);
			}
		}
	}
}
