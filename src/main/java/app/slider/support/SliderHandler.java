/*
 * Handler that moves its SliderLayout to the next page, passing true to moveNextPosition, whenever
 * any message is delivered, whatever its contents.
 */
package app.slider.support;

import android.os.Handler;
import android.os.Message;

import com.daimajia.slider.library.SliderLayout;

public class SliderHandler extends Handler {
    public final SliderLayout layout;

    public SliderHandler(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    /**
     * The message content is ignored; any message triggers layout.moveNextPosition(true).
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.layout.moveNextPosition(true);
    }
}
