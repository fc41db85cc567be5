/*
 * A concrete AbstractDialog for callers that pass the layout and ids directly.
 */
package com.selvabex.dialog;

import android.content.Context;

/**
 * 通用对话框
 */
public class MyDialog extends AbstractDialog {
    public MyDialog(Context context, int layout, int[] initIds, int[] listenerIds) {
        super(context, layout, initIds, listenerIds);
    }
}
