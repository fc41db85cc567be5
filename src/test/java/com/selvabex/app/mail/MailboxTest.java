package com.selvabex.app.mail;

import static com.selvabex.TestSupport.pullUp;
import static com.selvabex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class MailboxTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(null);
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the mailbox and waits for its first page: the list counts its two header rows. */
    private ListView openMailbox() throws Exception {
        BossBoxActivity activity = Robolectric.buildActivity(BossBoxActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_lv)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 3);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mailboxListsReleasedLettersPagesAndShowsOne() throws Exception {
        ListView list = openMailbox();
        assertEquals(2 + 10 + 1, list.getAdapter().getCount());
        assertEquals("留言内容:第14封留言", text(list.getAdapter().getView(2, null, list), R.id.words_content));

        pullUp((PullToRefreshListView) list.getParent().getParent());
        waitFor(() -> list.getAdapter().getCount() == 2 + 12 + 1);
        assertEquals("留言内容:第1封留言", text(list.getAdapter().getView(13, null, list), R.id.words_content));

        list.performItemClick(null, 4, 4);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("第12封留言", text(dialog, R.id.letter_tv));
        assertEquals("已收到", text(dialog, R.id.reply_tv));

        BossBoxActivity again = Robolectric.buildActivity(BossBoxActivity.class).setup().get();
        assertTrue(((TextView) again.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text))
                .getText().toString().startsWith("上次更新:"));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        ListView list = openMailbox();
        server.stop();
        pullUp((PullToRefreshListView) list.getParent().getParent());
        waitFor(() -> "加载更多失败".equals(ShadowToast.getTextOfLatestToast()));

        server = TestSupport.startServer();
        pullUp((PullToRefreshListView) list.getParent().getParent());
        waitFor(() -> list.getAdapter().getCount() == 2 + 12 + 1);
    }

    @Test
    public void letterIsSentOnlyWhenComplete() throws Exception {
        LetterEditActivity activity = Robolectric.buildActivity(LetterEditActivity.class).setup().get();
        View send = activity.findViewById(R.id.toolbar).findViewById(1);
        ((EditText) activity.findViewById(R.id.content_et)).setText("食堂的饭菜能否多些蔬菜？");
        send.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.name_et)).setText("王家长");
        ((EditText) activity.findViewById(R.id.mail_et)).setText("wang");
        send.performClick();
        waitFor(() -> "留言失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(15, server.letters.size());

        ((EditText) activity.findViewById(R.id.mail_et)).setText("wang@163.com");
        send.performClick();
        waitFor(activity::isFinishing);
        assertEquals("留言成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(16, server.letters.size());
        assertEquals("食堂的饭菜能否多些蔬菜？", server.letters.get(0).content);
        assertEquals("0", server.letters.get(0).status);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("王家长", server.letters.get(0).name);
    }
}
