/*
 * Binds each PhotoAlbum to a row of album_item. renderData writes the album's name and its photo
 * count into the two views that getResInfo asks the base adapter to find and cache.
 */
package com.selvabex.app;

import android.content.Context;
import android.widget.TextView;

import com.selvabex.base.adapter.AbstractAdapter;
import com.selvabex.beans.PhotoAlbum;
import com.selvabex.jincheng.R;

import java.util.List;

/**
 * 相册列表: each album's name and photo count
 */
public class AlbumAllAdapter extends AbstractAdapter<PhotoAlbum> {
    public AlbumAllAdapter(Context context, List<PhotoAlbum> listDatas) {
        super(context, listDatas);
    }

    @Override
    public void renderData(int position, DataViewHolder holder, List<PhotoAlbum> listDatas) {
        PhotoAlbum album = listDatas.get(position);
        holder.getView(TextView.class, R.id.album_name).setText(album.getName());
        // An album with 3 photos shows "3张". The size is read on each bind, so the count is
        // current whenever the row is redrawn.
        holder.getView(TextView.class, R.id.album_count).setText(album.getPhotoList().size() + "张");
    }

    @Override
    public ResInfo getResInfo() {
        ResInfo info = new ResInfo();
        info.layout = R.layout.album_item;
        info.initIds = new int[]{R.id.album_name, R.id.album_count};
        return info;
    }
}
