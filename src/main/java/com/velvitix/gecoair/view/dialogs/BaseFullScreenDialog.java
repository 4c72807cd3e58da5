/*
 * Base for full-screen dialog fragments. It inflates a shared root layout, places the subclass's
 * content layout inside the root's dialog_content container, wires the close button, and then
 * hands the view to setupContent. Subclasses supply the content layout and setupContent, and may
 * override onCloseRequested to change how closing works. onStart stretches the dialog window to
 * fill the screen.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

public abstract class BaseFullScreenDialog extends DialogFragment {

  @BindView(R.id.bt_close)
  View mCloseButton;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View contentView = inflateRoot(inflater, container);

    final ViewGroup contentContainer = contentView.findViewById(R.id.dialog_content);
    // The content is inflated with attachToRoot set to false and added here, so the root layout
    // must contain dialog_content or this line throws.
    contentContainer.addView(inflateContent(inflater, contentContainer));

    // Binding runs after the content is added, so views from both the root and the content layouts
    // can be found.
    ButterKnife.bind(this, contentView);

    mCloseButton.setOnClickListener(this::onCloseClicked);

    return contentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupContent(view);
  }

  @Override
  public void onStart() {
    super.onStart();

    final Dialog dialog = getDialog();
    if (dialog != null) {
      // Done in onStart, once the dialog exists, so that its window is set to match_parent in both
      // directions.
      dialog.getWindow()
          .setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
  }

  protected abstract void setupContent(View content);

  protected View inflateRoot(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(getRootLayoutResId(), container, false);
  }

  @LayoutRes
  protected int getRootLayoutResId() {
    return R.layout.dialog_fullscreen_empty;
  }

  @LayoutRes
  protected abstract int getLayoutResId();

  protected View inflateContent(LayoutInflater inflater, ViewGroup contentContainer) {
    return inflater.inflate(getLayoutResId(), contentContainer, false);
  }

  /**
   * Returns the subclass's content view, which is the container's first child, or null when the
   * view, the container or that child is absent.
   */
  @Nullable
  public View getContentView() {
    if (getView() == null) {
      return null;
    }

    final ViewGroup contentContainer = getView().findViewById(R.id.dialog_content);
    if (contentContainer == null) {
      return null;
    }

    if (contentContainer.getChildCount() == 0) {
      return null;
    }

    return contentContainer.getChildAt(0);
  }

  protected void onCloseRequested() {
    dismiss();
  }

  private void onCloseClicked(View v) {
    onCloseRequested();
  }
}
