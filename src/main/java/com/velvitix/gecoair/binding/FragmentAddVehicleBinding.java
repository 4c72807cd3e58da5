/*
 * Binds the fragment_add_vehicle layout, whose LinearLayout root holds an argus view, a custom
 * view, a FrameLayout loader and a toolbar. Three of the four children are included layouts. For
 * each of those, bind finds the child by id and hands it to that layout's own bind, keeping the
 * nested binding rather than the bare view. inflate follows the same path as the other bindings:
 * it inflates without attaching, adds the root to the parent if asked, then binds.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FragmentAddVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddArgusVehicleViewBinding argusView;

  @NonNull
  public final AddCustomVehicleBinding customView;

  @NonNull
  public final FrameLayout mainLoader;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  private FragmentAddVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull AddArgusVehicleViewBinding argusView, @NonNull AddCustomVehicleBinding customView,
      @NonNull FrameLayout mainLoader, @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.argusView = argusView;
    this.customView = customView;
    this.mainLoader = mainLoader;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.argus_view;
      View argusView = rootView.findViewById(id);
      if (argusView == null) {
        break missingId;
      }
      // The nested bind runs at once. It throws its own NullPointerException for a missing view
      // inside argus_view, before custom_view is even searched, and it casts argus_view to
      // AddArgusVehicleView.
      AddArgusVehicleViewBinding binding_argusView = AddArgusVehicleViewBinding.bind(argusView);

      id = R.id.custom_view;
      View customView = rootView.findViewById(id);
      if (customView == null) {
        break missingId;
      }
      AddCustomVehicleBinding binding_customView = AddCustomVehicleBinding.bind(customView);

      id = R.id.main_loader;
      // Here main_loader must be a FrameLayout, while FragmentPersonalChallengesHomeBinding casts
      // the same id to RelativeLayout, so each cast holds only for its own layout.
      FrameLayout mainLoader = (FrameLayout) rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      return new FragmentAddVehicleBinding((LinearLayout) rootView, binding_argusView,
          binding_customView, mainLoader, binding_toolbarContainer);
    }
    // Only a missing top-level id reaches this throw; failures inside the three nested binds
    // surface from those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
