package com.selvabex;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selvabex.base.Variables;
import com.selvabex.beans.UserInfo;
import com.selvabex.jincheng.R;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.SchoolServer;

/** What the screen tests share: the stand-in on the setting's port, a fresh state, waiting. */
public final class TestSupport {

    public static SchoolServer startServer() throws Exception {
        SchoolServer server = new SchoolServer();
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        return server;
    }

    /** The shared state as at start, signed in with {@code sessionKey} (null: signed out). */
    public static void signIn(String sessionKey) {
        Variables.userInfo = sessionKey == null ? null : new UserInfo(sessionKey);
        Variables.isBoss = null;
        Variables.teaContactList = null;
        Variables.stuContactList = null;
        Variables.teaSelectedList = new ArrayList<>();
        Variables.stuSelectedList = new ArrayList<>();
    }

    /** Runs the main looper until the service's answers have made {@code done} true. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** A tap on a view bound by ButterKnife, whose debounce ends only when the looper runs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a released pull from the end does: calls the list's OnRefreshListener2. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pullUp(PullToRefreshBase view) throws Exception {
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(view)).onPullUpToRefresh(view);
    }
}
