/*
 * Collects a name, contact way, email and message, then sends them with the session key to the
 * remote method as one task shown with a loading dialog. The toolbar's submit entry starts send.
 * isCanSend fills the string fields that send then packs in the order session key, name, mail,
 * contact way, content. A successful reply closes the screen, while a refusal or network error
 * only shows a toast.
 */
package com.selvabex.app.mail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvabex.base.Variables;
import com.selvabex.base.activity.WcfActivity;
import com.selvabex.dialog.LoadingDialog;
import com.selvabex.jincheng.R;
import com.selvabex.json.JsonParser;
import com.selvabex.net.loading.interf.WcfTask;
import com.selvabex.net.loading.task.ParamsTask;
import com.selvabex.view.SQToolBar;

/**
 * 描述：留言编辑
 */
public class LetterEditActivity extends WcfActivity {

    private EditText name_et;
    private EditText contact_way_et;
    private EditText mail_et;
    private EditText content_et;
    private String name;
    private String contact_way;
    private String mail;
    private String content;

    private ParamsTask leaveLetterTask;
    private LoadingDialog loadingDialog;
    private String method = "words";
    private String session_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_letter_edit);
        initData();
        initViews();
        initSQToolbar();
    }

    private void initSQToolbar() {
        assert toolbar != null;
        toolbar.setTitle("留言编辑");
        toolbar.addMenuText(1, "提交");
        toolbar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View v, int position) {
                send();
            }
        });
    }

    /**
     * Uses the same fallback key as BossBoxActivity when there is no user info.
     */
    private void initData() {
        if (Variables.userInfo == null) {
            session_key = "gus0";
        } else {
            session_key = Variables.userInfo.getSession_key();
        }
    }

    private void initViews() {
        name_et = (EditText) findViewById(R.id.name_et);
        contact_way_et = (EditText) findViewById(R.id.contact_way_et);
        mail_et = (EditText) findViewById(R.id.mail_et);
        content_et = (EditText) findViewById(R.id.content_et);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public boolean onSuccess(String result, WcfTask wcfTask) {
        // Closes the editor after a successful send. BossBoxActivity refreshes on resume. A
        // refusal in the body keeps the editor and its text.
        if (!JsonParser.isSuccess(result)) {
            toast("留言失败");
            return false;
        }
        toast("留言成功,请等待审核");
        finish();
        return false;
    }

    /**
     * The editor stays open with its text, so the message can be submitted again.
     */
    @Override
    public void onError(WcfTask wcfTask) {
        toast("网络异常,留言失败");
    }

    /**
     * 发送留言
     */
    private void send() {
        if (!isCanSend()) {
            return;
        }
        Object[] params = {session_key, name, mail, contact_way, content};
        // The task name is empty because this screen runs only one kind of task and its callbacks
        // never read the name.
        leaveLetterTask = new ParamsTask(params, method, "", loadingDialog);
        execute(leaveLetterTask);
    }

    /**
     * 是否可以提交
     * @return boolean
     */
    private boolean isCanSend() {
        // Checks the name first and then the content, so with both empty only the name prompt
        // shows. Input is trimmed, so whitespace alone counts as empty. Contact way and email may
        // stay empty strings.
        boolean result = false;
        name = name_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
        } else {
            content = content_et.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toast("请输入留言内容");
            } else {
                contact_way = contact_way_et.getText().toString().trim();
                mail = mail_et.getText().toString().trim();
                result = true;
            }
        }
        return result;
    }
}
