/*
 * Lets the user pick notice recipients among teachers and students. On creation it shows the sizes
 * of Variables.teaSelectedList and stuSelectedList. For each contact cache in Variables that is
 * still null, it starts a request whose reply onSuccess stores in that cache. Tapping the teacher
 * or student row opens ContactsGroupActivity with type "teacher" or "student" under request code
 * TEACHER or STUDENT. On RESULT_OK, onActivityResult redraws the matching count from the selected
 * list that the other screen wrote. The OK menu returns RESULT_OK and leaves.
 */
package com.selvabex.app.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvabex.base.Variables;
import com.selvabex.base.activity.WcfActivity;
import com.selvabex.jincheng.R;
import com.selvabex.json.JsonParser;
import com.selvabex.net.loading.interf.AsycnDialog;
import com.selvabex.net.loading.interf.WcfTask;
import com.selvabex.net.loading.task.ParamsTask;
import com.selvabex.view.LoadingView;
import com.selvabex.view.SQToolBar;

public class ChooesContactsActivity extends WcfActivity {
    private static final String TAG = ChooesContactsActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult, which onActivityResult uses to pick the count to
     * redraw; ALL redraws both, though this class only starts requests with TEACHER and STUDENT.
     */
    private static final int TEACHER = 1;
    private static final int STUDENT = 2;
    private static final int ALL = 3;
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    @Bind(R.id.notifcation_chooes_teacher_num)
    TextView teacher_num;
    @Bind(R.id.notifcation_chooes_student_num)
    TextView student_num;
    private String tea_method = "get_contacts_tea";
    private String stu_method = "get_contacts_stu";
    private ParamsTask teaTask, stuTask;
    private AsycnDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_chooes_contacts);
        initSQToolbar();
        getContact();
    }

    private void initSQToolbar() {
        assert toolbar != null;
        toolbar.setTitle(R.string.contacts);
        // Menu item id 2 is the one the listener below handles.
        toolbar.addMenuText(2, R.string.app_ok);
        toolbar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case 2:
                        setResult(RESULT_OK);
                        onPageBack();
                        break;
                }
            }
        });
        // Unlike refreshTea and refreshStu, these first texts stay visible at zero, for example
        // showing 已选0人.
        teacher_num.setText("已选" + Variables.teaSelectedList.size() + "人");
        student_num.setText("已选" + Variables.stuSelectedList.size() + "人");
    }

    private void getContact() {
        dialog = new AsycnDialog(loadingView);
        // Both tasks share this session key array and the one loading dialog.
        Object[] params = {Variables.userInfo.getSession_key()};
        teaTask = new ParamsTask(params, tea_method, "teaTask", dialog);
        stuTask = new ParamsTask(params, stu_method, "stuTask", dialog);
        // A cache that is already filled is not fetched again, so reopening this screen reuses the
        // earlier lists.
        if (Variables.teaContactList == null) {
            execute(teaTask);
        }
        if (Variables.stuContactList == null) {
            execute(stuTask);
        }
    }

    @Override
    public boolean onSuccess(String result, WcfTask wcfTask) {
        elog(result);
        String taskName = wcfTask.getName();
        // The name given in getContact picks the cache; both replies go through the same
        // getTeacherContactsList parser.
        if (taskName.equals("teaTask"))
            Variables.teaContactList = JsonParser.getTeacherContactsList(result);
        else if (taskName.equals("stuTask"))
            Variables.stuContactList = JsonParser.getTeacherContactsList(result);
        return false;
    }

    @Override
    public void onError(WcfTask wcfTask) {
        toast(R.string.fail_loadmore);
    }

    private void refreshTea() {
        // With three members selected the count reads 已选3人; with none the view is hidden.
        if (Variables.teaSelectedList.size() > 0) {
            teacher_num.setVisibility(View.VISIBLE);
            teacher_num.setText("已选" + Variables.teaSelectedList.size() + "人");
        } else {
            teacher_num.setVisibility(View.GONE);
        }
    }

    private void refreshStu() {
        if (Variables.stuSelectedList.size() > 0) {
            student_num.setVisibility(View.VISIBLE);
            student_num.setText("已选" + Variables.stuSelectedList.size() + "人");
        } else {
            student_num.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves both counts as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TEACHER:
                    refreshTea();
                    break;
                case STUDENT:
                    refreshStu();
                    break;
                case ALL:
                    refreshTea();
                    refreshStu();
                    break;
            }
        }
    }

    @OnClick(R.id.notifcation_index_teacher)
    void setteacher() {
        Bundle b = new Bundle();
        Intent intent = new Intent(ChooesContactsActivity.this, ContactsGroupActivity.class);
        b.putString("type", "teacher");
        intent.putExtras(b);
        startActivityForResult(intent, TEACHER);
    }

    @OnClick(R.id.notifcation_index_student)
    void setstudent() {
        Bundle b = new Bundle();
        Intent intent = new Intent(ChooesContactsActivity.this, ContactsGroupActivity.class);
        b.putString("type", "student");
        intent.putExtras(b);
        startActivityForResult(intent, STUDENT);
    }
}
