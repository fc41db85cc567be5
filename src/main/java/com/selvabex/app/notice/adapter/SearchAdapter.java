/*
 * Lists contact search results as one-line rows using the platform's simple_list_item_1 layout.
 * Its text1 view is cached by the base adapter and filled with each member's name.
 */
package com.selvabex.app.notice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvabex.base.adapter.AbstractAdapter;
import com.selvabex.beans.ContactMember;

import java.util.List;

/**
 * 联系人搜索结果
 */
public class SearchAdapter extends AbstractAdapter<ContactMember> {
    public SearchAdapter(Context context, List<ContactMember> memberList) {
        super(context, memberList);
    }

    @Override
    public void renderData(int position, DataViewHolder holder, List<ContactMember> listDatas) {
        // No click ids are declared, so the base adapter attaches no per-view click handlers to
        // these rows.
        holder.getView(TextView.class, android.R.id.text1).setText(listDatas.get(position).getMemberName());
    }

    @Override
    public ResInfo getResInfo() {
        ResInfo info = new ResInfo();
        info.layout = android.R.layout.simple_list_item_1;
        info.initIds = new int[]{android.R.id.text1};
        return info;
    }
}
