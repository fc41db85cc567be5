package com.selvabex.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a row's menu from the state it is in to the other: closed is GONE with a bottom margin
 * of minus its height, open is visible with margin 0.
 */
public class ViewExpandAnimation extends Animation {
    private final View view;
    private final LinearLayout.LayoutParams params;
    private final boolean opening;
    private final int marginStart;
    private final int marginEnd;

    public ViewExpandAnimation(View view) {
        this.view = view;
        params = (LinearLayout.LayoutParams) view.getLayoutParams();
        opening = view.getVisibility() == View.GONE;
        marginStart = params.bottomMargin;
        marginEnd = opening ? 0 : -view.getHeight();
        view.setVisibility(View.VISIBLE);
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
        if (interpolatedTime >= 1 && !opening)
            view.setVisibility(View.GONE);
        view.requestLayout();
    }
}
