package app.slider.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps an ordered list of slides. Every change to the list is followed by a call to notifyDataSetChanged().
 */
public class SliderPagerAdapter extends PagerAdapter implements BaseSliderView.ImageLoadListener {
    public ArrayList<BaseSliderView> slides;
    public Context context;

    public SliderPagerAdapter(Context context) {
        this.context = context;
        this.slides = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    /**
     * The adapter passes itself to the slide before adding it to the list.
     */
    public <T extends BaseSliderView> void addSlider(T slider) {
        slider.setOnImageLoadListener(this);
        this.slides.add(slider);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position returns null instead of throwing.
     */
    public BaseSliderView getSliderAt(int position) {
        if (position < 0 || position >= this.slides.size()) {
            return null;
        }
        return this.slides.get(position);
    }


    /**
     * An index at or past the end of the list is ignored.
     */
    public void removeSliderAt(int position) {
        if (this.slides.size() > position) {
            this.slides.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Casts the key to View, which holds only for keys returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The slide's view is both added to the container and returned as the item key. The identity
     * check in isViewFromObject relies on this.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.slides.get(position).getView();
        container.addView(view);
        return view;
    }

    /**
     * Matching uses equals(). If a slide is listed twice, only the first copy is removed.
     */
    public <T extends BaseSliderView> void removeSlider(T slider) {
        if (this.slides.contains(slider)) {
            this.slides.remove(slider);
            notifyDataSetChanged();
        }
    }


    public void removeAllSliders() {
        this.slides.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onEnd(boolean loaded, BaseSliderView baseSliderView) {
        // After a failed load, remove the slide if its flag asks for it and it is still listed.
        if (baseSliderView.isErrorDisappear() && !loaded) {
            Iterator<BaseSliderView> it = this.slides.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(baseSliderView)) {
                    // removeSlider changes the list, so the break right after it stops the
                    // iterator before it would be used again.
                    removeSlider(baseSliderView);
                    break;
                }
            }
        }
    }

    /**
     * Returns POSITION_NONE for every item, whatever its position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onStart(BaseSliderView baseSliderView) {
    }
}
