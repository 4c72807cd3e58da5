/*
 * Maps the group shortcut item layout onto typed fields for the name, the group picture, a
 * fallback picture and their container. bind finds each required child of a given root and throws
 * naming the first absent one; inflate builds item_group_shortcut and hands its root to bind.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.GroupImageView;

public final class GroupShortcutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView groupName;

  public final GroupImageView picture;

  /**
   * Found under vehicle_default_picture; the field name does not match that id.
   */
  public final ImageView defaultPicture;

  public final ConstraintLayout vehiclePictureContainer;

  private GroupShortcutBinding(ConstraintLayout rootView, TextView groupName, GroupImageView picture,
      ImageView defaultPicture, ConstraintLayout vehiclePictureContainer) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.picture = picture;
    this.defaultPicture = defaultPicture;
    this.vehiclePictureContainer = vehiclePictureContainer;
  }

  /**
   * Checks group_name, picture, vehicle_default_picture, then vehicle_picture_container; if both
   * picture and the container are missing, only picture is reported.
   */
  public static GroupShortcutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.picture;
      GroupImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.vehicle_default_picture;
      ImageView defaultPicture = rootView.findViewById(id);
      if (defaultPicture == null) {
        break missingId;
      }

      id = R.id.vehicle_picture_container;
      ConstraintLayout vehiclePictureContainer = rootView.findViewById(id);
      if (vehiclePictureContainer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only once all four lookups have succeeded.
      return new GroupShortcutBinding((ConstraintLayout) rootView, groupName, picture,
          defaultPicture, vehiclePictureContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GroupShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then adds the view to parent only when attachToParent is true, so bind
    // always gets the item root.
    View root = inflater.inflate(R.layout.item_group_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
