/*
 * Binds ContactsSearchActivity's clearable search field to clear_et after the base binder runs;
 * unbind nulls that field after the base unbind. The id must be present in the layout, since
 * findRequiredView fails when it is missing.
 */
package com.selvabex.app.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.selvabex.base.activity.BaseActivity$$ViewBinder;
import com.selvabex.jincheng.R;
import com.selvabex.view.ClearEditText;

public class ContactsSearchActivity$$ViewBinder<T extends ContactsSearchActivity> extends BaseActivity$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.clear_et, "field 'clear_et'");
        target.clear_et = finder.castView(view, R.id.clear_et, "field 'clear_et'");
    }

    public void unbind(T target) {
        super.unbind(target);
        target.clear_et = null;
    }
}
