package app.slider.support;

import android.view.MotionEvent;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;

public class SliderTouchListener implements View.OnTouchListener {
    public final SliderLayout layout;

    public SliderTouchListener(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    /**
     * Returns false so the touch is never consumed and other handling still gets it.
     * SliderLayout.recoverCycle runs only on ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            SliderLayout.recoverCycle(layout);
        }
        return false;
    }
}
