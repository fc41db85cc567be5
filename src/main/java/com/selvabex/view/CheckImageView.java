package com.selvabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvabex.jincheng.R;

/**
 * 勾选图标
 */
public class CheckImageView extends ImageView {
    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setImageResource(checked ? R.drawable.check_on : R.drawable.check_off);
    }
}
