package com.selvabex.base;

import com.selvabex.beans.ContactGroup;
import com.selvabex.beans.ContactMember;
import com.selvabex.beans.Photo;
import com.selvabex.beans.PhotoAlbum;
import com.selvabex.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面共享的状态
 */
public class Variables {
    /** Filled by the screen that opens AlbumAllActivity. */
    public static List<PhotoAlbum> allPhotoAlbumList = new ArrayList<>();
    public static List<Photo> selectedPhotoList = new ArrayList<>();
    /** Set by the sign-in; null while signed out. */
    public static UserInfo userInfo;
    /** "true" or "false" once the service was asked, null before. */
    public static String isBoss;
    public static List<ContactMember> teaSelectedList = new ArrayList<>();
    public static List<ContactMember> stuSelectedList = new ArrayList<>();
    /** Null until fetched. */
    public static List<ContactGroup> teaContactList;
    public static List<ContactGroup> stuContactList;
}
