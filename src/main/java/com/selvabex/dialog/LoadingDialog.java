/*
 * Shows the loading view inside a separate, non-cancelable dialog instead of toggling the view's
 * visibility. It overrides show and hide, which AsycnDialog calls when its first task starts and
 * its last one ends.
 */
package com.selvabex.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selvabex.net.loading.interf.AsycnDialog;
import com.selvabex.view.LoadingView;

/**
 * A LoadingView in a dialog of its own.
 */
public class LoadingDialog extends AsycnDialog {
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this(context, new LoadingView(context));
    }

    /**
     * The private constructor lets one LoadingView go both to the base class and into the dialog.
     */
    private LoadingDialog(Context context, LoadingView loadingView) {
        super(loadingView);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(loadingView);
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void hide() {
        dialog.dismiss();
    }
}
