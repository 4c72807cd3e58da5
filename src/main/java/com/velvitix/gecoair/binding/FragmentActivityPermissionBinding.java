/*
 * Gives typed access to the button, description text, header image and title of the
 * fragment_activity_permission layout, whose root is a ConstraintLayout. inflate builds the
 * layout, adds it to a parent if asked, and hands the root to bind. bind looks up the four
 * required ids in order and throws on the first missing one, so a returned instance always has all
 * four fields set.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class FragmentActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btActivateGps;

  @NonNull
  public final AutoFormatTextView description;

  @NonNull
  public final ImageView header;

  @NonNull
  public final MaterialTextView title;

  private FragmentActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btActivateGps, @NonNull AutoFormatTextView description,
      @NonNull ImageView header, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btActivateGps = btActivateGps;
    this.description = description;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams apply to the root, but the flag is false so the
    // root is not added yet. The add happens just below and only when requested, then the root is
    // bound. A true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_activate_gps;
      AppCompatButton btActivateGps = (AppCompatButton) rootView.findViewById(id);
      if (btActivateGps == null) {
        break missingId;
      }

      id = R.id.description;
      AutoFormatTextView description = (AutoFormatTextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = (ImageView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentActivityPermissionBinding((ConstraintLayout) rootView, btActivateGps,
          description, header, title);
    }
    // Example: if bt_activate_gps is found but description is not, id still holds R.id.description
    // here, so the exception names description, and header and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
