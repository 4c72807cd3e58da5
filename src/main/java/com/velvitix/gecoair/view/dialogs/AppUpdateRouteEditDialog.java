/*
 * Full-screen notice whose validate button resets the edit-route tutorial flag and then closes the
 * dialog. Both the close and validate buttons close it through dismissAllowingStateLoss. Its own
 * dismiss listener forwards the event to the fragment and then empties the shared dismissQueue.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.presenter.TutorialPreferences;

import java.util.concurrent.LinkedBlockingQueue;

public class AppUpdateRouteEditDialog extends BaseFullScreenDialog {

  public static String TAG = AppUpdateRouteEditDialog.class.getSimpleName();

  /**
   * Static, so this queue is shared by all instances of this dialog.
   */
  private static LinkedBlockingQueue<AppUpdateRouteEditDialog> dismissQueue = new LinkedBlockingQueue<>();

  @BindView(R.id.bt_validate)
  View mValidateButton;

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager.beginTransaction(), tag);
    // Running pending transactions right away means getDialog() returns the created dialog on the
    // next line.
    manager.executePendingTransactions();

    getDialog().setOnDismissListener(this::onDismissed);
  }

  private void onDismissed(DialogInterface dialogInterface) {
    // This listener replaces the fragment's own, so the fragment is still told of the dismissal.
    onDismiss(dialogInterface);
    // Removes this instance, then empties the queue of any other instances left in it.
    dismissQueue.remove(this);
    if (!dismissQueue.isEmpty()) {
      dismissQueue.clear();
    }
  }

  @Override
  protected void setupContent(View content) {
    ButterKnife.bind(this, content);

    mValidateButton.setOnClickListener(this::onValidateClicked);
  }

  @Override
  protected void onCloseRequested() {
    // Allows the dialog to be dismissed even after the host's state has been saved.
    dismissAllowingStateLoss();
  }

  private void onValidateClicked(View view) {
    // The tutorial is reset before closing, using the dialog's current context.
    new TutorialPreferences(getContext()).resetEditRouteTuto();
    onCloseRequested();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_update_edit_route;
  }
}
