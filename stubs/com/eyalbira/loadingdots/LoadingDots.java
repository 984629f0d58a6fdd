// Stand-in for com.eyalbira.loadingdots (not served), not the real library: a plain view that
// holds the place of the loading dots in a layout.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {

    public LoadingDots(Context context) {
        super(context);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
