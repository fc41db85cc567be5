/*
 * An input dialog on the dialog_edit layout. The edit_et field is cached, and popu_ok is the only
 * clickable view; its clicks pass to the OnEditDialogListener. Callers read the trimmed text with
 * getEditContent.
 */
package com.selvabex.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.selvabex.jincheng.R;

/**
 * 输入对话框: a text field and an OK button (popu_ok).
 */
public class EditDialog extends AbstractDialog {
    private OnEditDialogListener onEditDialogListener;

    public interface OnEditDialogListener {
        void OnClick(View v);
    }

    public EditDialog(Context context) {
        super(context, R.layout.dialog_edit, new int[]{R.id.edit_et}, new int[]{R.id.popu_ok});
        // Installs its own bridge listener, so callers should use setOnEditDialogListener rather
        // than replace it.
        setOnCustomDialogListener(new OnCustomDialogListener() {
            @Override
            public void onClick(View view, AbstractDialog dialog) {
                if (onEditDialogListener != null)
                    onEditDialogListener.OnClick(view);
            }

            @Override
            public void init(AbstractDialog dialog) {
            }
        });
    }

    public void setOnEditDialogListener(OnEditDialogListener listener) {
        onEditDialogListener = listener;
    }

    /**
     * "  a b  " gives "a b". This needs the dialog to have been created, since the field is cached
     * in onCreate.
     */
    public String getEditContent() {
        return getView(EditText.class, R.id.edit_et).getText().toString().trim();
    }

    /**
     * Like showAtCenter, but anchored to the bottom of the window.
     */
    public void showAtBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }
}
