package com.selvabex.app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvabex.beans.ContactMember;

import java.util.List;

/**
 * 联系人搜索结果
 */
public class SearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ContactMember> memberList;

    public SearchAdapter(Context context, List<ContactMember> memberList) {
        inflater = LayoutInflater.from(context);
        this.memberList = memberList;
    }

    public void notifyDataSetChanged(List<ContactMember> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public ContactMember getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText(getItem(position).getMemberName());
        return convertView;
    }
}
