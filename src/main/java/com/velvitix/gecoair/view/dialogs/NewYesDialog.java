/*
 * Adds a single confirm button to the base dialog; pressing it passes the underlying AlertDialog
 * to the listener, and the button label can be replaced.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.velvitix.gecoair.R;

public class NewYesDialog extends NewWaitingDialog
{
    public interface YesDialogListener
    {
        void onConfirm(Dialog dialog);
    }

    @BindView(R.id.dialog_button_yes)
    Button dialogButtonYes;

    private YesDialogListener listener;

    public NewYesDialog(Context context, String title, String message, YesDialogListener listener)
    {
        super(context, title, message);
        this.listener = listener;
        dialogButtonYes.setOnClickListener(this::onYesClicked);
        dialog.setView(contentView);
    }

    private void onYesClicked(View v)
    {
        // The dialog is not dismissed here; closing it is left to the listener.
        listener.onConfirm(dialog);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_new_gecoair;
    }

    public void setYesText(String yesText)
    {
        // An empty string keeps the layout's label, and a null argument throws
        // NullPointerException from equals.
        if (!yesText.equals("")) {
            dialogButtonYes.setText(yesText);
        }
    }
}
