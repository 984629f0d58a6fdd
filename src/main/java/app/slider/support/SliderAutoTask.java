package app.slider.support;

import com.daimajia.slider.library.SliderLayout;

import java.util.TimerTask;

/**
 * Calls layout.startAutoCycle() directly on the Timer's thread, with no handler in between.
 */
public class SliderAutoTask extends TimerTask {
    public final SliderLayout layout;

    public SliderAutoTask(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    @Override
    public void run() {
        this.layout.startAutoCycle();
    }
}
