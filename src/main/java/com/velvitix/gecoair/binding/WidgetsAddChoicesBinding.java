/*
 * Binds the fragment_widgets_add_choices layout, a CoordinatorLayout with a close button, a swipe
 * tutorial text, a title text, a Toolbar and a ViewPager2. inflate creates the tree, adds it to
 * the parent only on request and passes its root to bind, which resolves the five ids in order and
 * either builds the binding or throws a NullPointerException for the first missing one.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class WidgetsAddChoicesBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    /**
     * Field names and ids differ here: closeButton reads bt_close and viewPager reads viewpager.
     */
    public final AppCompatImageButton closeButton;
    public final TextView swipeTutorial;
    public final TextView title;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    private WidgetsAddChoicesBinding(
            CoordinatorLayout rootView,
            AppCompatImageButton closeButton,
            TextView swipeTutorial,
            TextView title,
            Toolbar toolbar,
            ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.swipeTutorial = swipeTutorial;
        this.title = title;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static WidgetsAddChoicesBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // The layout is always inflated unattached so bind receives the new root; when
        // attachToRoot is true, root must not be null.
        View rootView = inflater.inflate(R.layout.fragment_widgets_add_choices, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    public static WidgetsAddChoicesBinding bind(
            View rootView
    ) {
        int id;
        // A failed lookup stores its id and breaks out, so lookups after it never run.
        missingId:
        {
            AppCompatImageButton closeButton = rootView.findViewById(R.id.bt_close);
            if (closeButton == null) {
                id = R.id.bt_close;
                break missingId;
            }

            TextView swipeTutorial = rootView.findViewById(R.id.swipe_tutorial);
            if (swipeTutorial == null) {
                id = R.id.swipe_tutorial;
                break missingId;
            }

            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }

            ViewPager2 viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) {
                id = R.id.viewpager;
                break missingId;
            }

            // The cast requires the layout's top element to be a CoordinatorLayout.
            return new WidgetsAddChoicesBinding((CoordinatorLayout) rootView, closeButton,
                    swipeTutorial, title, toolbar, viewPager);
        }
        // The recorded id becomes its resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
