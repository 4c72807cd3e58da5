/*
 * Collects the children of a ConfidentialityParticipateView into final fields: the contest status
 * text, its switch, an included header and a content container. Only the static bind method builds
 * an instance. It searches the root's subtree for each ID in turn, wraps the header include in its
 * own binding, and ends either in a finished binding or in a NullPointerException that names the
 * first ID it could not find. Callers supply an already inflated root, since no inflate method is
 * offered.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityParticipateView;

public final class ConfidentialityParticipateBinding implements ViewBinding {
  @NonNull
  private final ConfidentialityParticipateView rootView;

  @NonNull
  public final TextView contestStatus;

  @NonNull
  public final SwitchCompat contestSwitch;

  @NonNull
  public final HeaderInfoBinding header;

  @NonNull
  public final LinearLayout itemContent;

  private ConfidentialityParticipateBinding(@NonNull ConfidentialityParticipateView rootView,
      @NonNull TextView contestStatus, @NonNull SwitchCompat contestSwitch,
      @NonNull HeaderInfoBinding header, @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.contestStatus = contestStatus;
    this.contestSwitch = contestSwitch;
    this.header = header;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ConfidentialityParticipateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidentialityParticipateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The lookups run contestStatus, contestSwitch, header, item_content, and the first null ends
    // the block. If only item_content is absent, all three earlier views were resolved and the
    // header binding was built before the throw.
    missingId: {
      id = R.id.contestStatus;
      TextView contestStatus = rootView.findViewById(id);
      if (contestStatus == null) {
        break missingId;
      }

      id = R.id.contestSwitch;
      SwitchCompat contestSwitch = rootView.findViewById(id);
      if (contestSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The raw include view is not stored. Only the HeaderInfoBinding made from it reaches the
      // constructor, so callers get at the header's children through the header field.
      HeaderInfoBinding binding_header = HeaderInfoBinding.bind(header);

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // If the root is not a ConfidentialityParticipateView, the cast throws ClassCastException
      // even though every child was found.
      return new ConfidentialityParticipateBinding((ConfidentialityParticipateView) rootView,
          contestStatus, contestSwitch, binding_header, itemContent);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message shows
    // which resource entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
