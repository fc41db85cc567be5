/*
 * Lists every photo album from the shared Variables.allPhotoAlbumList and returns the index of the
 * tapped album to the caller. onCreate inflates the layout and init wires up the list. A click
 * then puts the row index into the launching intent, sets it as the OK result and closes the
 * screen with a closing animation.
 */
package com.selvabex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvabex.base.Variables;
import com.selvabex.base.activity.BaseActivity;
import com.selvabex.jincheng.R;

/**
 * <p/>
 * 显示所有相册
 */
public class AlbumAllActivity extends BaseActivity {

    private ImageView back;

    private ListView album_listview;

    private AlbumAllAdapter adapter;

    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_all);
        init();
    }

    private void init() {
        album_listview = (ListView) findViewById(R.id.album_listview);
        album_listview.setOnItemClickListener(onItemClickListener);
        adapter = new AlbumAllAdapter(this, Variables.allPhotoAlbumList);
        album_listview.setAdapter(adapter);
        // Kept so the click handler can send the result back on the same intent that started this
        // activity.
        intent = getIntent();

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle b = new Bundle();
            // Row index under the key "position"; the receiver reads it back from the extras of
            // the result intent.
            b.putInt("position", position);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.activity_close_enter,R.anim.activity_close_exit);
        }
    };

}
