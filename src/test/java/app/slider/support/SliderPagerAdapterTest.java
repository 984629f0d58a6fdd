/*
 * Builds a real SliderLayout and takes the SliderPagerAdapter from its inner ViewPager. It then
 * checks adding, indexed lookup, removal by index and by object, and how onEnd removes a slide
 * after an image load.
 */
package app.slider.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderPagerAdapterTest {

    @Test
    public void slidesAreAddedCountedAndRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SliderLayout creates its own ViewPager as child 0 with its adapter already set, so the
        // test reaches the adapter through the pager.
        SliderLayout layout = new SliderLayout(activity, null);
        ViewPager pager = (ViewPager) layout.getChildAt(0);
        SliderPagerAdapter adapter = (SliderPagerAdapter) pager.getAdapter();
        // The last constructor argument decides whether a failed load removes the slide: first
        // keeps itself, while second and third ask to be dropped.
        BaseSliderView first = new BaseSliderView(activity, "", false);
        BaseSliderView second = new BaseSliderView(activity, "", true);
        BaseSliderView third = new BaseSliderView(activity, "", true);

        adapter.addSlider(first);
        adapter.addSlider(second);
        adapter.addSlider(third);
        assertEquals(3, pager.getAdapter().getCount());
        assertSame(second, adapter.getSliderAt(1));
        // An index past the end yields null rather than throwing.
        assertNull(adapter.getSliderAt(3));

        // An out-of-range index is ignored: only removing third brings the count from 3 to 2.
        adapter.removeSliderAt(3);
        adapter.removeSlider(third);
        assertEquals(2, adapter.getCount());
        assertSame(second, adapter.getSliderAt(1));

        // A failed image load drops only a slide that asks for it.
        adapter.onEnd(true, second);
        // A failure on first leaves the count at 2, because first was built with false.
        adapter.onEnd(false, first);
        assertEquals(2, adapter.getCount());
        adapter.onEnd(false, second);
        assertEquals(1, adapter.getCount());
        assertSame(first, adapter.getSliderAt(0));

        adapter.removeAllSliders();
        assertEquals(0, pager.getAdapter().getCount());
    }
}
