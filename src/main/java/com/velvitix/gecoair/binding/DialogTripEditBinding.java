/*
 * Holds typed references to the root ConstraintLayout, the delete button and the vehicles
 * RecyclerView of the dialog_trip_edit layout. inflate builds the view tree and hands it to bind,
 * which looks up both children by id and either wraps them in a new instance or throws, naming the
 * first id it could not find.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * This class is a binding of the view R.layout.dialog_trip_edit
 */
public final class DialogTripEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btDelete;
    @NonNull
    public final RecyclerView vehicles;

    private DialogTripEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btDelete, @NonNull RecyclerView vehicles) {
        this.rootView = rootView;
        this.btDelete = btDelete;
        this.vehicles = vehicles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTripEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params
        // for root without adding it. When attachToParent is true, parent must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_trip_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTripEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id always holds the id looked up last, so after a break it names the view that was
        // missing. When several views are absent, the order of the lookups decides which id is
        // reported.
        missingId: {
            id = R.id.bt_delete;
            AppCompatButton btDelete = rootView.findViewById(id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.vehicles;
            RecyclerView vehicles = rootView.findViewById(id);
            if (vehicles == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a ConstraintLayout; any other root
            // type raises ClassCastException.
            return new DialogTripEditBinding((ConstraintLayout) rootView, btDelete, vehicles);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
