/*
 * Maps the confidentiality screen layout onto typed fields. The button, loader, scroll view and
 * expandable container are exposed directly, while five included sections and the toolbar are
 * exposed through their own bindings. bind resolves each required child of an existing root in a
 * fixed order and throws naming the first one absent. inflate builds fragment_confidentiality and
 * hands its root to bind; getRoot returns the LinearLayout root, which is otherwise kept private.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityExpandableGroupView;

public final class ConfidentialityFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton validateButton;

  /**
   * Bound from the view with id confidentialityContest, so a change to that id in the layout
   * breaks this field.
   */
  public final ConfidentialityParticipateBinding contestConfidentiality;

  public final ConfidentialityGpsBinding gpsConfidentiality;

  public final ConfidentialityWhatBinding whatConfidentiality;

  public final ConfidentialityWhenBinding whenConfidentiality;

  public final ConfidentialityWhereBinding whereConfidentiality;

  public final ConfidentialityExpandableGroupView expandableContainer;

  public final ProgressBar mainLoader;

  public final ScrollView scrollContainer;

  /**
   * Holds the toolbar_container subtree wrapped in its own binding; the raw view is not kept.
   */
  public final ToolbarContainerBinding toolbarContainer;

  private ConfidentialityFragmentBinding(LinearLayout rootView, AppCompatButton validateButton,
      ConfidentialityParticipateBinding contestConfidentiality,
      ConfidentialityGpsBinding gpsConfidentiality,
      ConfidentialityWhatBinding whatConfidentiality,
      ConfidentialityWhenBinding whenConfidentiality,
      ConfidentialityWhereBinding whereConfidentiality,
      ConfidentialityExpandableGroupView expandableContainer, ProgressBar mainLoader,
      ScrollView scrollContainer, ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.validateButton = validateButton;
    this.contestConfidentiality = contestConfidentiality;
    this.gpsConfidentiality = gpsConfidentiality;
    this.whatConfidentiality = whatConfidentiality;
    this.whenConfidentiality = whenConfidentiality;
    this.whereConfidentiality = whereConfidentiality;
    this.expandableContainer = expandableContainer;
    this.mainLoader = mainLoader;
    this.scrollContainer = scrollContainer;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Checks ten ids in the order below, and the first null stops binding: with both bt_validate and
   * main_loader absent, only bt_validate is reported.
   */
  public static ConfidentialityFragmentBinding bind(View rootView) {
    int id;
    // A failed check leaves this block with id still naming the lookup that failed, so the code
    // after the block can report it.
    missingId: {
      id = R.id.bt_validate;
      AppCompatButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.confidentialityContest;
      View confidentialityContest = rootView.findViewById(id);
      ConfidentialityParticipateBinding contestConfidentiality;
      if (confidentialityContest != null) {
        // Each of the five included sections is bound from its found subtree, so its nested
        // lookups start at that view rather than at rootView.
        contestConfidentiality = ConfidentialityParticipateBinding.bind(confidentialityContest);
      } else {
        break missingId;
      }

      id = R.id.confidentialityGps;
      View confidentialityGps = rootView.findViewById(id);
      ConfidentialityGpsBinding gpsConfidentiality;
      if (confidentialityGps != null) {
        gpsConfidentiality = ConfidentialityGpsBinding.bind(confidentialityGps);
      } else {
        break missingId;
      }

      id = R.id.confidentialityWhat;
      View confidentialityWhat = rootView.findViewById(id);
      ConfidentialityWhatBinding whatConfidentiality;
      if (confidentialityWhat != null) {
        whatConfidentiality = ConfidentialityWhatBinding.bind(confidentialityWhat);
      } else {
        break missingId;
      }

      id = R.id.confidentialityWhen;
      View confidentialityWhen = rootView.findViewById(id);
      ConfidentialityWhenBinding whenConfidentiality;
      if (confidentialityWhen != null) {
        whenConfidentiality = ConfidentialityWhenBinding.bind(confidentialityWhen);
      } else {
        break missingId;
      }

      id = R.id.confidentialityWhere;
      View confidentialityWhere = rootView.findViewById(id);
      ConfidentialityWhereBinding whereConfidentiality;
      if (confidentialityWhere != null) {
        whereConfidentiality = ConfidentialityWhereBinding.bind(confidentialityWhere);
      } else {
        break missingId;
      }

      id = R.id.expandableContainer;
      ConfidentialityExpandableGroupView expandableContainer = rootView.findViewById(id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      ToolbarContainerBinding toolbarContainer_binding;
      if (toolbarContainer != null) {
        toolbarContainer_binding = ToolbarContainerBinding.bind(toolbarContainer);
      } else {
        break missingId;
      }

      // The root is cast only after all lookups pass, and it must itself be a LinearLayout or a
      // ClassCastException follows.
      return new ConfidentialityFragmentBinding((LinearLayout) rootView, validateButton,
          contestConfidentiality, gpsConfidentiality, whatConfidentiality, whenConfidentiality,
          whereConfidentiality, expandableContainer, mainLoader, scrollContainer,
          toolbarContainer_binding);
    }
    // id still holds the failed lookup, so getResourceName yields its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConfidentialityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root that bind
    // expects; parent still supplies layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_confidentiality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }
}
