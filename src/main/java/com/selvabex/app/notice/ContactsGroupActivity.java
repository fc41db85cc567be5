/*
 * Layout setup comes before the toolbar. initAll builds the list with its header and adapter,
 * reads the type, and either shows that type's cache or starts a request; initSQToolbar then reads
 * the type again for the title. onSuccess parses the reply into the list, hands it to the adapter
 * and stores it as the shared cache picked by the task name. onError ends the pull indicator and
 * shows a toast. onResume refills from the cache only when contactGroupList is null.
 */
package com.selvabex.app.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selvabex.app.notice.adapter.ContactsAdapter;
import com.selvabex.base.Variables;
import com.selvabex.base.activity.WcfActivity;
import com.selvabex.beans.ContactGroup;
import com.selvabex.jincheng.R;
import com.selvabex.json.JsonParser;
import com.selvabex.net.loading.interf.WcfTask;
import com.selvabex.net.loading.task.ParamsTask;
import com.selvabex.view.SQToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the contact groups of the "type" extra ("teacher" or "student") in an expandable list,
 * taken from that type's cache in Variables or fetched when that is null. The OK menu writes the
 * adapter's selection to that type's selected list in Variables.
 */
public class ContactsGroupActivity extends WcfActivity {
    private static final String TAG = ContactsGroupActivity.class.getSimpleName();
    @Bind(R.id.ex_refresh_lv)
    PullToRefreshExpandableListView ex_refresh_lv;
    private ExpandableListView ex_lv;
    /**
     * Starts as the empty list given to the adapter in initAbsListView, then holds the cache or
     * the parsed reply; onResume refills it from the cache only when it is null.
     */
    private List<ContactGroup> contactGroupList;
    private ContactsAdapter adapter;
    private ParamsTask contactTask, teaTask, stuTask;
    /**
     * A pull gesture on the list starts a new fetch through refresh.
     */
    private PullToRefreshBase.OnRefreshListener<ExpandableListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
            refresh();
        }
    };
    private TextView groupTitle;
    private String tea_method = "get_contacts_tea";
    private String stu_method = "get_contacts_stu";
    /**
     * refresh() requests with this method name, which getData sets from the type.
     */
    private String method = tea_method;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_contacts_group);
        initAll();
        initSQToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With nothing loaded and no cache yet, the adapter is left as it is; otherwise the
        // current list is pushed to it again.
        if (contactGroupList == null) {
            if (getCache() == null)
                return;
            contactGroupList = getCache();
        }
        adapter.notifyDataSetChanged(contactGroupList);
    }

    /**
     * Reads the type extra, sets method and the header title, and returns the toolbar title. The
     * launching intent must carry extras, and groupTitle must already exist, so addHeader has to
     * run first. Any type other than "student", including null, counts as teachers.
     */
    private String getData() {
        type = getIntent().getExtras().getString("type");
        if (isStudent()) {
            method = stu_method;
            groupTitle.setText("班级");
            return "学校学生";
        }
        method = tea_method;
        groupTitle.setText("部门");
        return "学校教师";
    }

    private boolean isStudent() {
        return "student".equals(type);
    }

    /** This type's cached groups; null until fetched. */
    private List<ContactGroup> getCache() {
        return isStudent() ? Variables.stuContactList : Variables.teaContactList;
    }


    private void initSQToolbar() {
        assert toolbar != null;
        String title = getData();
        toolbar.setTitle(title);
        toolbar.addMenuText(2, R.string.app_ok);
        toolbar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case 2:
                        // The adapter's selection replaces this type's shared selected list, which
                        // ChooesContactsActivity then counts.
                        if (isStudent())
                            Variables.stuSelectedList = adapter.getSelectedMembers();
                        else
                            Variables.teaSelectedList = adapter.getSelectedMembers();
                        setResult(RESULT_OK);
                        onPageBack();
                        break;
                }
            }
        });
    }

    private void initAll() {
        // initAbsListView comes first because getData writes to the header's groupTitle and the
        // cache branch uses the adapter.
        initAbsListView();
        getData();
        if (getCache() != null) {
            contactGroupList = getCache();
            adapter.notifyDataSetChanged(contactGroupList);
        } else {
            refresh();
        }
    }

    private void initAbsListView() {
        // The wrapper holds the real ExpandableListView, which takes the header and the adapter.
        ex_lv = ex_refresh_lv.getRefreshableView();
        ex_refresh_lv.setOnRefreshListener(onRefreshListener);
        addHeader();
        contactGroupList = new ArrayList<>();
        adapter = new ContactsAdapter(this, contactGroupList);
        ex_lv.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    private void addHeader() {
        // Inflating with no parent drops the layout's root parameters, so width and height are set
        // by hand before the header is added.
        View view = LayoutInflater.from(this).inflate(R.layout.notice_include_seach, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ex_lv.addHeaderView(view);
        groupTitle = (TextView) view.findViewById(R.id.group_type);
    }

    public void autoRefresh() {
        // Ends any running refresh before putting the list into the refreshing state again.
        ex_refresh_lv.onRefreshComplete();
        ex_refresh_lv.setRefreshing();
    }

    /**
     * Requests with the session key as the only parameter, using the method chosen by getData.
     */
    private void refresh() {
        Object[] params = {Variables.userInfo.getSession_key()};
        // The empty task name marks the teachers' request. onSuccess stores results under that
        // name in teaContactList and results under any other name in stuContactList.
        contactTask = new ParamsTask(params, method, isStudent() ? "stuTask" : "");
        execute(contactTask);

    }

    @Override
    public boolean onSuccess(String result, WcfTask wcfTask) {
        toast("获取列表成功");
        String taskName = wcfTask.getName();
        elog(result);
        // The pull indicator is dismissed before parsing, whatever the reply holds.
        ex_refresh_lv.onRefreshComplete();
        // The parsed list replaces whatever was shown, and the same list object becomes the shared
        // cache below.
        contactGroupList = JsonParser.getTeacherContactsList(result);
        adapter.notifyDataSetChanged(contactGroupList);
        if (taskName.equals(""))
            Variables.teaContactList = contactGroupList;
        else
            Variables.stuContactList = contactGroupList;
        return false;
    }

    @Override
    public void onError(WcfTask wcfTask) {
        // A failed request ends the pull indicator and leaves the list and the cache unchanged.
        ex_refresh_lv.onRefreshComplete();
        toast("网络异常,获取联系人失败 ");
    }

    private void getContact() {
        Object[] params = {Variables.userInfo.getSession_key()};
        teaTask = new ParamsTask(params, tea_method, "teaTask");
        if (Variables.teaContactList == null) {
            execute(teaTask);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The search screen receives the same type, so it searches the same cache.
            case R.id.search_tv:
                Intent intent = new Intent(ContactsGroupActivity.this, ContactsSearchActivity.class);
                Bundle b = new Bundle();
                b.putString("type", type);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // clearSelect is called on every pause, including when the search screen opens over this
        // one.
        adapter.clearSelect();
    }
}
