/*
 * Wraps an AppCompat AlertDialog whose custom view comes from a layout chosen by the subclass,
 * with title and message texts that hide themselves when empty. The constructor inflates the
 * layout, binds the fields, builds the dialog and then sets the title, message and view. Because
 * of that order, a subclass's getLayoutResId runs before any subclass field is set and must not
 * depend on one.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

 public class NewWaitingDialog implements DialogInterface
{
    @BindView(R.id.dialog_message)
    TextView messageTV;

    @BindView(R.id.dialog_title)
    TextView titleTV;

    protected AlertDialog dialog;
    View contentView;
  private Context context;

  // Subclasses provide the layout to inflate
  protected int getLayoutResId()
    {
        throw null;
    }
    public NewWaitingDialog(Context c, String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        this.context = c;
        // Inflated without a parent, so the root layout params in the file are not applied at this
        // point.
        contentView = LayoutInflater.from(c).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, contentView);
        dialog = builder.create();
        setTitle(title);
        setMessage(message);
        dialog.setView(contentView);
    }

    public boolean isDialogShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    public void setDialogCancelable(boolean cancelable)
    {
        // Applies the same flag to back-press cancelling and to touches outside the window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void cancel()
    {
        dialog.cancel();
    }

    public void setMessage(String message)
    {
        if (message != null && !message.isEmpty()) {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setText(message);
        } else {
            messageTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss()
    {
        dialog.dismiss();
    }

    public void setTitle(String title)
    {
        if (title != null && !title.isEmpty()) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        } else {
            titleTV.setVisibility(View.GONE);
        }
    }

    public void show()
    {
        // Shows only when the context is an Activity that is not finishing; otherwise the call
        // does nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing())
        {
            dialog.show();
        }
    }

}
