/*
 * Binds ContactsGroupActivity's pull-to-refresh expandable list to its ex_refresh_lv field after
 * the base binder has run. unbind sets that field back to null after the base unbind, so the
 * activity keeps no reference to the view.
 */
package com.selvabex.app.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selvabex.base.activity.BaseActivity$$ViewBinder;
import com.selvabex.jincheng.R;

public class ContactsGroupActivity$$ViewBinder<T extends ContactsGroupActivity> extends BaseActivity$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ex_refresh_lv, "field 'ex_refresh_lv'");
        target.ex_refresh_lv = finder.castView(view, R.id.ex_refresh_lv, "field 'ex_refresh_lv'");
    }

    public void unbind(T target) {
        super.unbind(target);
        target.ex_refresh_lv = null;
    }
}
