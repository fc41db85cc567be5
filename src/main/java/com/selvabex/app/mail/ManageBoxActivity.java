/*
 * Shows the mailbox letters in a pull-to-refresh list and lets a manager reply to, publish, forbid
 * or delete each one. Every action builds a ParamsTask that names a remote method and carries
 * session_key as its first argument, then runs it through execute. The outcome arrives in
 * onSuccess or onError, which branch on the name the task was given. The flag isRefreshing marks a
 * request in flight: refresh, loadMore, release, forbid, delete and reply set it, and both
 * callbacks clear it. curPosition records the row an action targets so the callback can update
 * that list element.
 */
package com.selvabex.app.mail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvabex.animation.ViewExpandAnimation;
import com.selvabex.app.mail.adapter.ManageBoxAdapter;
import com.selvabex.base.Variables;
import com.selvabex.base.activity.PullToRefreshActivity;
import com.selvabex.base.adapter.AbstractAdapter;
import com.selvabex.beans.BoxLetter;
import com.selvabex.dialog.EditDialog;
import com.selvabex.exafunction.PullToRefreshFunction;
import com.selvabex.jincheng.R;
import com.selvabex.json.JsonParser;
import com.selvabex.net.loading.interf.WcfTask;
import com.selvabex.net.loading.task.ParamsTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 信箱管理
 */
public class ManageBoxActivity extends PullToRefreshActivity
{
    private static final String TAG = ManageBoxActivity.class.getSimpleName();

    private PullToRefreshListView refresh_lv;
    private ManageBoxAdapter adapter;
    private List<BoxLetter> boxLetterList = new ArrayList<>();
    private boolean isRefreshing;
    private WcfTask refreshTask;
    private WcfTask loadMoreTask;
    private WcfTask replyTask;
    private WcfTask releaseTask;
    private WcfTask forbidTask;
    private WcfTask deleteTask;

    /**
     * The zero-based page index sent to getwords; pageSize is the page length.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    private String session_key;
    private final String getwords = "getwords";
    private final String installCommentStatus = "installCommentStatus";
    private final String reply_words = "reply_words";
    /**
     * Page index of the last list load that succeeded, read back from that task's params. onError
     * restores pageIndex to it. For example, after page 1 loads, a failed load-more of page 2
     * resets pageIndex to 1, so the next pull-up asks for page 2 again.
     */
    private int oldPage;

    private EditDialog editDialog;
    private String reply;
    private int curPosition;
    private AbstractAdapter<BoxLetter>.DataViewHolder holderTag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_manage_box);
        // A missing session key becomes an empty string, so no task is built with a null first
        // parameter.
        session_key = Variables.userInfo.getSession_key() == null ? "" : Variables.userInfo.getSession_key();
        initAll();
    }

    private void initAll()
    {
        // autoRefreshing comes last because it uses refresh_lv, which initListViews assigns.
        initSQToolbar();
        initViews();
        initListViews();
        initDialog();
        autoRefreshing();
    }

    private void initSQToolbar()
    {
        assert toolbar != null;
        toolbar.setTitle("信箱管理");
    }

    private void initViews()
    {

    }

    private void initListViews()
    {
        refresh_lv = (PullToRefreshListView) findViewById(R.id.refresh_lv);

        // The adapter starts over the empty list. A refresh later replaces boxLetterList with a
        // new list, which is why onSuccess passes the current list to notifyDataSetChanged.
        adapter = new ManageBoxAdapter(this, boxLetterList);
        refresh_lv.setAdapter(adapter);

        // Three inputs are wired here: button clicks inside a row go to onAdapterListenner, pull
        // gestures go to onRefreshListener, and row taps go to onItemClickListener.
        adapter.setOnAdapterListenner(onAdapterListenner);
        refresh_lv.setOnRefreshListener(onRefreshListener);
        refresh_lv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 自动下拉刷新
     */
    private void autoRefreshing()
    {
        // Nothing else starts the first load. setRefreshing only shows the header and calls no
        // listener, so refresh() is started here.
        refresh_lv.onRefreshComplete();
        refresh_lv.setRefreshing();
        refresh();
    }

    private void initDialog()
    {
        editDialog = new EditDialog(this);
        editDialog.setOnEditDialogListener(listener);
    }

    /**
     * 回复
     */
    private void reply()
    {
        // reply does not check the flag itself. Its dialog only opens when no task is running, and
        // curPosition was set when it opened.
        isRefreshing = true;
        reply = editDialog.getEditContent();

        // reply_words takes the session key, the letter id and the reply text, in that order.
        Object[] params = new Object[]{session_key, boxLetterList.get(curPosition).getId(), reply};
        replyTask = new ParamsTask(params, reply_words, "replyTask");
        execute(replyTask);
    }

    /**
     * 发布
     */
    private void release(BoxLetter letter, int position)
    {
        if (!isRefreshing)
        {
            curPosition = position;
            isRefreshing = true;
            // installCommentStatus carries the new status as its third parameter: "1" publishes,
            // "0" forbids and "2" deletes. onSuccess writes "1" or "0" back into the local letter.
            Object[] params = new Object[]{session_key, letter.getId(), "1"};
            releaseTask = new ParamsTask(params, installCommentStatus, "releaseTask");
            execute(releaseTask);
        }
    }

    /**
     * 禁用
     */
    private void forbid(BoxLetter letter, int position)
    {
        if (!isRefreshing)
        {
            curPosition = position;
            isRefreshing = true;
            Object[] params = new Object[]{session_key, letter.getId(), "0"};
            forbidTask = new ParamsTask(params, installCommentStatus, "forbidTask");
            execute(forbidTask);
        }
    }

    /**
     * 删除
     */
    private void delete(BoxLetter letter, int position)
    {
        if (!isRefreshing)
        {
            curPosition = position;
            isRefreshing = true;
            Object[] params = new Object[]{session_key, letter.getId(), "2"};
            deleteTask = new ParamsTask(params, installCommentStatus, "deleteTask");
            execute(deleteTask);
        }
    }

    /**
     * 下拉刷新
     */
    private void refresh()
    {
        if (!isRefreshing)
        {
            // A refresh always restarts at page 0, and its result replaces the whole list.
            pageIndex = 0;
            isRefreshing = true;
            Object[] params = new Object[]{session_key, pageIndex, pageSize};
            refreshTask = new ParamsTask(params, getwords, "refreshTask");
            execute(refreshTask);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore()
    {
        if (!isRefreshing)
        {
            // The page number advances before the request is sent. If the request fails, onError
            // moves it back to oldPage.
            pageIndex++;
            isRefreshing = true;
            Object[] params = new Object[]{session_key, pageIndex, pageSize};
            loadMoreTask = new ParamsTask(params, getwords, "loadMoreTask");
            execute(loadMoreTask);
        }
    }

    @Override
    public boolean onSuccess(String result, WcfTask task)
    {
        Log.e(TAG, result);
        String what = task.getName();
        if (what.equals("refreshTask") || what.equals("loadMoreTask"))
        {
            // Index 1 of both load tasks' params is pageIndex, autoboxed when the array was built
            // and unboxed here.
            oldPage = (int) task.getParams()[1];
            List<BoxLetter> list = JsonParser.getBoxLetterList(result);

            // A page shorter than pageSize means there is nothing more, so pull-up is switched
            // off; a full page of 10 turns it back on. When the total is an exact multiple of 10,
            // one extra empty page is fetched before pull-up stops.
            if (list.size() < pageSize)
                refresh_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else
                refresh_lv.setMode(PullToRefreshBase.Mode.BOTH);

            if (what.equals("refreshTask"))
            {
                // The list is replaced, not merged, so rows from earlier pages are dropped on
                // every refresh.
                boxLetterList = list;
                if (list.size() == 0)
                    toast("暂无留言");

                //刷新更新时间
                updateRefreshTime();
            }
            else
            {
                // A loaded page is appended after the rows already shown.
                boxLetterList.addAll(list);
                if (list.size() < pageSize)
                    toast("留言全部加载完毕");
            }

        }
        else if (what.equals("releaseTask"))
        {
            // Publish and forbid count as successful only when the result is exactly "true". Only
            // the local status changes, and the row redraws through the shared notify call at the
            // end.
            if (result.equals("true"))
                boxLetterList.get(curPosition).setStatus("1");
            else
                toast("发布失败");
        }
        else if (what.equals("forbidTask"))
        {
            if (result.equals("true"))
                boxLetterList.get(curPosition).setStatus("0");
            else
                toast("禁止失败");
        }
        else if (what.equals("deleteTask"))
        {
            if (result.equals("true"))
            {
                // Removing the letter moves later rows up by one. setPosition(-1) leaves mPosition
                // at -1 whatever it was before, so no other row opens in the deleted row's place.
                boxLetterList.remove(curPosition);
                adapter.setPosition(-1);
            }
            else
                toast("删除留言失败");
        }
        else if (what.equals("replyTask"))
        {
            // Unlike the status actions, a reply is judged by JsonParser.isSuccess. The dialog
            // closes only on success, so a failed reply keeps its typed text.
            if (JsonParser.isSuccess(result))
            {
                boxLetterList.get(curPosition).setReply_content(reply);
                toast("回复成功");
                editDialog.dismiss();
            }
            else
                toast("回复失败");
        }
        // Every task name ends here: the refresh indicator stops, the busy flag clears and the
        // list redraws.
        refresh_lv.onRefreshComplete();
        isRefreshing = false;
        adapter.notifyDataSetChanged(boxLetterList);
        return false;
    }

    @Override
    public void onError(WcfTask task)
    {
        refresh_lv.onRefreshComplete();
        isRefreshing = false;
        String what = task.getName();
        if (what.equals("loadMoreTask"))
        {
            pageIndex = oldPage;
            toast("网络异常,加载更多失败");
        }
        else if (what.equals("refreshTask"))
        {
            // A failed refresh also undoes the reset to page 0 made by refresh(), so a later
            // load-more continues after the last page that was actually shown.
            pageIndex = oldPage;
            toast("网络异常，刷新列表失败");
        }
        else if (what.equals("releaseTask"))
            toast("网络异常，发布失败");
        else if (what.equals("forbidTask"))
            toast("网络异常，禁止失败");
        else if (what.equals("deleteTask"))
            toast("网络异常，删除失败");
        else if (what.equals("replyTask"))
            toast("网络异常，回复失败");
    }

    @Override
    protected PullToRefreshFunction.PullToRefreshInfo getPullToRefreshInfo()
    {
        PullToRefreshFunction.PullToRefreshInfo info = new PullToRefreshFunction.PullToRefreshInfo();
        info.timePrefName = TAG;
        info.refresh_lv = refresh_lv;
        return info;
    }

    private EditDialog.OnEditDialogListener listener = new EditDialog.OnEditDialogListener()
    {

        @Override
        public void OnClick(View v)
        {
            switch (v.getId())
            {
                // Only the dialog's OK button sends the reply. Clicks on any other view in the
                // dialog are ignored.
                case R.id.popu_ok:
                    reply();
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The adapter index is one less than the clicked list position. setPosition toggles,
            // so tapping the open row again marks no row as open.
            adapter.setPosition(position - 1);
            // holderTag still holds the previously tapped row. Its menu is animated only when it
            // is currently showing.
            if (holderTag != null)
            {
                LinearLayout lila = holderTag.getView(LinearLayout.class, R.id.pull_menu);
                if (lila != null && lila.getVisibility() != View.GONE)
                    lila.startAnimation(new ViewExpandAnimation(lila));
            }

            // The tapped row's holder is kept, so the next tap can animate this row's menu.
            holderTag = (AbstractAdapter.DataViewHolder) view.getTag();
            LinearLayout pull_menu_lila = holderTag.getView(LinearLayout.class, R.id.pull_menu);
            ViewExpandAnimation animation = new ViewExpandAnimation(pull_menu_lila);
            pull_menu_lila.startAnimation(animation);
        }
    };

    private AbstractAdapter.OnAdapterListenner<BoxLetter> onAdapterListenner = new AbstractAdapter.OnAdapterListenner<BoxLetter>()
    {
        @Override
        public void onAdapterClick(View parentView, int parentPosition, List<BoxLetter> list, AbstractAdapter<BoxLetter> adapter, AbstractAdapter<BoxLetter>.DataViewHolder holder)
        {
            BoxLetter data = list.get(parentPosition);
            switch (parentView.getId())
            {
                case R.id.reply_tv:
                    // The reply button only opens the dialog, and only while no task is running.
                    // The request is sent later from the dialog's OK button, using the curPosition
                    // stored here.
                    if (!isRefreshing)
                    {
                        curPosition = parentPosition;
                        editDialog.showAtBottom();
                    }
                    break;
                case R.id.release_tv:
                    // Status "0" means forbidden, so that row's button publishes. Any other status
                    // forbids instead: a letter with status "1" sends "0".
                    if (data.getStatus().equals("0"))
                        release(data, parentPosition);
                    else
                        forbid(data, parentPosition);
                    break;
                case R.id.delete_tv:
                    delete(data, parentPosition);
                    break;
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // refresh and loadMore repeat this check themselves, so a gesture made during a
            // running task is dropped.
            if (!isRefreshing)
                refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            if (!isRefreshing)
                loadMore();
        }
    };
}
