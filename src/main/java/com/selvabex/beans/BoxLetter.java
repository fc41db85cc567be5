/*
 * One mailbox message as parsed from the service: its id, its text, a reply text that JsonParser
 * sets to "" when absent, and a status string. Only the reply and the status can change after
 * creation.
 */
package com.selvabex.beans;

/**
 * 信箱留言; status "1" released, "0" held back
 */
public class BoxLetter {
    private String id;
    private String words_content;
    private String reply_content;
    private String status;

    public BoxLetter(String id, String words_content, String reply_content, String status) {
        this.id = id;
        this.words_content = words_content;
        this.reply_content = reply_content;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getWords_content() {
        return words_content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
