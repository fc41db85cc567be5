/*
 * An album's name and its photos. AlbumAllAdapter shows the size of this list as the album's
 * count.
 */
package com.selvabex.beans;

import java.util.List;

/**
 * 相册
 */
public class PhotoAlbum {
    private String name;
    private List<Photo> photoList;

    public PhotoAlbum(String name, List<Photo> photoList) {
        this.name = name;
        this.photoList = photoList;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }
}
