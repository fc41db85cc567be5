/*
 * Binds the toolbar field of any BaseActivity to the view with id toolbar, leaving the field null
 * when the layout has none, and clears it again on unbind.
 */
package com.selvabex.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvabex.jincheng.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The bar is optional: the photo screens have none.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
