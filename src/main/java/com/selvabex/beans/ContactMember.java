/*
 * A contact's name plus a selection flag that starts false. The contacts list rows toggle it and
 * clearSelect resets it.
 */
package com.selvabex.beans;

/**
 * 联系人
 */
public class ContactMember {
    private String memberName;
    private boolean selected;

    public ContactMember(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
