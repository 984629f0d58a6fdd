package app.slider.support;

import com.daimajia.slider.library.SliderLayout;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and only sends message 0 through SliderLayout.getHandler(layout).
 */
public class SliderTimerTask extends TimerTask {
    public final SliderLayout layout;

    public SliderTimerTask(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    @Override
    public void run() {
        SliderLayout.getHandler(this.layout).sendEmptyMessage(0);
    }
}
