/*
 * Connects BigPicShowActivity's check view and its two click handlers to the inflated layout,
 * after the parent binder has done its own binding. bind looks up each required view by id, and
 * unbind clears the field it set.
 */
package com.selvabex.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvabex.base.activity.BaseActivity$$ViewBinder;
import com.selvabex.jincheng.R;
import com.selvabex.view.CheckImageView;

public class BigPicShowActivity$$ViewBinder<T extends BigPicShowActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.right_check_iv, "field 'right_check_iv'");
    target.right_check_iv = finder.castView(view, R.id.right_check_iv, "field 'right_check_iv'");
    view = finder.findRequiredView(source, R.id.left_rela, "method 'setback'");
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap calls setback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setback();
      }
    });
    view = finder.findRequiredView(source, R.id.right_rela, "method 'setcheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setcheck();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.right_check_iv = null;
  }
}
