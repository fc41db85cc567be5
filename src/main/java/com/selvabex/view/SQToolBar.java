package com.selvabex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: a title and menu texts at the right.
 */
public class SQToolBar extends LinearLayout {
    private TextView titleTv;
    private OnMenuClickListener onMenuClickListener;

    public interface OnMenuClickListener {
        /** @param position the id given to addMenuText */
        void onClick(View view, int position);
    }

    public SQToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleTv = newText();
        titleTv.setTextSize(18);
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView newText() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setPadding(24, 0, 24, 0);
        return tv;
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    /** The menu text's view id is {@code id}. */
    public TextView addMenuText(int id, CharSequence text) {
        TextView tv = newText();
        tv.setId(id);
        tv.setText(text);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null)
                    onMenuClickListener.onClick(v, v.getId());
            }
        });
        addView(tv);
        return tv;
    }

    public TextView addMenuText(int id, int resId) {
        return addMenuText(id, getContext().getText(resId));
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        onMenuClickListener = listener;
    }
}
