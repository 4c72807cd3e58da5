/*
 * Builds a dialog with a confirm button and a toggle that shows or hides the message text. The
 * message starts hidden, and each press of the detail button flips its visibility and swaps the
 * button label between the show-more and hide texts. Confirming hands the underlying dialog to the
 * listener.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.velvitix.gecoair.R;

public class NewDetailDialog extends NewWaitingDialog
{
    public interface DetailDialogListener
    {
        void onConfirm(Dialog dialog);
    }

    @BindView(R.id.dialog_button_yes)
    Button dialogButtonYes;

    @BindView(R.id.bt_detail)
    Button mDetailButton;

    private DetailDialogListener listener;

    public NewDetailDialog(Context context, String title, String message, DetailDialogListener listener)
    {
        super(context, title, message);
        this.listener = listener;
        dialogButtonYes.setOnClickListener(this::onYesClicked);
        // Repeats the parent's setView call on the same content view.
        dialog.setView(contentView);
        messageTV.setVisibility(View.GONE);
        mDetailButton.setText(R.string.error_show_more_detail);
        mDetailButton.setOnClickListener(this::onDetailClicked);
    }

    private void onYesClicked(View v)
    {
        // Passes the AlertDialog so that the listener decides whether to dismiss it.
        listener.onConfirm(dialog);
    }

    private void onDetailClicked(View v)
    {
        if (messageTV.getVisibility() == View.VISIBLE) {
            messageTV.setVisibility(View.GONE);
            mDetailButton.setText(R.string.error_show_more_detail);
        } else {
            messageTV.setVisibility(View.VISIBLE);
            mDetailButton.setText(R.string.error_hide_detail);
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_new_detail_gecoair;
    }
}
