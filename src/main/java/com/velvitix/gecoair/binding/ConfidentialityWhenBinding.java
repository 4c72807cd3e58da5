/*
 * Maps a view tree whose root is a ConfidentialityWhenView to typed references for its header, its
 * content frame and its week-day selector. bind looks up each child by resource id in a fixed
 * order and wraps the header in its own HeaderInfoBinding. The instance is built only after every
 * lookup succeeds, and getRoot hands back the view it was built from. There is no inflate method,
 * so the tree must already exist when bind is called.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.WeekDaySelectorView;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityWhenView;

public final class ConfidentialityWhenBinding implements ViewBinding {
  @NonNull
  private final ConfidentialityWhenView rootView;

  @NonNull
  public final HeaderInfoBinding header;

  @NonNull
  public final FrameLayout itemContent;

  @NonNull
  public final WeekDaySelectorView weekDaySelector;

  private ConfidentialityWhenBinding(@NonNull ConfidentialityWhenView rootView,
      @NonNull HeaderInfoBinding header, @NonNull FrameLayout itemContent,
      @NonNull WeekDaySelectorView weekDaySelector) {
    this.rootView = rootView;
    this.header = header;
    this.itemContent = itemContent;
    this.weekDaySelector = weekDaySelector;
  }

  @Override
  @NonNull
  public ConfidentialityWhenView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidentialityWhenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labelled block the
    // error names the first child that was not found.
    int id;
    missingId: {
      View header;
      id = R.id.header;
      header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the remaining ids are checked, so any failure inside
      // HeaderInfoBinding.bind comes before item_content or week_day_selector is looked up.
      HeaderInfoBinding binding_header = HeaderInfoBinding.bind(header);

      id = R.id.item_content;
      FrameLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.week_day_selector;
      WeekDaySelectorView weekDaySelector = rootView.findViewById(id);
      if (weekDaySelector == null) {
        break missingId;
      }

      // The cast assumes the passed view is itself a ConfidentialityWhenView; any other root type
      // ends here in a ClassCastException rather than in the missing-id error.
      return new ConfidentialityWhenBinding((ConfidentialityWhenView) rootView, binding_header,
          itemContent, weekDaySelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
