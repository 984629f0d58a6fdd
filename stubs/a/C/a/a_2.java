// Stand-in for an obfuscated outside class, not the real library: a pager adapter on
// androidx.viewpager's PagerAdapter, whose members go by short names.
package a.C.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {

    /** The number of pages. */
    public abstract int a();

    /** Whether the page view belongs to the key that a(ViewGroup, int) returned. */
    public abstract boolean a(View view, Object obj);

    /** Adds the page at the position to the container and returns its key. */
    public Object a(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** Removes the page with the key from the container. */
    public void a(ViewGroup container, int position, Object obj) {
        super.destroyItem(container, position, obj);
    }

    /** The new position of the key, or POSITION_UNCHANGED / POSITION_NONE. */
    public int a(Object obj) {
        return super.getItemPosition(obj);
    }

    /** Tells the pager that the pages changed. */
    public void b() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return a(view, obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        a(container, position, obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        return a(obj);
    }
}
