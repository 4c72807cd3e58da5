/*
 * Wraps an AirQualityBackgroundView root and its content_stub child, both held as non-null
 * references that bind resolves once and the private constructor stores.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.airquality.AirQualityBackgroundView;

public final class AirQualityBackgroundBinding implements ViewBinding {
  @NonNull
  private final AirQualityBackgroundView rootView;

  @NonNull
  public final RelativeLayout contentStub;

  private AirQualityBackgroundBinding(@NonNull AirQualityBackgroundView rootView,
      @NonNull RelativeLayout contentStub) {
    this.rootView = rootView;
    this.contentStub = contentStub;
  }

  @Override
  @NonNull
  public AirQualityBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content_stub is absent, id keeps this value and the code after the block reports it, so
      // the message ends in id/content_stub.
      id = R.id.content_stub;
      RelativeLayout contentStub = rootView.findViewById(R.id.content_stub);
      if (contentStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not an
      // AirQualityBackgroundView.
      return new AirQualityBackgroundBinding((AirQualityBackgroundView) rootView, contentStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
