/*
 * Names a group of contacts and holds its members. getChildCount is the list's size, so the list
 * must not be null.
 */
package com.selvabex.beans;

import java.util.List;

/**
 * 联系人分组
 */
public class ContactGroup {
    private String name;
    private List<ContactMember> memberList;

    public ContactGroup(String name, List<ContactMember> memberList) {
        this.name = name;
        this.memberList = memberList;
    }

    public String getName() {
        return name;
    }

    public int getChildCount() {
        return memberList.size();
    }

    public List<ContactMember> getMemberList() {
        return memberList;
    }
}
