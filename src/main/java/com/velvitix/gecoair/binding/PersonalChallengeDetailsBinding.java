/*
 * Binds the personal challenge details screen, exposing its action buttons, text fields, icons,
 * loader, progress wheel and a nested toolbar binding as typed fields. inflate and bind both end
 * in bind, which looks up sixteen child ids in a fixed order and throws on the first one missing.
 * One child uses the platform's android.R.id.text1 rather than an app id, and the toolbar
 * container is wrapped in a ToolbarContainerBinding so its own children are reached through that
 * object.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public final class PersonalChallengeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btQuit;

  @NonNull
  public final AppCompatButton btTakeUp;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationInfo;

  @NonNull
  public final FrameLayout mainLoader;

  @NonNull
  public final TextView pointsInfo;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final TextView program;

  @NonNull
  public final WheelProgressView progress;

  @NonNull
  public final TextView skillDesc;

  @NonNull
  public final ImageView skillIcon;

  @NonNull
  public final TextView skillName;

  /**
   * Comes from the framework id android.R.id.text1, not from the app's R class, so the layout must
   * declare that exact platform id.
   */
  @NonNull
  public final TextView genericText;

  @NonNull
  public final TextView title;

  /**
   * Nested binding created from the toolbar_container view; its children belong to that binding,
   * not to this class.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  private PersonalChallengeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btQuit, @NonNull AppCompatButton btTakeUp, @NonNull TextView desc,
      @NonNull ImageView durationIcon, @NonNull TextView durationInfo,
      @NonNull FrameLayout mainLoader, @NonNull TextView pointsInfo, @NonNull TextView pointsValue,
      @NonNull TextView program, @NonNull WheelProgressView progress, @NonNull TextView skillDesc,
      @NonNull ImageView skillIcon, @NonNull TextView skillName, @NonNull TextView genericText,
      @NonNull TextView title, @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.btQuit = btQuit;
    this.btTakeUp = btTakeUp;
    this.desc = desc;
    this.durationIcon = durationIcon;
    this.durationInfo = durationInfo;
    this.mainLoader = mainLoader;
    this.pointsInfo = pointsInfo;
    this.pointsValue = pointsValue;
    this.program = program;
    this.progress = progress;
    this.skillDesc = skillDesc;
    this.skillIcon = skillIcon;
    this.skillName = skillName;
    this.genericText = genericText;
    this.title = title;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView call so that the root is added at most once,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_challenge_details, parent, false);
    // With parent null and attachToParent true, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalChallengeDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Any lookup returning null jumps past the constructor call to the code after this block,
    // where id still holds the failing view's id; since lookups stop there, later views are not
    // checked.
    missingId: {
      id = R.id.bt_quit;
      AppCompatButton btQuit = rootView.findViewById(id);
      if (btQuit == null) {
        break missingId;
      }

      id = R.id.bt_take_up;
      AppCompatButton btTakeUp = rootView.findViewById(id);
      if (btTakeUp == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = rootView.findViewById(id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_info;
      TextView durationInfo = rootView.findViewById(id);
      if (durationInfo == null) {
        break missingId;
      }

      id = R.id.main_loader;
      FrameLayout mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.points_info;
      TextView pointsInfo = rootView.findViewById(id);
      if (pointsInfo == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = rootView.findViewById(id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.program;
      TextView program = rootView.findViewById(id);
      if (program == null) {
        break missingId;
      }

      id = R.id.progress;
      WheelProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skill_desc;
      TextView skillDesc = rootView.findViewById(id);
      if (skillDesc == null) {
        break missingId;
      }

      id = R.id.skill_icon;
      ImageView skillIcon = rootView.findViewById(id);
      if (skillIcon == null) {
        break missingId;
      }

      id = R.id.skill_name;
      TextView skillName = rootView.findViewById(id);
      if (skillName == null) {
        break missingId;
      }

      // The same id variable carries this framework id, so a missing text1 is reported under its
      // android resource name in the exception.
      id = android.R.id.text1;
      TextView genericText = rootView.findViewById(id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, and any exception from the nested bind is not
      // caught, so it reaches the caller directly instead of the missing-view message.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // The root cast to LinearLayout throws ClassCastException when the bound view is of another
      // type, even after all sixteen children were found.
      return new PersonalChallengeDetailsBinding((LinearLayout) rootView, btQuit, btTakeUp, desc,
          durationIcon, durationInfo, mainLoader, pointsInfo, pointsValue, program, progress,
          skillDesc, skillIcon, skillName, genericText, title, binding_toolbarContainer);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
