/*
 * Pages through a list of Photo objects, one ImageView per page. Each page decodes its photo's
 * file into a bitmap, fits it centered and adds it to the pager's container. destroyItem removes
 * it again, and the page view itself is the key the pager matches.
 */
package com.selvabex.app;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvabex.beans.Photo;

import java.util.List;

/**
 * 大图浏览: one image a photo, decoded from its file and shown whole
 */
public class BigPicPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Photo> photoList;

    public BigPicPagerAdapter(Context context, List<Photo> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decoding runs each time a page is created. BitmapFactory returns null for a file it
        // cannot decode, which leaves the page blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(photoList.get(position).getPath()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check is all the pager needs.
        return view == object;
    }
}
