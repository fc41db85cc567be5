/*
 * Binds ChooesContactsActivity to its inflated layout. bind runs the base binder first. It then
 * finds the loading view and the two count text views by id and stores them in the activity's
 * fields. It also gives the teacher and student rows debounced click listeners that call
 * setteacher and setstudent. unbind clears the three view fields after the base unbind.
 */
package com.selvabex.app.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvabex.base.activity.BaseActivity$$ViewBinder;
import com.selvabex.jincheng.R;
import com.selvabex.view.LoadingView;

public class ChooesContactsActivity$$ViewBinder<T extends ChooesContactsActivity> extends BaseActivity$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so each id here must exist in the content view.
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.notifcation_chooes_teacher_num, "field 'teacher_num'");
        target.teacher_num = finder.castView(view, R.id.notifcation_chooes_teacher_num, "field 'teacher_num'");
        view = finder.findRequiredView(source, R.id.notifcation_chooes_student_num, "field 'student_num'");
        target.student_num = finder.castView(view, R.id.notifcation_chooes_student_num, "field 'student_num'");
        view = finder.findRequiredView(source, R.id.notifcation_index_teacher, "method 'setteacher'");
        // The debouncing listener lets one click through and drops further clicks until the main
        // thread has handled that one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setteacher();
            }
        });
        view = finder.findRequiredView(source, R.id.notifcation_index_student, "method 'setstudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setstudent();
            }
        });
    }

    public void unbind(T target) {
        super.unbind(target);
        target.loadingView = null;
        target.teacher_num = null;
        target.student_num = null;
    }
}
