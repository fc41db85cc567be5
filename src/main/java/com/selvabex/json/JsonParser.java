/*
 * Reads service answers of the form {success, data}. isSuccess is false for unparseable text and
 * for a missing success field. Both list parsers go through getData, which turns a parse failure
 * or a missing data array into an empty array, so they return an empty list instead of throwing.
 */
package com.selvabex.json;

import com.selvabex.beans.BoxLetter;
import com.selvabex.beans.ContactGroup;
import com.selvabex.beans.ContactMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务的回答: {"success":true|false,"data":...}
 */
public class JsonParser {

    public static boolean isSuccess(String result) {
        try {
            return new JSONObject(result).optBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }

    /** An answer that is no letter list gives an empty list; a letter without a reply, an empty one. */
    public static List<BoxLetter> getBoxLetterList(String result) {
        List<BoxLetter> list = new ArrayList<>();
        JSONArray data = getData(result);
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            // optString gives "" for a missing field. reply_content is checked with isNull first
            // because optString on a JSON null gives the text "null".
            list.add(new BoxLetter(o.optString("id"), o.optString("words_content"),
                    o.isNull("reply_content") ? "" : o.optString("reply_content"), o.optString("status")));
        }
        return list;
    }

    /** The groups with their members; the students' answer has the same form. */
    public static List<ContactGroup> getTeacherContactsList(String result) {
        List<ContactGroup> list = new ArrayList<>();
        JSONArray data = getData(result);
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            JSONArray members = o.optJSONArray("members");
            List<ContactMember> memberList = new ArrayList<>();
            // A group without a members array gets an empty member list, which getChildCount
            // needs. For example, {"name":"A","members":["x","y"]} gives group A with members x
            // and y.
            for (int j = 0; members != null && j < members.length(); j++)
                memberList.add(new ContactMember(members.optString(j)));
            list.add(new ContactGroup(o.optString("name"), memberList));
        }
        return list;
    }

    private static JSONArray getData(String result) {
        try {
            JSONArray data = new JSONObject(result).optJSONArray("data");
            // optJSONArray returns null when data is absent or not an array.
            return data == null ? new JSONArray() : data;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
