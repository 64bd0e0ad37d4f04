// Stand-in for the StartApp banner ad: a plain light grey strip at least 50dp high, showing no ad.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }

    // Full width; with wrap_content the height is the minimum height, not all the room left.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
