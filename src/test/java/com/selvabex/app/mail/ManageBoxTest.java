package com.selvabex.app.mail;

import static com.selvabex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvabex.TestSupport;
import com.selvabex.jincheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ManageBoxTest {
    private SchoolServer server;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(SchoolServer.BOSS);
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen the way the principal does, from the mailbox's menu. */
    private void openFromMailbox() throws Exception {
        BossBoxActivity mailbox = Robolectric.buildActivity(BossBoxActivity.class).setup().get();
        View menu = mailbox.findViewById(R.id.toolbar).findViewById(1);
        waitFor(() -> menu.getVisibility() == View.VISIBLE);
        menu.performClick();
        ManageBoxActivity activity = Robolectric.buildActivity(ManageBoxActivity.class,
                shadowOf(mailbox).getNextStartedActivity()).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_lv)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 2);
    }

    /** Row {@code i} of the letters, rendered anew; list position 0 is the pull header. */
    private View row(int i) {
        return list.getAdapter().getView(i + 1, null, list);
    }

    private String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void tap(int i, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        row(i).findViewById(id).performClick();
    }

    @Test
    public void principalReleasesAndRepliesToLetters() throws Exception {
        openFromMailbox();
        assertEquals(1 + 10 + 1, list.getAdapter().getCount());
        assertEquals("当前状态:禁止", text(0, R.id.status_tv));

        View first = row(0);
        list.performItemClick(first, 1, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.pull_menu).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.pull_menu).getVisibility());

        tap(0, R.id.release_tv);
        waitFor(() -> "当前状态:发布".equals(text(0, R.id.status_tv)));
        assertEquals("1", server.letters.get(0).status);

        tap(1, R.id.reply_tv);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_et)).setText("谢谢您的建议");
        ShadowDialog.getLatestDialog().findViewById(R.id.popu_ok).performClick();
        waitFor(() -> "校长回复:谢谢您的建议".equals(text(1, R.id.reply_content)));
        assertEquals("谢谢您的建议", server.letters.get(1).reply);

        list.performItemClick(row(0), 1, 0); // the open row again: its menu closes
        assertEquals(View.GONE, row(0).findViewById(R.id.pull_menu).getVisibility());
    }

    @Test
    public void deleteClosesMenusAndAFailedChangeKeepsTheStatus() throws Exception {
        openFromMailbox();
        list.performItemClick(row(2), 3, 2);
        tap(2, R.id.delete_tv);
        waitFor(() -> list.getAdapter().getCount() == 1 + 9 + 1);
        assertEquals(14, server.letters.size());
        for (int i = 0; i < 9; i++)
            assertEquals(View.GONE, row(i).findViewById(R.id.pull_menu).getVisibility());

        server.letters.remove(0); // gone from the service: its answer is not "true"
        tap(0, R.id.release_tv);
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前状态:禁止", text(0, R.id.status_tv));
    }
}
