/*
 * Wraps the fragment_news layout: a LinearLayout root holding a RecyclerView news list, a
 * SwipeRefreshLayout, and a toolbar container exposed as its own ToolbarContainerBinding. inflate
 * builds the tree and calls bind. bind looks up the three children in order and throws, naming the
 * id, at the first one not found.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * This class is a binding of the view R.layout.fragment_news
 */
public final class FragmentNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView newsList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ToolbarContainerBinding toolbarContainer;

    private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView newsList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ToolbarContainerBinding toolbarContainer) {
        this.rootView = rootView;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so only layout params come from parent. A true attachToParent requires
        // a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsBinding bind(@NonNull View rootView) {
            // Stops at the first missing view and reports its id.
        int id;
        // id records the lookup in progress. For example, if refresh_layout is absent, news_list
        // is found, id becomes R.id.refresh_layout, the check fails, and the exception text ends
        // with that id's resource name.
        missingId: {
                id = R.id.news_list;
            RecyclerView newsList = rootView.findViewById(id);
                if (newsList == null) {
                    break missingId;
                }

                id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
                if (refreshLayout == null) {
                    break missingId;
                }

                id = R.id.toolbar_container;
            View toolbarContainer = rootView.findViewById(id);
                if (toolbarContainer == null) {
                    break missingId;
                }
            // The toolbar container's own bind runs only after its view is found, and the field
            // stores its result, not the raw view.
            ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

                return new FragmentNewsBinding((LinearLayout) rootView, newsList, refreshLayout, binding_toolbarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
