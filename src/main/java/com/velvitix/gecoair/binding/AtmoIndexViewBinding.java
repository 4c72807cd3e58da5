/*
 * Wraps the view_atmo_index layout in an object whose fields hold its more button, its content
 * layout and six image views, so callers reach them without repeated lookups. Callers either call
 * inflate, which builds the layout and passes its root to bind, or call bind on a root they
 * already have. bind looks up every required child under that root and either returns a fully
 * filled instance or throws, so no child field of a returned object is null.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;

public final class AtmoIndexViewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to it, so the layout's top-level
   * element must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoFormatButton moreButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView smiley1;

  @NonNull
  public final ImageView smiley2;

  @NonNull
  public final ImageView smiley3;

  @NonNull
  public final ImageView smiley4;

  @NonNull
  public final ImageView smiley5;

  @NonNull
  public final ImageView smiley6;

  private AtmoIndexViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoFormatButton moreButton, @NonNull ConstraintLayout content,
      @NonNull ImageView smiley1, @NonNull ImageView smiley2, @NonNull ImageView smiley3,
      @NonNull ImageView smiley4, @NonNull ImageView smiley5, @NonNull ImageView smiley6) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.content = content;
    this.smiley1 = smiley1;
    this.smiley2 = smiley2;
    this.smiley3 = smiley3;
    this.smiley4 = smiley4;
    this.smiley5 = smiley5;
    this.smiley6 = smiley6;
  }

  /**
   * Narrows the interface's View return type so callers get the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AtmoIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, while parent
    // still supplies layout parameters; attaching by hand below means bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.view_atmo_index, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and dereferences parent, so that flag requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtmoIndexViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_more;
      // findViewById searches rootView and its descendants, and its generic result is cast on
      // assignment, so a view under this id with another type fails here with ClassCastException
      // instead of reaching the null check.
      AutoFormatButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.smiley_1;
      ImageView smiley1 = rootView.findViewById(id);
      if (smiley1 == null) {
        break missingId;
      }

      id = R.id.smiley_2;
      ImageView smiley2 = rootView.findViewById(id);
      if (smiley2 == null) {
        break missingId;
      }

      id = R.id.smiley_3;
      ImageView smiley3 = rootView.findViewById(id);
      if (smiley3 == null) {
        break missingId;
      }

      id = R.id.smiley_4;
      ImageView smiley4 = rootView.findViewById(id);
      if (smiley4 == null) {
        break missingId;
      }

      id = R.id.smiley_5;
      ImageView smiley5 = rootView.findViewById(id);
      if (smiley5 == null) {
        break missingId;
      }

      id = R.id.smiley_6;
      ImageView smiley6 = rootView.findViewById(id);
      if (smiley6 == null) {
        break missingId;
      }

      return new AtmoIndexViewBinding((NestedScrollView) rootView, moreButton, content, smiley1,
          smiley2, smiley3, smiley4, smiley5, smiley6);
    }
    // Reached only through a break, with id left at the first lookup that failed; if smiley_3 is
    // absent, the two earlier smiley lookups succeed, id stays R.id.smiley_3 and the message ends
    // with a name of the form package:id/smiley_3. Later ids are not checked, so one call reports
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
