/*
 * Binds the fragment_carpooling layout, whose root is a LinearLayout, to two image buttons, a
 * start button, a count text view and a nested toolbar binding. Inflate builds the layout and
 * hands it to bind. Bind looks up bt_less, bt_more, bt_start, person_count and toolbar_container
 * in that order. It throws as soon as one is absent, and otherwise passes all five results to the
 * private constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * A view binding class for the layout <code>fragment_carpooling.xml</code>
 */
public final class CarpoolingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * lessButton and moreButton are image buttons, unlike startButton, which is a text button.
   */
  @NonNull
  public final AppCompatImageButton lessButton;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final TextView personCount;

  /**
   * Nested binding built from the toolbar_container view.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Only bind calls this, so every field it sets is already known to be non-null.
   */
  private CarpoolingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton lessButton, @NonNull AppCompatImageButton moreButton,
      @NonNull AppCompatButton startButton, @NonNull TextView personCount,
      @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.lessButton = lessButton;
    this.moreButton = moreButton;
    this.startButton = startButton;
    this.personCount = personCount;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarpoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached from the parent, then added by hand when attachToParent is
    // true; a null parent in that case fails in addView.
    View root = inflater.inflate(R.layout.fragment_carpooling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarpoolingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.bt_less;
      AppCompatImageButton lessButton = rootView.findViewById(id);
      if (lessButton == null) {
        break missingId;
      }

      // The id name bt_more also appears in the air-quality item binding with a different view
      // type. Each bind only searches its own root's subtree, so the two do not clash.
      id = R.id.bt_more;
      AppCompatImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.bt_start;
      AppCompatButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.person_count;
      TextView personCount = rootView.findViewById(id);
      if (personCount == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind may throw for the toolbar's own missing children. This is the last lookup,
      // so its failure follows all four earlier checks.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // ClassCastException if the view given to bind is not a LinearLayout.
      return new CarpoolingBinding((LinearLayout) rootView, lessButton, moreButton, startButton,
          personCount, binding_toolbarContainer);
    }
    // For example, if bt_less is missing, the loop stops on the first check and the message names
    // bt_less, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
