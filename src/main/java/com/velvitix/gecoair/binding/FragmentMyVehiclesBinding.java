/*
 * Binds the fragment_my_vehicles layout, whose root is a LinearLayout, to typed fields: a progress
 * bar, a TabLayout, a ViewPager2, a plain placeholder View, and two nested bindings for the
 * message bar and the toolbar container. inflate creates the tree and passes it to bind. bind
 * finds each child by id in order. For the two nested layouts it finds the container view and then
 * calls that layout's own bind on it. If any lookup returns null, the method throws, naming the
 * missing id.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;

/**
 * This class is a binding of the view R.layout.fragment_my_vehicles
 */
public final class FragmentMyVehiclesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds a nested binding built from the message_add_vehicle view rather than the view itself.
     */
    @NonNull
    public final MessageBarBinding3 messageAddVehicle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabDots;
    @NonNull
    public final ToolbarContainerBinding toolbarContainer;
    /**
     * Kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vehiclesPicturePlaceholder;
    @NonNull
    public final ViewPager2 vehiclesStats;

    private FragmentMyVehiclesBinding(@NonNull LinearLayout rootView,
            @NonNull MessageBarBinding3 messageAddVehicle, @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabDots, @NonNull ToolbarContainerBinding toolbarContainer,
            @NonNull View vehiclesPicturePlaceholder, @NonNull ViewPager2 vehiclesStats) {
        this.rootView = rootView;
        this.messageAddVehicle = messageAddVehicle;
        this.progressBar = progressBar;
        this.tabDots = tabDots;
        this.toolbarContainer = toolbarContainer;
        this.vehiclesPicturePlaceholder = vehiclesPicturePlaceholder;
        this.vehiclesStats = vehiclesStats;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params. With attachToParent true,
        // parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_my_vehicles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyVehiclesBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.message_add_vehicle;
            View messageAddVehicle = rootView.findViewById(id);
            if (messageAddVehicle == null) {
                break missingId;
            }
            // MessageBarBinding3.bind is called right away on the found view, so anything it
            // throws escapes before progressBar and the later children are checked.
            MessageBarBinding3 binding_messageAddVehicle = MessageBarBinding3.bind(messageAddVehicle);

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tab_dots;
            TabLayout tabDots = rootView.findViewById(id);
            if (tabDots == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // As with the message bar, the toolbar container is wrapped in its own binding before
            // the remaining lookups run.
            ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

            id = R.id.vehicles_picture_placeholder;
            View vehiclesPicturePlaceholder = rootView.findViewById(id);
            if (vehiclesPicturePlaceholder == null) {
                break missingId;
            }

            id = R.id.vehicles_stats;
            ViewPager2 vehiclesStats = rootView.findViewById(id);
            if (vehiclesStats == null) {
                break missingId;
            }

            // The cast requires the passed root to be a LinearLayout.
            return new FragmentMyVehiclesBinding((LinearLayout) rootView, binding_messageAddVehicle,
                    progressBar, tabDots, binding_toolbarContainer, vehiclesPicturePlaceholder,
                    vehiclesStats);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
