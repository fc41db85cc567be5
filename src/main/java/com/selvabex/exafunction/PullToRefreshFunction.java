/*
 * Stores and shows a list's last refresh time. updateRefreshTime writes the current minute as text
 * into a preferences file under the info's timePrefName, then showRefreshTime reads it back and
 * sets it as the list's last-updated label.
 */
package com.selvabex.exafunction;

import android.content.Context;
import android.content.SharedPreferences;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的更新时间: kept in preferences under the screen's timePrefName.
 */
public class PullToRefreshFunction {
    private static final String PREFS = "refresh_time";

    /**
     * Screens fill this in. The name is the preference key, so lists with different names keep
     * separate times.
     */
    public static class PullToRefreshInfo {
        public String timePrefName;
        public PullToRefreshBase<?> refresh_lv;
    }

    private final SharedPreferences prefs;
    private final PullToRefreshInfo info;

    public PullToRefreshFunction(Context context, PullToRefreshInfo info) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.info = info;
    }

    public void updateRefreshTime() {
        // Minute precision in yyyy-MM-dd HH:mm form.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        prefs.edit().putString(info.timePrefName, time).apply();
        showRefreshTime();
    }

    public void showRefreshTime() {
        String time = prefs.getString(info.timePrefName, null);
        // Nothing is set until a first time has been stored, so a list that was never refreshed
        // keeps its default label.
        if (time != null)
            info.refresh_lv.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新:" + time);
    }
}
