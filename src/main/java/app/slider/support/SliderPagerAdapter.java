package app.slider.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps an ordered list of slides. Every change to the list is followed by a call to b().
 */
public class SliderPagerAdapter extends a.C.a.a_2 implements BaseSliderView.a_2 {
    public ArrayList<BaseSliderView> slides;
    public Context context;

    public SliderPagerAdapter(Context context) {
        this.context = context;
        this.slides = new ArrayList<>();
    }

    @Override
    public int a() {
        return this.slides.size();
    }

    /**
     * The adapter passes itself to the slide before adding it to the list.
     */
    public <T extends BaseSliderView> void addSlider(T t) {
        t.a(this);
        this.slides.add(t);
        b();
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
    public void removeSliderAt(int i) {
        if (this.slides.size() > i) {
            this.slides.remove(i);
            b();
        }
    }

    /**
     * Casts the key to View, which holds only for keys returned by a(ViewGroup, int).
     */
    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    /**
     * The slide's view is both added to the container and returned as the item key. The identity
     * check in a(View, Object) relies on this.
     */
    @Override
    public Object a(ViewGroup viewGroup, int i) {
        View view = this.slides.get(i).i();
        viewGroup.addView(view);
        return view;
    }

    /**
     * Matching uses equals(). If a slide is listed twice, only the first copy is removed.
     */
    public <T extends BaseSliderView> void removeSlider(T t) {
        if (this.slides.contains(t)) {
            this.slides.remove(t);
            b();
        }
    }


    public void removeAllSliders() {
        this.slides.clear();
        b();
    }

    @Override
    public boolean a(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void a(boolean z, BaseSliderView baseSliderView) {
        // After a failed load, remove the slide if its flag asks for it and it is still listed.
        if (baseSliderView.j() && !z) {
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
     * Returns -2 for every item, whatever its position.
     */
    @Override
    public int a(Object obj) {
        return -2;
    }

    @Override
    public void a(BaseSliderView baseSliderView) {
    }
}
