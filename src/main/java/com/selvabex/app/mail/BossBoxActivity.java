/*
 * Shows the box letters in a paged pull-to-refresh list. Tapping a letter opens a detail dialog, a
 * tips row opens a tips dialog, and a manage-box menu entry appears only when the isBoss check
 * passes. Each resume reloads page 0. Pull-down calls refresh and pull-up calls loadMore, and both
 * send the same remote method with the session key, page index and page size. onSuccess and
 * onError route each result by task name: the list task replaces the data, the load-more task
 * appends to it, and the isBoss task caches its answer in Variables.isBoss.
 */
package com.selvabex.app.mail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvabex.app.mail.adapter.BossBoxAdapter;
import com.selvabex.base.Variables;
import com.selvabex.base.activity.PullToRefreshActivity;
import com.selvabex.beans.BoxLetter;
import com.selvabex.dialog.AbstractDialog;
import com.selvabex.dialog.MyDialog;
import com.selvabex.exafunction.PullToRefreshFunction;
import com.selvabex.jincheng.R;
import com.selvabex.json.JsonParser;
import com.selvabex.net.loading.interf.WcfTask;
import com.selvabex.net.loading.task.ParamsTask;
import com.selvabex.view.SQToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：留言箱
 */
public class BossBoxActivity extends PullToRefreshActivity {

    private static final String TAG = BossBoxActivity.class.getSimpleName();
    private List<BoxLetter> boxLetterList = new ArrayList<>();
    private BossBoxAdapter adapter;
    private PullToRefreshListView refresh_lv;
    private TextView manageBox;

    private ParamsTask getListTask;
    private ParamsTask loadMoreTask;
    private ParamsTask isBossTask;
    /**
     * refresh and loadMore both call this remote method, and their tasks differ only by the name
     * string that onSuccess and onError switch on.
     */
    private String method = "getpagewords";
    private String isboss = "isBoss";

    private String session_key = "";
    /**
     * The next page to request. refresh resets it to 0, loadMore increments it before sending, and
     * onError restores it from oldPage.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    /**
     * Page index of the last successful list response, read back from the task params. It stays 0
     * until a response arrives.
     */
    private int oldPage;
    /**
     * Index into boxLetterList of the tapped letter. It is set before detailDialog is shown and
     * read in onShowListener.
     */
    private int curPosition = -1;
    private MyDialog detailDialog; //弹出的了留言详情

    private TextView letter_tv;
    private TextView reply_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_boss_box);
        initAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoRefreshing();
    }

    /**
     * Runs on every resume, including the return from LetterEditActivity, so the list reloads each
     * time. Completing first clears any refresh still marked as running, so setRefreshing can
     * show the pull-down header; setRefreshing calls no listener, so the load starts here.
     */
    private void autoRefreshing() {
        refresh_lv.onRefreshComplete();
        refresh_lv.setRefreshing();
        refresh();
    }

    /**
     * The order matters. initToolbar creates manageBox before initViews hides it and initWcf may
     * show it again. initListView sets refresh_lv, which autoRefreshing in onResume needs.
     */
    private void initAll() {
        initToolbar();
        initData();
        initListView();
        initViews();
        initDialog();
        initWcf();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        assert toolbar != null;
        toolbar.setTitle(R.string.boss_box);
        manageBox = toolbar.addMenuText(1, R.string.admin_msg_box);
        toolbar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View v, int position) {
                startActivity(new Intent(mActivity, ManageBoxActivity.class));
            }
        });
    }

    /**
     *  初始化数据
     */
    private void initData() {
        // Without user info, a fixed fallback key is sent instead of a session key.
        if (Variables.userInfo != null) {
            session_key = Variables.userInfo.getSession_key();
        } else {
            session_key = "gus0";
        }
    }

    /**
     * 初始化ListView
     */
    @SuppressLint("InflateParams")
    private void initListView() {
        refresh_lv = (PullToRefreshListView) findViewById(R.id.refresh_lv);
        refresh_lv.setOnRefreshListener(onRefreshListener);
        refresh_lv.setOnItemClickListener(onItemClickListener);

        ListView listView = refresh_lv.getRefreshableView();
        // The header is inflated with a null parent, so the next line gives it list layout params
        // that make it fill the width.
        View headerView = LayoutInflater.from(this).inflate(R.layout.mail_layout_bossbox_header, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(headerView);

        adapter = new BossBoxAdapter(this, boxLetterList);
        refresh_lv.setAdapter(adapter);
    }

    private void initViews() {
        manageBox.setVisibility(View.GONE);
        LinearLayout tip_lila = (LinearLayout) findViewById(R.id.tip_lila);
        TextView letter_edit_tv = (TextView) findViewById(R.id.letter_edit_tv);
        tip_lila.setOnClickListener(onclick);
        letter_edit_tv.setOnClickListener(onclick);
    }

    private MyDialog dialog; // 显示的提示dialog

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Both dialogs share onCustomDialogListener, which dismisses on any click and in init
        // wires only the detail dialog's text views.
        dialog = new MyDialog(this, R.layout.mail_layout_leave_letter_tips,
                new int[] {R.id.ok}, new int[] {R.id.ok});
        detailDialog = new MyDialog(this, R.layout.mail_layout_letter_detail_dialog,
                new int[] {R.id.letter_tv, R.id.reply_tv, R.id.ok}, new int[] {R.id.ok});
        detailDialog.setOnShowListener(onShowListener);
        detailDialog.setOnCustomDialogListener(onCustomDialogListener);
        dialog.setOnCustomDialogListener(onCustomDialogListener);
    }

    /**
     * 监听事件
     */
    public View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tip_lila:
                    dialog.showAtCenter();
                    break;
                case R.id.letter_edit_tv:
                    toast("sdasdad");
                    startActivity(new Intent(mActivity, LetterEditActivity.class));
                    break;
            }
        }
    };

    private void initWcf() {
        // Variables.isBoss works as a cache with three states. Null means not yet asked, so the
        // request runs, and onSuccess then stores "true" or "false" so later screens skip it.
        // "false" leaves manageBox hidden as initViews set it.
        if (Variables.isBoss == null) {
            Object[] params = {session_key};
            isBossTask = new ParamsTask(params, isboss, "isBossTask");
            execute(isBossTask);
        } else if (Variables.isBoss.equals("true")) {
            manageBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // pageIndex starts at 0 and pageSize is the page length. Here that means page 0 with 10
        // letters.
        pageIndex = 0;
        Object[] params = {session_key, pageIndex, pageSize};
        getListTask = new ParamsTask(params, method, "getListTask");
        execute(getListTask);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The index is raised before the request. After a refresh of page 0, the first pull-up
        // asks for page 1.
        pageIndex ++;
        Object[] params = {session_key, pageIndex, pageSize};
        loadMoreTask = new ParamsTask(params, method, "loadMoreTask");
        execute(loadMoreTask);
    }

    /**
     * 监听下拉刷新与上拉加载更多
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener =
            new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    refresh();
                }
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadMore();
                }
            };

    /**
     * ListView 每一项的事件监听
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            elog("ppos" + position);
            // The offset of 2 maps a row position to an index in boxLetterList, e.g. position 2
            // gives index 0 and position 5 gives index 3.
            curPosition = position - 2;
            detailDialog.showAtCenter();
        }
    };

    private DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // The same two text views are reused for every letter, so their scroll is reset to the
            // top before the new text goes in.
            BoxLetter boxLetter = boxLetterList.get(curPosition);
            letter_tv.scrollTo(0, 0);
            reply_tv.scrollTo(0, 0);
            letter_tv.setText(boxLetter.getWords_content());
            reply_tv.setText(boxLetter.getReply_content());
        }
    };

    /**
     * dialog点击事件监听
     */
    private AbstractDialog.OnCustomDialogListener onCustomDialogListener = new AbstractDialog.OnCustomDialogListener() {
        @Override
        public void onClick(View v, AbstractDialog myDialog) {
            myDialog.dismiss();
        }

        @Override
        public void init(AbstractDialog myDialog) {
            // Both dialogs call this init, so it checks which one it has. Only the detail dialog
            // holds letter_tv and reply_tv, and ScrollingMovementMethod lets long texts scroll
            // inside it.
            if (myDialog == detailDialog || myDialog.equals(detailDialog)) {
                letter_tv = detailDialog.getView(TextView.class, R.id.letter_tv);
                reply_tv = detailDialog.getView(TextView.class, R.id.reply_tv);
                letter_tv.setMovementMethod(new ScrollingMovementMethod());
                reply_tv.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    };

    @Override
    public boolean onSuccess(String result, WcfTask wcfTask) {
        Log.e(TAG, result);
        // The refresh indicator is completed for every task, including the isBoss check.
        refresh_lv.onRefreshComplete();
        String taskName = wcfTask.getName();

        if (taskName.equals("isBossTask")) {
            if (JsonParser.isSuccess(result)) {
                Variables.isBoss = "true";
                manageBox.setVisibility(View.VISIBLE);
            } else {
                Variables.isBoss = "false";
                manageBox.setVisibility(View.GONE);
            }
        } else {
            // Index 1 of the params is the page index that was sent. Keeping it lets onError roll
            // back, e.g. page 2 loaded, loadMore asks for 3 and fails, pageIndex returns to 2, and
            // the next pull-up asks for 3 again.
            oldPage = (Integer) wcfTask.getParams()[1];
            List<BoxLetter> resultList = JsonParser.getBoxLetterList(result);
            if (taskName.equals("getListTask")) {
                // This replaces the list reference rather than its contents, and the new list is
                // passed to the adapter through notifyDataSetChanged below.
                boxLetterList = resultList;
                if (resultList.size() == 0) {
                    toast("暂无留言");
                }
                updateRefreshTime();
            } else if (taskName.equals("loadMoreTask")) {
                // Appends to the current list, e.g. 10 letters plus a page of 4 gives 14.
                boxLetterList.addAll(resultList);
                if (resultList.size() < pageSize) {
                    toast("全部留言加载完成");
                }
            }
            // A page shorter than pageSize (10) is taken as the last one, so pull-up is disabled.
            // A full page of 10 keeps it on, even if the next page comes back empty.
            if (resultList.size() < pageSize) {
                refresh_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                refresh_lv.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.notifyDataSetChanged(boxLetterList);
        }

        return false;
    }

    @Override
    public void onError(WcfTask wcfTask) {
        refresh_lv.onRefreshComplete();
        String taskName = wcfTask.getName();
        // On failure the index rolls back to the last page that loaded, so a failed pull-up does
        // not skip a page.
        pageIndex = oldPage;
        if (taskName.equals("getListTask")) {
            toast(R.string.fail_refresh);
        } else if (taskName.equals("loadMoreTask")) {
            toast(R.string.fail_loadmore);
        }
    }

    @Override
    protected PullToRefreshFunction.PullToRefreshInfo getPullToRefreshInfo() {
        // Gives the base class the list view and the TAG-named preference used for the refresh
        // time.
        PullToRefreshFunction.PullToRefreshInfo pullInfo = new PullToRefreshFunction.PullToRefreshInfo();
        pullInfo.timePrefName = TAG;
        pullInfo.refresh_lv = refresh_lv;
        return pullInfo;
    }
}
