package app.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Listener base con protección anti-doble-click para evitar navegación duplicada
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
            return; // Ignorar click muy rápido
        }

        onThrottledClick(v);
    }

    /**
     * Implementar este método en lugar de onClick()
     * Solo se ejecutará si pasó el intervalo mínimo desde el último click
     */
    public abstract void onThrottledClick(View v);
}
