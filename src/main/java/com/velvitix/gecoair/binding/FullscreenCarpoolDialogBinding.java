/*
 * Collects the views of a fullscreen dialog layout that contains a carpool choice group, a
 * scrolling content area and a loader overlay. inflate creates that layout detached, optionally
 * adds it to a parent, then calls bind. bind resolves ten required ids in a fixed order against
 * the root. It returns a filled instance when all are present and throws a NullPointerException
 * naming the first missing id otherwise. getRoot returns the ConstraintLayout that bind was given.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FullscreenCarpoolDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final View carpoolClose;

  @NonNull
  public final LinearLayout carpoolContainer;

  @NonNull
  public final RadioGroup carpoolGroup;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final FrameLayout mainLoader;

  @NonNull
  public final TextView title;

  private FullscreenCarpoolDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button validateButton,
      @NonNull View carpoolClose, @NonNull LinearLayout carpoolContainer,
      @NonNull RadioGroup carpoolGroup, @NonNull ScrollView content,
      @NonNull TextView description, @NonNull FrameLayout dialogContent,
      @NonNull FrameLayout mainLoader, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.validateButton = validateButton;
    this.carpoolClose = carpoolClose;
    this.carpoolContainer = carpoolContainer;
    this.carpoolGroup = carpoolGroup;
    this.content = content;
    this.description = description;
    this.dialogContent = dialogContent;
    this.mainLoader = mainLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenCarpoolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind then casts.
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fullscreen_with_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenCarpoolDialogBinding bind(@NonNull View rootView) {
    // Every lookup writes its id here first. A break from the labelled block leaves id equal to
    // the lookup that returned null.
    int id;
    missingId: {
      id = R.id.bt_close;
      // A view with this id but of a type other than ImageButton throws ClassCastException here
      // instead of reaching the missing-id path.
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bt_validate;
      Button validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.carpoolClose;
      // Declared as plain View, so any view type carrying carpoolClose passes this lookup, and
      // callers get only View methods on it.
      View carpoolClose = rootView.findViewById(id);
      if (carpoolClose == null) {
        break missingId;
      }

      id = R.id.carpoolContainer;
      LinearLayout carpoolContainer = rootView.findViewById(id);
      if (carpoolContainer == null) {
        break missingId;
      }

      id = R.id.carpoolGroup;
      RadioGroup carpoolGroup = rootView.findViewById(id);
      if (carpoolGroup == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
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

      // The root is cast only after all ten children are found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FullscreenCarpoolDialogBinding((ConstraintLayout) rootView, closeButton,
          validateButton, carpoolClose, carpoolContainer, carpoolGroup, content, description,
          dialogContent, mainLoader, title);
    }
    // Example: if bt_close, bt_validate and carpoolClose resolve but carpoolContainer does not, id
    // is R.id.carpoolContainer. The message then names it, and carpoolGroup through title are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
