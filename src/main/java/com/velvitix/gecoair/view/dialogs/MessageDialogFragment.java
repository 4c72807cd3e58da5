/*
 * DialogFragment that inflates a shared layout with a title, a message, a close button, two action
 * buttons and a slot for extra content, then lets callers fill these in. The setters write
 * straight into binding, so they work only after onCreateView has inflated it. A button click is
 * passed to an optional OnButtonClickListener along with a fixed number: 1 for the primary button
 * and 3 for the secondary one. The window gets a transparent background and no title.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvitix.gecoair.binding.DialogV3BaseBinding;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public class MessageDialogFragment extends DialogFragment {

  /**
   * Null until onCreateView runs; protected so subclasses can reach the views.
   */
  protected DialogV3BaseBinding binding;
  /**
   * Listener for button click, called with which == 1 for the primary button or 3 for the secondary button
   */
  public interface OnButtonClickListener {
    void onClick(DialogFragment dialog, int which);
  }

  /**
   * view is not passed on. With a null listener the click does nothing, and the dialog stays open.
   */
  private void dispatchClick(@Nullable OnButtonClickListener listener, int which, @NonNull View view) {
    if (listener != null) {
      listener.onClick(this, which);
    }
  }

  /**
   * Setting the text also makes the view visible, so a view never filled keeps its visibility from
   * the layout.
   */
  void setHtmlTextRes(@NonNull AutoFormatTextView textView, int resId) {
    textView.setHtmlStringRes(resId);
    textView.setVisibility(View.VISIBLE);
  }
  void setHtmlText(@NonNull AutoFormatTextView textView, String text) {
    textView.setHtmlString(text);
    textView.setVisibility(View.VISIBLE);
  }

  public void setTitleRes(int rid) {
    setHtmlTextRes(binding.title, rid);
  }

  public void setTitle(String text) {
    setHtmlText(binding.title, text);
  }

  public void setSubtitleRes(int rid) {
    setHtmlTextRes(binding.message, rid);
  }

  /**
   * A listener is attached only when the button is shown. Hiding the button does not remove a
   * listener attached earlier.
   */
  void setCloseButtonVisible(boolean visible) {
    if (visible) {
      binding.btClose.setVisibility(View.VISIBLE);
      binding.btClose.setOnClickListener(this::onCloseClicked);
    } else {
      binding.btClose.setVisibility(View.GONE);
    }
  }

  /**
   * Has no effect until the Dialog exists, because getDialog returns null before that.
   */
  protected void setDismissOnOutsideTouch(boolean dismiss) {
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(dismiss);
    }
  }

  void configureButton(Button button, int id, @Nullable OnButtonClickListener listener, int which) {
    button.setText(id);
    button.setVisibility(View.VISIBLE);
    bindButtonClick(button, listener, which);
  }

  void bindButtonClick(Button button, @Nullable OnButtonClickListener listener, int which) {
    button.setOnClickListener(v -> dispatchClick(listener, which, v));
  }

  /**
   * The secondary button is the view btNegative, reported to the listener with which 3.
   */
  public void setSecondaryButton(int id, @Nullable OnButtonClickListener listener) {
    configureButton(binding.btNegative, id, listener, 3);
  }
  /**
   * The primary button is the view named btCancel, reported with which 1.
   */
  public void setPrimaryButton(int id, @Nullable OnButtonClickListener listener) {
    configureButton(binding.btCancel, id, listener, 1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Window features must be requested before the dialog's content is set, which is why this
      // happens in onCreateView.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      if (dialog.getWindow() != null) {
        // Set transparent background and no title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    }

    // Not attached to container; the fragment framework attaches the returned root itself.
    binding = DialogV3BaseBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * Each call adds one more view below any earlier ones; the container becomes visible on first
   * use.
   */
  public void addContentView(@Nullable View view) {
    binding.additionalContent.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    binding.additionalContent.addView(view, lp);
  }

  /**
   * Closing through this button dismisses without calling any button listener.
   */
  private void onCloseClicked(View v) {
    dismiss();
  }

}
