// Stand-in for com.eyalbira.loadingdots (not served), not the real library: a plain view that
// holds the place of the loading dots in a layout and draws three still dots.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred dots, one view-height apart, each half a height across.
        float size = getHeight();
        // The dots are drawn once and never move, while the library's LoadingDots animates them.
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(getWidth() / 2f + (i - (DOTS - 1) / 2f) * size, size / 2f, size / 4f, paint);
        }
    }
}
