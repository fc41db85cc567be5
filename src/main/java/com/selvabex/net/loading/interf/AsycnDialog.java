/*
 * Counts running tasks so that overlapping calls share one indicator. start shows it only for the
 * first task, and end hides it only when the last task finishes, so every start needs exactly one
 * end.
 */
package com.selvabex.net.loading.interf;

import android.view.View;

import com.selvabex.view.LoadingView;

/**
 * Loading indicator for tasks: shown while any task that carries it runs.
 */
public class AsycnDialog {
    private LoadingView loadingView;
    private int running;

    public AsycnDialog(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void start() {
        // With two tasks, start and start show the indicator once, and only the second end hides
        // it.
        if (running++ == 0)
            show();
    }

    public void end() {
        if (--running == 0)
            hide();
    }

    protected void show() {
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hide() {
        loadingView.setVisibility(View.GONE);
    }
}
