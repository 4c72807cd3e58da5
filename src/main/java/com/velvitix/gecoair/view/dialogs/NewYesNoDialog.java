/*
 * Extends the confirm dialog with a second button, whose press passes the underlying AlertDialog
 * to a separate listener. Both listeners get the same dialog object, so each decides for itself
 * whether to close it.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

public class NewYesNoDialog extends NewYesDialog
{
    public interface YesNoDialogListener
    {
        void onConfirm(Dialog dialog);
    }

    @BindView(R.id.dialog_button_no)
    Button dialogButtonNo;

    public NewYesNoDialog(Context context, String title, String message,
                          NewYesDialog.YesDialogListener yesListener, YesNoDialogListener noListener)
    {
        super(context, title, message, yesListener);
        ButterKnife.bind(this, contentView);
        dialogButtonNo.setOnClickListener((v) ->
        {
            onNoClicked(noListener, v);
        });
    }

    private void onNoClicked(YesNoDialogListener listener, View v)
    {
        listener.onConfirm(dialog);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_new_yesno_gecoair;
    }

    public void setButtonTexts(String yesText, String noText)
    {
        // Empty strings leave the matching label unchanged; the yes text is checked inside
        // setYesText.
        setYesText(yesText);
        if (!noText.equals("")) {
            dialogButtonNo.setText(noText);
        }
    }
}
