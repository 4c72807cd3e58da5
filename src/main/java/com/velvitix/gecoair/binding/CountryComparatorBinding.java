package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;
import com.velvitix.gecoair.view.widgets.comparator.CountryComparatorView;

/**
 * A view binding class for a layout rooted at a CountryComparatorView.
 */
public final class CountryComparatorBinding implements ViewBinding {
    /**
     * Root is a CountryComparatorView, not a plain layout class. bind() casts to it, so only a
     * view of that class can be bound.
     */
    private final CountryComparatorView rootView;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.endBound, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.end_bound).
     */
    public final ImageView endBound;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.maxValue, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.max_value).
     */
    public final FrameLayout maxValue;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.middleValue, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.middle_value).
     */
    public final FrameLayout middleValue;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.minValue, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.min_value).
     */
    public final FrameLayout minValue;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.startBound, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.start_bound).
     */
    public final ImageView startBound;

    /**
     * A view in the country comparator layout. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.track, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.track).
     */
    public final ImageView track;

    /**
     * Reached only from bind(), after all six views were found, so none of these fields is null.
     */
    private CountryComparatorBinding(CountryComparatorView rootView, ImageView endBound,
            FrameLayout maxValue, FrameLayout middleValue, FrameLayout minValue,
            ImageView startBound, ImageView track) {
        this.rootView = rootView;
        this.endBound = endBound;
        this.maxValue = maxValue;
        this.middleValue = middleValue;
        this.minValue = minValue;
        this.startBound = startBound;
        this.track = track;
    }

    @Override
    public CountryComparatorView getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here. This binding only attaches to an existing CountryComparatorView.
     * It throws NullPointerException naming the first missing id, and ClassCastException if a
     * found view has the wrong class.
     */
    public static CountryComparatorBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Left through the return or a break. After a break, id holds the failing lookup's
        // resource id.
        missingId: {
            id = R.id.end_bound;
            ImageView endBound = rootView.findViewById(id);
            if (endBound == null) {
                break missingId;
            }

            id = R.id.max_value;
            FrameLayout maxValue = rootView.findViewById(id);
            if (maxValue == null) {
                break missingId;
            }

            id = R.id.middle_value;
            FrameLayout middleValue = rootView.findViewById(id);
            if (middleValue == null) {
                break missingId;
            }

            id = R.id.min_value;
            FrameLayout minValue = rootView.findViewById(id);
            if (minValue == null) {
                break missingId;
            }

            id = R.id.start_bound;
            ImageView startBound = rootView.findViewById(id);
            if (startBound == null) {
                break missingId;
            }

            id = R.id.track;
            ImageView track = rootView.findViewById(id);
            if (track == null) {
                break missingId;
            }

            // The CountryComparatorView cast is checked last. A root of another class holding
            // every id fails here with ClassCastException.
            return new CountryComparatorBinding((CountryComparatorView) rootView, endBound,
                    maxValue, middleValue, minValue, startBound, track);
        }
        // Gives the package:id/name form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
