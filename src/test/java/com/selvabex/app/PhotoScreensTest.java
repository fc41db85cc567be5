package com.selvabex.app;

import static com.selvabex.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.selvabex.base.Variables;
import com.selvabex.beans.Photo;
import com.selvabex.beans.PhotoAlbum;
import com.selvabex.jincheng.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Photo photo(String name) throws Exception {
        File file = folder.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(file.getPath(), true);
    }

    @Test
    public void tappingAnAlbumReturnsItsPosition() throws Exception {
        Variables.allPhotoAlbumList = Arrays.asList(
                new PhotoAlbum("相机", Arrays.asList(photo("a"))),
                new PhotoAlbum("截图", Arrays.asList(photo("b"), photo("c"))));
        AlbumAllActivity activity = Robolectric.buildActivity(AlbumAllActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.album_listview);
        TextView count = list.getAdapter().getView(1, null, list).findViewById(R.id.album_count);
        assertEquals("2张", count.getText().toString());

        list.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewPagesAndTogglesTheSelection() throws Exception {
        List<Photo> photos = Arrays.asList(photo("a"), photo("b"), photo("c"));
        Variables.selectedPhotoList = new ArrayList<>(photos);
        Intent intent = new Intent().putExtra("position", 1);
        BigPicShowActivity activity = Robolectric.buildActivity(BigPicShowActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.head_title);
        assertEquals("2/3", title.getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());

        click(activity.findViewById(R.id.right_rela));
        assertFalse(Variables.selectedPhotoList.contains(photos.get(2)));
        assertEquals(2, Variables.selectedPhotoList.size());

        click(activity.findViewById(R.id.right_rela));
        assertTrue(Variables.selectedPhotoList.contains(photos.get(2)));

        click(activity.findViewById(R.id.left_rela));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
