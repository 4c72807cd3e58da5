/*
 * Binds a small advice block of two AutoFormatTextView fields, a description and a value, under a
 * LinearLayout root. inflate loads the include_work_advice layout, optionally attaches it, and
 * passes it to bind. bind finds both ids in order or throws with the missing one's name.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

import androidx.viewbinding.ViewBinding;

public final class WorkAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFormatTextView adviceDesc;

  @NonNull
  public final AutoFormatTextView adviceValue;

  private WorkAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFormatTextView adviceDesc, @NonNull AutoFormatTextView adviceValue) {
    this.rootView = rootView;
    this.adviceDesc = adviceDesc;
    this.adviceValue = adviceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so the resource to edit for this binding is
    // include_work_advice.
    View root = inflater.inflate(R.layout.include_work_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing advice_desc and advice_value; if both are absent,
   * the error names advice_desc, because it is checked first.
   */
  @NonNull
  public static WorkAdviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.advice_desc;
      AutoFormatTextView adviceDesc = rootView.findViewById(id);
      if (adviceDesc == null) {
        break missingId;
      }

      id = R.id.advice_value;
      AutoFormatTextView adviceValue = rootView.findViewById(id);
      if (adviceValue == null) {
        break missingId;
      }

      return new WorkAdviceBinding((LinearLayout) rootView, adviceDesc, adviceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
