package com.selvabex.app.notice;

import static com.selvabex.TestSupport.click;
import static com.selvabex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selvabex.TestSupport;
import com.selvabex.base.Variables;
import com.selvabex.jincheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private SchoolServer server;
    private ChooesContactsActivity chooser;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(SchoolServer.TEACHER);
        server = TestSupport.startServer();
        chooser = Robolectric.buildActivity(ChooesContactsActivity.class).setup().get();
        waitFor(() -> Variables.teaContactList != null && Variables.stuContactList != null);
        assertEquals(View.GONE, chooser.findViewById(R.id.loadingView).getVisibility());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the chooser's row {@code rowId} and opens the group screen it asks for. */
    private ContactsGroupActivity openGroups(int rowId) {
        click(chooser.findViewById(rowId));
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        return Robolectric.buildActivity(ContactsGroupActivity.class, intent).setup().get();
    }

    /** Ticks the members of group {@code group} at {@code children}, then taps 确定. */
    private void tickAndConfirm(ContactsGroupActivity groups, int group, int... children) {
        ExpandableListView list = ((PullToRefreshExpandableListView) groups.findViewById(R.id.ex_refresh_lv)).getRefreshableView();
        for (int child : children)
            list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
        groups.findViewById(R.id.toolbar).findViewById(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        shadowOf(chooser).receiveResult(new Intent(chooser, ContactsGroupActivity.class), Activity.RESULT_OK, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenTeachersAndStudentsAreCounted() {
        ContactsGroupActivity teachers = openGroups(R.id.notifcation_index_teacher);
        tickAndConfirm(teachers, 0, 0, 2);
        assertEquals("已选2人", text(chooser, R.id.notifcation_chooes_teacher_num));

        ContactsGroupActivity students = openGroups(R.id.notifcation_index_student);
        assertEquals("班级", text(students, R.id.group_type));
        tickAndConfirm(students, 1, 0);
        assertEquals("已选1人", text(chooser, R.id.notifcation_chooes_student_num));
        assertEquals("张小华", Variables.stuSelectedList.get(0).getMemberName());
        assertEquals("王芳", Variables.teaSelectedList.get(1).getMemberName());
    }

    /** Opens the search from the group screen of {@code rowId} and types {@code text}. */
    private ContactsSearchActivity search(int rowId, String text) {
        ContactsGroupActivity groups = openGroups(rowId);
        groups.findViewById(R.id.search_tv).performClick();
        ContactsSearchActivity search = Robolectric.buildActivity(ContactsSearchActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.clear_et)).setText(text);
        return search;
    }

    private static List<String> found(ContactsSearchActivity search) {
        ListView list = search.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        return names;
    }

    @Test
    public void searchMatchesAPieceOfTheNameOrThePinyinStart() {
        ContactsSearchActivity search = search(R.id.notifcation_index_teacher, "李");
        assertEquals(List.of("李四"), found(search));
        ((TextView) search.findViewById(R.id.clear_et)).setText("zh");
        assertEquals(List.of("张三", "赵六"), found(search));
    }

    @Test
    public void emptySearchListsNobodyAndNoMatchShowsTheTip() {
        ContactsSearchActivity search = search(R.id.notifcation_index_student, "chen");
        assertEquals(List.of("陈小明"), found(search));
        ((TextView) search.findViewById(R.id.clear_et)).setText("");
        assertEquals(List.of(), found(search));
        assertEquals(View.GONE, search.findViewById(R.id.tips_tv).getVisibility());

        ((TextView) search.findViewById(R.id.clear_et)).setText("张三");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tips_tv).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.listView).getVisibility());
    }
}
