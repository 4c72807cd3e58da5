/*
 * Binds the fragment_find_challenge_group layout, rooted at a LinearLayout, to its search button,
 * search text field, group list, progress loader and toolbar. inflate builds the view tree and
 * passes the root to bind. bind looks up the five children in a fixed order and returns a binding
 * only when all are present, otherwise it throws a NullPointerException naming the first absent
 * ID. The fields are final and set once in the private constructor, so they keep the same views
 * for the life of the binding.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FindChallengeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView groupsList;

  @NonNull
  public final ProgressBar mainLoader;

  /**
   * This is the AndroidX AppCompat Toolbar, so the layout's toolbar view must be assignable to
   * that class rather than only to the platform Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FindChallengeGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btSearch,
      @NonNull EditText etSearch, @NonNull RecyclerView groupsList,
      @NonNull ProgressBar mainLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.etSearch = etSearch;
    this.groupsList = groupsList;
    this.mainLoader = mainLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindChallengeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the value returned is the LinearLayout root and not the
    // parent. Calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_find_challenge_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindChallengeGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // Order is bt_search, et_search, groupsList, main_loader, toolbar. A missing et_search, for
    // example, is reported as et_search, and groupsList, main_loader and toolbar are never
    // searched.
    missingId: {
      id = R.id.bt_search;
      ImageButton btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupsList;
      RecyclerView groupsList = rootView.findViewById(id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Binding an unrelated view that happens to contain
      // all five IDs fails here with ClassCastException.
      return new FindChallengeGroupBinding((LinearLayout) rootView, btSearch, etSearch, groupsList,
          mainLoader, toolbar);
    }
    // Reached only by a break, so id is the one lookup that returned null, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
