package app.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Base click listener that ignores a second click too soon after the first, so one screen is
 * not opened twice.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL_MS = 1000;
    /**
     * Starts at 0, so the first click passes unless uptime is itself 1000 ms or less.
     */
    public long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        // uptimeMillis is monotonic, so changing the wall clock cannot unblock or block clicks.
        long now = SystemClock.uptimeMillis();
        long elapsedSinceLastClick = now - lastClickTime;
        // Updated even on ignored clicks. Taps at 5000, 5800 and 6900 ms let only 5000 and 6900
        // through.
        lastClickTime = now;

        if (elapsedSinceLastClick <= MIN_CLICK_INTERVAL_MS) {
            return; // Ignore a click that comes too fast
        }

        onThrottledClick(v);
    }

    /**
     * Implement this instead of onClick(). It runs only once the minimum interval since the last
     * click has passed.
     */
    public abstract void onThrottledClick(View v);
}
