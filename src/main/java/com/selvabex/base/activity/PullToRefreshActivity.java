/*
 * Screens with a pull-to-refresh list. After creation the stored last-refresh time is shown on the
 * list, and subclasses call updateRefreshTime to store and show the current time.
 */
package com.selvabex.base.activity;

import android.os.Bundle;

import com.selvabex.exafunction.PullToRefreshFunction;

/**
 * 带下拉刷新列表的页面: shows the list's last refresh time.
 */
public abstract class PullToRefreshActivity extends WcfActivity {

    protected abstract PullToRefreshFunction.PullToRefreshInfo getPullToRefreshInfo();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the list returned by getPullToRefreshInfo is
        // already laid out.
        new PullToRefreshFunction(this, getPullToRefreshInfo()).showRefreshTime();
    }

    protected void updateRefreshTime() {
        new PullToRefreshFunction(this, getPullToRefreshInfo()).updateRefreshTime();
    }
}
