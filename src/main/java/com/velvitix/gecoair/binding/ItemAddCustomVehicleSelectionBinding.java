/*
 * Binds one row of the custom vehicle form: a title text and a RecyclerView of choices under a
 * LinearLayout root. inflate creates the row and passes it to bind, which checks the two ids in
 * order and throws with the name of the first one that is missing.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddCustomVehicleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView currentCharacChoices;

  @NonNull
  public final TextView currentCharacTitle;

  private ItemAddCustomVehicleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView currentCharacChoices, @NonNull TextView currentCharacTitle) {
    this.rootView = rootView;
    this.currentCharacChoices = currentCharacChoices;
    this.currentCharacTitle = currentCharacTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters even when attachToParent is false; passing true adds the
   * row before it is bound.
   */
  @NonNull
  public static ItemAddCustomVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_custom_vehicle_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast. The choices list is checked before the
   * title, so if both are absent the error names current_charac_choices.
   */
  @NonNull
  public static ItemAddCustomVehicleSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.current_charac_choices;
      RecyclerView currentCharacChoices = rootView.findViewById(id);
      if (currentCharacChoices == null) {
        break missingId;
      }

      id = R.id.current_charac_title;
      TextView currentCharacTitle = rootView.findViewById(id);
      if (currentCharacTitle == null) {
        break missingId;
      }

      return new ItemAddCustomVehicleSelectionBinding((LinearLayout) rootView, currentCharacChoices,
          currentCharacTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
