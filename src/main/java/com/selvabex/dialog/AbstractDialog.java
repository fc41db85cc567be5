/*
 * A dialog built from a layout and two id lists. On creation it sets the layout and caches the
 * initIds views for getView. It then routes clicks on the listenerIds views to a single
 * OnCustomDialogListener and lets that listener fill in the views through init. Views exist only
 * after onCreate, so getView returns null before the dialog is first shown.
 */
package com.selvabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

/**
 * 自定义布局的对话框: finds the initIds views and hands the listenerIds clicks on.
 */
public abstract class AbstractDialog extends Dialog {
    private int layout;
    private int[] initIds;
    private int[] listenerIds;
    private SparseArray<View> views = new SparseArray<>();
    private OnCustomDialogListener onCustomDialogListener;

    public interface OnCustomDialogListener {
        void onClick(View view, AbstractDialog dialog);

        /** Runs once, when the dialog's views exist, before it shows. */
        void init(AbstractDialog dialog);
    }

    public AbstractDialog(Context context, int layout, int[] initIds, int[] listenerIds) {
        super(context);
        this.layout = layout;
        this.initIds = initIds;
        this.listenerIds = listenerIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        for (int id : initIds)
            views.put(id, findViewById(id));
        for (int id : listenerIds) {
            // The handler reads the listener at click time, so the listener can be set or replaced
            // after creation.
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomDialogListener != null)
                        onCustomDialogListener.onClick(v, AbstractDialog.this);
                }
            });
        }
        // init reaches the listener only if it was set before the dialog was first created.
        if (onCustomDialogListener != null)
            onCustomDialogListener.init(this);
    }

    public <V extends View> V getView(Class<V> clazz, int id) {
        return clazz.cast(views.get(id));
    }

    public void setOnCustomDialogListener(OnCustomDialogListener listener) {
        onCustomDialogListener = listener;
    }

    public void showAtCenter() {
        getWindow().setGravity(Gravity.CENTER);
        show();
    }
}
