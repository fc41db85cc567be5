package com.selvabex.base.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selvabex.jincheng.R;
import com.selvabex.view.SQToolBar;

/**
 * 所有页面的基类: binds the layout's views through the screen's $$ViewBinder.
 */
public class BaseActivity extends Activity {
    protected Activity mActivity = this;
    /** The bar with id toolbar; null on screens that draw their own. */
    protected SQToolBar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void elog(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    public void onPageBack() {
        finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }
}
