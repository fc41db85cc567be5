/*
 * On creation getData flattens the cached groups into sourceDataList before the search field gets
 * a text watcher that runs filterData on each change. filterData collects matches into a new list
 * and passes it to the SearchAdapter, switching between the list and a no-match tip. The toolbar
 * menu only leaves the screen; nothing is written back to Variables and no result is set.
 */
package com.selvabex.app.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selvabex.app.notice.adapter.SearchAdapter;
import com.selvabex.base.Variables;
import com.selvabex.base.activity.BaseActivity;
import com.selvabex.beans.ContactGroup;
import com.selvabex.beans.ContactMember;
import com.selvabex.jincheng.R;
import com.selvabex.listener.EmptyTextWatcher;
import com.selvabex.tools.CharacterParser;
import com.selvabex.view.ClearEditText;
import com.selvabex.view.SQToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches members flattened from the cached groups picked by the "type" extra. A name matches by
 * substring or by a prefix of its getSpelling form.
 */
public class ContactsSearchActivity extends BaseActivity {
    @Bind(R.id.clear_et)
    ClearEditText clear_et;
    private SearchAdapter adapter;
    private ListView listView;
    private CharacterParser characterParser;
    /**
     * Only the adapter's first list; filterData hands the adapter new lists and never writes to
     * this one.
     */
    private List<ContactMember> contactList = new ArrayList<>();
    private TextView tips_tv;
    private String type;
    /**
     * All members of the chosen groups, filled once in onCreate and only read by filterData.
     */
    private List<ContactMember> sourceDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_search);
        characterParser = new CharacterParser();
        initAll();
    }

    private void initAll() {
        // getData runs before initView so that sourceDataList is filled before any text change
        // filters it.
        getData();
        initView();
        initAbsListView();
        initSQToolbar();
    }

    private void initSQToolbar() {
        assert toolbar != null;
        // The listener leaves on any menu position, not only the OK item at position 1.
        toolbar.addMenuText(1, R.string.app_ok);
        toolbar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View view, int position) {
                onPageBack();
            }
        });
    }

    private void getData() {
        // The chosen cache must be non-null here, since getMemberList iterates it directly. A type
        // other than "teacher" or "student" merges both caches, teachers first.
        type = getIntent().getExtras().getString("type");
        Log.e("zxx", "type--" + type);
        if (type.equals("teacher"))
            sourceDataList = getMemberList(Variables.teaContactList);
        else if (type.equals("student"))
            sourceDataList = getMemberList(Variables.stuContactList);
        else {
            List<ContactGroup> list = new ArrayList<>();
            list.addAll(Variables.teaContactList);
            list.addAll(Variables.stuContactList);
            sourceDataList = getMemberList(list);
        }
    }

    private void initView() {
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        clear_et.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }
        });
    }

    private void initAbsListView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new SearchAdapter(this, contactList);
        listView.setAdapter(adapter);
    }

    private void filterData(String filterStr) {
        // A new list each call, so the list the adapter last got is never changed under it.
        List<ContactMember> filterDataList = new ArrayList<>();
        filterDataList.clear();
        if (!TextUtils.isEmpty(filterStr)) {
            for (ContactMember contactMember : sourceDataList) {
                String name = contactMember.getMemberName();
                // Both tests are case-sensitive. The name may match at any position, but the
                // getSpelling form only matches from its start.
                if (name.indexOf(filterStr) != -1 || characterParser.getSpelling(name).startsWith(filterStr)) {
                    filterDataList.add(contactMember);
                }
            }
            // With no match the tip shows and the list is hidden, and the adapter keeps its
            // previous rows until the next match.
            if (filterDataList.size() == 0) {
                tips_tv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                Log.e("zxx", "listview--");
                tips_tv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged(filterDataList);
            }
        } else {
            // Empty text shows an empty list, not every member.
            tips_tv.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged(filterDataList);
        }
    }

    /**
     * Flattens groups in order and skips those whose getChildCount is zero; groups with 2, 0 and 3
     * children give 5 members.
     */
    private List<ContactMember> getMemberList(List<ContactGroup> groupList) {
        List<ContactMember> memberList = new ArrayList<>();
        for (ContactGroup contactGroup : groupList) {
            if (contactGroup.getChildCount() != 0)
                memberList.addAll(contactGroup.getMemberList());
        }
        return memberList;
    }
}
