/*
 * Pages through a snapshot of the currently selected photos at full size and lets the user drop or
 * re-add each one. onCreate runs getData, initViews and initViewPager in that order, because the
 * title and the pager both need the copied list and the start index. The page listener keeps
 * mPosition and the check mark in step with the visible page. setcheck edits the shared
 * Variables.selectedPhotoList and the Photo's own flag for that page.
 */
package com.selvabex.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvabex.base.Variables;
import com.selvabex.base.activity.BaseActivity;
import com.selvabex.beans.Photo;
import com.selvabex.jincheng.R;
import com.selvabex.view.CheckImageView;

import java.util.ArrayList;
import java.util.List;

public class BigPicShowActivity extends BaseActivity {
    private TextView head_title;
    private ViewPager viewPager;
    private BigPicPagerAdapter adapter;
    private List<Photo> photoList;
    private int mPosition = 0;
    @Bind(R.id.right_check_iv)
    CheckImageView right_check_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_pic_show);
        initAll();
    }

    private void initAll() {
        getData();
        initViews();
        initViewPager();
    }

    private void getData() {
        Bundle b = getIntent().getExtras();
        // A copy, so removing a photo from the shared selection in setcheck does not remove its
        // page from the pager.
        photoList = new ArrayList<Photo>(Variables.selectedPhotoList);
        mPosition = b.getInt("position");
    }

    private void initViews() {
        head_title = (TextView) findViewById(R.id.head_title);
        // The int sum runs before the string join: start index 2 of 5 photos shows "3/5".
        head_title.setText(mPosition + 1 + "/" + photoList.size());
        head_title.setVisibility(View.VISIBLE);
        // The list is built from the selected photos, so the first photo shown starts checked.
        right_check_iv.setChecked(true);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new BigPicPagerAdapter(this, photoList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mPosition);
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            head_title.setText(position + 1 + "/" + photoList.size());
            right_check_iv.setChecked(photoList.get(position).isSelected());
            mPosition = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    @OnClick(R.id.left_rela)
    void setback() {
        setResult(RESULT_OK);
        onPageBack();
    }

    /**
     * check
     */
    @OnClick(R.id.right_rela)
    void setcheck() {
        Photo selectedPhoto = photoList.get(mPosition);
        if(selectedPhoto.isSelected()){
            Variables.selectedPhotoList.remove(selectedPhoto);
        }else{
            Variables.selectedPhotoList.add(selectedPhoto);
        }
        // The check mark takes the new state before the flag flips: a selected photo is removed
        // from the shared list, shown unchecked, then marked unselected.
        right_check_iv.setChecked(!selectedPhoto.isSelected());
        selectedPhoto.setSelected(selectedPhoto.isSelected() ? false:true);
    }

}
