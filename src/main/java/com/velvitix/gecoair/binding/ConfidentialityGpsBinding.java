/*
 * Gives typed access to the children of a ConfidentialityGPSView: a status label, a switch, an
 * included header and a content container. The private constructor means a binding only comes from
 * bind, which searches the given root for each child, checks them in a fixed order and either
 * returns a filled binding or throws for the first absent ID. There is no inflate method, so the
 * caller must already hold an inflated root of that view type.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityGPSView;

public final class ConfidentialityGpsBinding implements ViewBinding {
  @NonNull
  private final ConfidentialityGPSView rootView;

  @NonNull
  public final TextView gpsStatus;

  @NonNull
  public final SwitchCompat gpsSwitch;

  @NonNull
  public final HeaderInfoBinding header;

  @NonNull
  public final LinearLayout itemContent;

  private ConfidentialityGpsBinding(@NonNull ConfidentialityGPSView rootView,
      @NonNull TextView gpsStatus, @NonNull SwitchCompat gpsSwitch, @NonNull HeaderInfoBinding header,
      @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.gpsStatus = gpsStatus;
    this.gpsSwitch = gpsSwitch;
    this.header = header;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ConfidentialityGPSView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidentialityGpsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The id variable is overwritten just before each lookup, so after a break it still holds the
    // ID that came back null. For example, if gpsStatus is found but gpsSwitch is not, the
    // exception names gpsSwitch and the later IDs are never searched.
    missingId: {
      id = R.id.gpsStatus;
      TextView gpsStatus = rootView.findViewById(id);
      if (gpsStatus == null) {
        break missingId;
      }

      id = R.id.gpsSwitch;
      SwitchCompat gpsSwitch = rootView.findViewById(id);
      if (gpsSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header include is wrapped as soon as it is found, before item_content is looked up.
      // Any exception from HeaderInfoBinding.bind is not caught and leaves this method unchanged.
      HeaderInfoBinding binding_header = HeaderInfoBinding.bind(header);

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // This cast needs the root to be a ConfidentialityGPSView. Any other View type throws
      // ClassCastException here, after every lookup has already passed.
      return new ConfidentialityGpsBinding((ConfidentialityGPSView) rootView, gpsStatus, gpsSwitch,
          binding_header, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
