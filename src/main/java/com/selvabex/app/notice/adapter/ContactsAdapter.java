/*
 * Feeds an expandable list with contact groups as headers and their members as checkable rows.
 * Selection lives on the ContactMember objects, not in the adapter. A row click flips the member's
 * flag, getSelectedMembers walks every group to collect the flagged ones, and clearSelect resets
 * them all.
 */
package com.selvabex.app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selvabex.beans.ContactGroup;
import com.selvabex.beans.ContactMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人分组: groups and their members; tapping a member ticks it.
 */
public class ContactsAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<ContactGroup> groupList;

    public ContactsAdapter(Context context, List<ContactGroup> groupList) {
        inflater = LayoutInflater.from(context);
        this.groupList = groupList;
    }

    /**
     * Swaps in a new group list and redraws. Selection follows the member objects, so only members
     * present in the new list keep their ticks.
     */
    public void notifyDataSetChanged(List<ContactGroup> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    /**
     * Collects members in group order, then member order. A member object listed in two groups is
     * added once per group.
     */
    public List<ContactMember> getSelectedMembers() {
        List<ContactMember> selected = new ArrayList<>();
        for (ContactGroup group : groupList)
            for (ContactMember member : group.getMemberList())
                if (member.isSelected())
                    selected.add(member);
        return selected;
    }

    /**
     * Resets every flag, then redraws so that checkmarks already on screen clear as well.
     */
    public void clearSelect() {
        for (ContactGroup group : groupList)
            for (ContactMember member : group.getMemberList())
                member.setSelected(false);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getChildCount();
    }

    @Override
    public ContactGroup getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ContactMember getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, in keeping with hasStableIds returning false. Child ids repeat
        // from one group to the next.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ContactGroup group = getGroup(groupPosition);
        ((TextView) convertView).setText(group.getName() + " (" + group.getChildCount() + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        final ContactMember member = getChild(groupPosition, childPosition);
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(member.getMemberName());
        // The check state is reapplied from the member on every bind, because convertView may be a
        // recycled row that last showed someone else.
        tv.setChecked(member.isSelected());
        // A fresh listener is set on each bind so that a recycled row toggles the member it now
        // shows. The click updates the view directly instead of notifying the adapter.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member.setSelected(!member.isSelected());
                ((CheckedTextView) v).setChecked(member.isSelected());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
