/*
 * Builds an AlertDialog from a custom yes/no layout, showing a title, an optional message and two
 * buttons. ButterKnife binds the views from the inflated layout, the input field is always hidden,
 * and each button calls the listener before dismissing the inner AlertDialog. The DialogInterface
 * cancel and dismiss methods do nothing, so the dialog closes only through its buttons or the
 * AlertDialog itself.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

public class YesNoDialog implements DialogInterface{

    @BindView(R.id.dialog_button_yes)
    Button dialogButtonYes;
    @BindView(R.id.dialog_button_no)
    Button dialogButtonNo;

    @BindView(R.id.dialog_message)
    TextView messageTV;
    @BindView(R.id.dialog_title)
    TextView titleTV;
    @BindView(R.id.input)
    EditText inputET;

    private AlertDialog dialog;

    /**
     * Called by both buttons without a null check, so a listener must be supplied.
     */
    private YesNoListener listener = null;

    public interface YesNoListener {
        void onYes();
        void onNo();
    }

    private Context context;
    public YesNoDialog(Context contextVal, String title, String message, YesNoListener listenerVal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextVal);
        listener = listenerVal;
        context=contextVal;
        final LayoutInflater inflater = LayoutInflater.from(contextVal);
        View view=inflater.inflate(R.layout.dialog__yesno_gecoair, null);
        // Must come before any bound field is used; it fills the buttons and text views from the
        // inflated view.
        ButterKnife.bind(this,view);
        dialog=builder.create();
        titleTV.setText(title);
        messageTV.setText(message);
        inputET.setVisibility(View.GONE);
        dialogButtonNo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The listener runs before the dialog closes, so it still sees the dialog on
                // screen.
                listener.onNo();
                dialog.dismiss();
            }
        });

        dialogButtonYes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onYes();
                dialog.dismiss();
            }
        });

        // An empty message hides the message line; the message must not be null.
        if(message.equals("")){
            messageTV.setVisibility(View.GONE);
        }

        dialog.setView(view);
    }

    /**
     * An empty string keeps the layout's default text for that button; neither argument may be
     * null.
     */
    public void setButtonTexts(String yesStr, String noStr) {
        if(!yesStr.equals("")){
            dialogButtonYes.setText(yesStr);
        }

        if(!noStr.equals("")){
            dialogButtonNo.setText(noStr);
        }
    }

    /**
     * Shows the dialog only for an Activity context that is not finishing; any other context shows
     * nothing.
     */
    public void show() {
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }
}
