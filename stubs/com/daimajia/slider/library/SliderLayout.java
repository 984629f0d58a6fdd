// Stand-in for the daimajia slider library, not the real library: a ViewPager showing the slides
// of an app.slider.support.SliderPagerAdapter, turned to the next slide on a timer. Written from
// the callers in app.slider.support.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.slider.support.SliderAutoTask;
import app.slider.support.SliderHandler;
import app.slider.support.SliderPagerAdapter;
import app.slider.support.SliderTimerTask;
import app.slider.support.SliderTouchListener;

import java.util.Timer;

public class SliderLayout extends RelativeLayout {

    /** The page turn effects (SliderTransformerMap numbers them in this order). */
    public enum Transformer {
        Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal, FlipPage,
        Foreground2Background, RotateDown, RotateUp, Stack, Tablet, ZoomIn, ZoomOutSlide, ZoomOut
    }

    /** Time between two slides while cycling. */
    private static final long CYCLE_PERIOD = 4000;
    /** Time after a touch before cycling starts again. */
    private static final long RESUME_DELAY = 6000;

    private final ViewPager pager;
    private final SliderPagerAdapter adapter;
    private final Handler handler;
    private Timer cycleTimer;
    private Timer resumeTimer;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new SliderPagerAdapter(context);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.setOnTouchListener(new SliderTouchListener(this));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Made on the creating (main) thread, so its messages run there.
        handler = new SliderHandler(this);
        startAutoCycle();
    }

    /**
     * (Re)starts cycling: every CYCLE_PERIOD a SliderTimerTask asks the handler for the next
     * slide. May run on a timer thread.
     */
    public synchronized void startAutoCycle() {
        stopTimers();
        cycleTimer = new Timer(true);
        cycleTimer.schedule(new SliderTimerTask(this), CYCLE_PERIOD, CYCLE_PERIOD);
    }

    /** Turns to the next slide, from the last back to the first. */
    public void moveNextPosition(boolean smooth) {
        int count = adapter.getCount();
        if (count > 0) {
            // The modulo wraps from the last slide back to the first; the library's own pager is
            // endless and only adds one.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, smooth);
        }
    }

    /** After a touch: stops cycling and lets a SliderAutoTask restart it after RESUME_DELAY. */
    public static void recoverCycle(SliderLayout layout) {
        synchronized (layout) {
            layout.stopTimers();
            layout.resumeTimer = new Timer(true);
            layout.resumeTimer.schedule(new SliderAutoTask(layout), RESUME_DELAY);
        }
    }

    /** The handler that turns the slides on the main thread. */
    public static Handler getHandler(SliderLayout layout) {
        return layout.handler;
    }

    private void stopTimers() {
        if (cycleTimer != null) {
            cycleTimer.cancel();
            cycleTimer = null;
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
    }
}
