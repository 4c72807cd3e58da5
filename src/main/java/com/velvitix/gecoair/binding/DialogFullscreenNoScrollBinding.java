/*
 * Binds the dialog_fullscreen_no_scroll layout to typed fields: a close button, a title, a
 * description, an image, a content FrameLayout and a FrameLayout loader. inflate creates the view
 * tree and optionally adds it to a parent, and bind is where every child is resolved. bind
 * resolves six IDs in a fixed order and throws on the first one absent. A binding exists only once
 * every child has been found, which is why each field can be marked @NonNull.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class DialogFullscreenNoScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final TextView description;

  /**
   * This content frame is bound as a FrameLayout, so the layout must declare dialog_content with a
   * type assignable to FrameLayout. Otherwise the assignment from findViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout mainLoader;

  @NonNull
  public final TextView title;

  private DialogFullscreenNoScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btClose, @NonNull TextView description,
      @NonNull FrameLayout dialogContent, @NonNull ImageView image,
      @NonNull FrameLayout mainLoader, @NonNull TextView title) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.description = description;
    this.dialogContent = dialogContent;
    this.image = image;
    this.mainLoader = mainLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. That
    // lets bind cast it to ConstraintLayout whether or not it is then attached.
    View root = inflater.inflate(R.layout.dialog_fullscreen_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenNoScrollBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // Order is bt_close, description, dialog_content, image, main_loader, title. For instance,
    // with image absent, id ends as R.id.image and main_loader and title are not looked up.
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FrameLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_loader;
      FrameLayout mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new DialogFullscreenNoScrollBinding((ConstraintLayout) rootView, btClose, description,
          dialogContent, image, mainLoader, title);
    }
    // This is reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
