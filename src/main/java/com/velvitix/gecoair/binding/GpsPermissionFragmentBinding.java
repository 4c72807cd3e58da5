/*
 * Binds the views of the GPS permission screen, including its two activation buttons, their
 * container and the header, description and title. inflate creates that layout without attaching
 * it, optionally adds it to parent, and passes the root to bind. bind looks up six ids in turn and
 * fails fast on the first absent one, using its resource name in the error. The constructor is
 * private, so instances come only from bind.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class GpsPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton activateGpsButton;

  @NonNull
  public final AppCompatButton activateGpsBackgroundButton;

  @NonNull
  public final LinearLayoutCompat buttonView;

  @NonNull
  public final AutoFormatTextView description;

  @NonNull
  public final ImageView header;

  @NonNull
  public final MaterialTextView title;

  private GpsPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton activateGpsButton,
      @NonNull AppCompatButton activateGpsBackgroundButton,
      @NonNull LinearLayoutCompat buttonView, @NonNull AutoFormatTextView description,
      @NonNull ImageView header, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.activateGpsButton = activateGpsButton;
    this.activateGpsBackgroundButton = activateGpsBackgroundButton;
    this.buttonView = buttonView;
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
  public static GpsPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, which bind requires. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gps_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsPermissionFragmentBinding bind(@NonNull View rootView) {
    // id is set before each findViewById, so the code after the labelled block always reports the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.bt_activate_gps;
      // The local type drives an implicit cast. A view with this id that is not an AppCompatButton
      // throws ClassCastException instead of being reported as missing.
      AppCompatButton activateGpsButton = rootView.findViewById(id);
      if (activateGpsButton == null) {
        break missingId;
      }

      id = R.id.bt_activate_gps_background;
      AppCompatButton activateGpsBackgroundButton = rootView.findViewById(id);
      if (activateGpsBackgroundButton == null) {
        break missingId;
      }

      id = R.id.bt_view;
      LinearLayoutCompat buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.description;
      AutoFormatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout, and only after
      // all six children have been found.
      return new GpsPermissionFragmentBinding((ConstraintLayout) rootView, activateGpsButton,
          activateGpsBackgroundButton, buttonView, description, header, title);
    }
    // Example: when bt_activate_gps is found but bt_activate_gps_background is absent, id is
    // R.id.bt_activate_gps_background. The message carries its full resource name, and bt_view and
    // the later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
