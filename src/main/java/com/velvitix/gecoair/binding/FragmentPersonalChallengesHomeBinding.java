/*
 * Binds the fragment_personal_challenges_home layout. Its RelativeLayout root holds a history
 * button and a more-challenges button, a family icon and level, two RecyclerViews each with a
 * title, a separator, a loader, a NestedScrollView, three skill rows of icon, label and value, and
 * an included toolbar. inflate creates the layout and calls bind. bind resolves all twenty-one ids
 * in declaration order and builds the instance only when every one is found; otherwise it stops at
 * the first gap and throws. The toolbar is kept as a ToolbarContainerBinding, not as a view.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;

public final class FragmentPersonalChallengesHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's AutoFormatButton, so bind's cast needs that widget class in the layout, not
   * a plain button.
   */
  @NonNull
  public final AutoFormatButton btChallengesHistory;

  @NonNull
  public final AppCompatButton btMoreChallengesBottom;

  @NonNull
  public final ImageView familyIcon;

  @NonNull
  public final TextView familyLevel;

  /**
   * The available and ongoing lists each have their own title TextView; bind finds each list just
   * before its title.
   */
  @NonNull
  public final RecyclerView listAvailableChallenges;

  @NonNull
  public final TextView listAvailableChallengesTitle;

  @NonNull
  public final RecyclerView listOngoingChallenges;

  @NonNull
  public final TextView listOngoingChallengesTitle;

  /**
   * Kept as a plain View: bind does no cast for it, so a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View listsSeparator;

  @NonNull
  public final RelativeLayout mainLoader;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * The three skills share one pattern of icon, label and value fields, and bind fetches them in
   * that order for audacity, then ecodriving, then mobility.
   */
  @NonNull
  public final ImageView skillAudacityIcon;

  @NonNull
  public final TextView skillAudacityLabel;

  @NonNull
  public final TextView skillAudacityValue;

  @NonNull
  public final ImageView skillEcodrivingIcon;

  @NonNull
  public final TextView skillEcodrivingLabel;

  @NonNull
  public final TextView skillEcodrivingValue;

  @NonNull
  public final ImageView skillMobilityIcon;

  @NonNull
  public final TextView skillMobilityLabel;

  @NonNull
  public final TextView skillMobilityValue;

  /**
   * Holds the nested binding of the included toolbar rather than its root view, so the toolbar's
   * children are reached through this field.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  /**
   * Private, so instances come only from bind, which passes every argument non-null; the
   * constructor itself does no checks.
   */
  private FragmentPersonalChallengesHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFormatButton btChallengesHistory,
      @NonNull AppCompatButton btMoreChallengesBottom, @NonNull ImageView familyIcon,
      @NonNull TextView familyLevel, @NonNull RecyclerView listAvailableChallenges,
      @NonNull TextView listAvailableChallengesTitle, @NonNull RecyclerView listOngoingChallenges,
      @NonNull TextView listOngoingChallengesTitle, @NonNull View listsSeparator,
      @NonNull RelativeLayout mainLoader, @NonNull NestedScrollView scrollContainer,
      @NonNull ImageView skillAudacityIcon, @NonNull TextView skillAudacityLabel,
      @NonNull TextView skillAudacityValue, @NonNull ImageView skillEcodrivingIcon,
      @NonNull TextView skillEcodrivingLabel, @NonNull TextView skillEcodrivingValue,
      @NonNull ImageView skillMobilityIcon, @NonNull TextView skillMobilityLabel,
      @NonNull TextView skillMobilityValue, @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.btChallengesHistory = btChallengesHistory;
    this.btMoreChallengesBottom = btMoreChallengesBottom;
    this.familyIcon = familyIcon;
    this.familyLevel = familyLevel;
    this.listAvailableChallenges = listAvailableChallenges;
    this.listAvailableChallengesTitle = listAvailableChallengesTitle;
    this.listOngoingChallenges = listOngoingChallenges;
    this.listOngoingChallengesTitle = listOngoingChallengesTitle;
    this.listsSeparator = listsSeparator;
    this.mainLoader = mainLoader;
    this.scrollContainer = scrollContainer;
    this.skillAudacityIcon = skillAudacityIcon;
    this.skillAudacityLabel = skillAudacityLabel;
    this.skillAudacityValue = skillAudacityValue;
    this.skillEcodrivingIcon = skillEcodrivingIcon;
    this.skillEcodrivingLabel = skillEcodrivingLabel;
    this.skillEcodrivingValue = skillEcodrivingValue;
    this.skillMobilityIcon = skillMobilityIcon;
    this.skillMobilityLabel = skillMobilityLabel;
    this.skillMobilityValue = skillMobilityValue;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalChallengesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to the parent by hand and
    // only then bound, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_challenges_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalChallengesHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom, and each failure breaks out with id set to that lookup's id. A
      // layout missing both bt_challenges_history and toolbar_container therefore reports only
      // bt_challenges_history.
      id = R.id.bt_challenges_history;
      AutoFormatButton btChallengesHistory = (AutoFormatButton) rootView.findViewById(id);
      if (btChallengesHistory == null) {
        break missingId;
      }

      id = R.id.bt_more_challenges_bottom;
      AppCompatButton btMoreChallengesBottom = (AppCompatButton) rootView.findViewById(id);
      if (btMoreChallengesBottom == null) {
        break missingId;
      }

      // familyIcon, familyLevel and scrollContainer use camel-case ids while the rest use
      // underscores; each R.id name here must match the layout exactly.
      id = R.id.familyIcon;
      ImageView familyIcon = (ImageView) rootView.findViewById(id);
      if (familyIcon == null) {
        break missingId;
      }

      id = R.id.familyLevel;
      TextView familyLevel = (TextView) rootView.findViewById(id);
      if (familyLevel == null) {
        break missingId;
      }

      id = R.id.list_available_challenges;
      // The RecyclerView cast needs the androidx RecyclerView class in the layout; a view of
      // another class with this id throws ClassCastException, not the missing-view error.
      RecyclerView listAvailableChallenges = (RecyclerView) rootView.findViewById(id);
      if (listAvailableChallenges == null) {
        break missingId;
      }

      id = R.id.list_available_challenges_title;
      TextView listAvailableChallengesTitle = (TextView) rootView.findViewById(id);
      if (listAvailableChallengesTitle == null) {
        break missingId;
      }

      id = R.id.list_ongoing_challenges;
      RecyclerView listOngoingChallenges = (RecyclerView) rootView.findViewById(id);
      if (listOngoingChallenges == null) {
        break missingId;
      }

      id = R.id.list_ongoing_challenges_title;
      TextView listOngoingChallengesTitle = (TextView) rootView.findViewById(id);
      if (listOngoingChallengesTitle == null) {
        break missingId;
      }

      id = R.id.lists_separator;
      View listsSeparator = rootView.findViewById(id);
      if (listsSeparator == null) {
        break missingId;
      }

      id = R.id.main_loader;
      RelativeLayout mainLoader = (RelativeLayout) rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.skill_audacity_icon;
      ImageView skillAudacityIcon = (ImageView) rootView.findViewById(id);
      if (skillAudacityIcon == null) {
        break missingId;
      }

      id = R.id.skill_audacity_label;
      TextView skillAudacityLabel = (TextView) rootView.findViewById(id);
      if (skillAudacityLabel == null) {
        break missingId;
      }

      id = R.id.skill_audacity_value;
      TextView skillAudacityValue = (TextView) rootView.findViewById(id);
      if (skillAudacityValue == null) {
        break missingId;
      }

      id = R.id.skill_ecodriving_icon;
      ImageView skillEcodrivingIcon = (ImageView) rootView.findViewById(id);
      if (skillEcodrivingIcon == null) {
        break missingId;
      }

      id = R.id.skill_ecodriving_label;
      TextView skillEcodrivingLabel = (TextView) rootView.findViewById(id);
      if (skillEcodrivingLabel == null) {
        break missingId;
      }

      id = R.id.skill_ecodriving_value;
      TextView skillEcodrivingValue = (TextView) rootView.findViewById(id);
      if (skillEcodrivingValue == null) {
        break missingId;
      }

      id = R.id.skill_mobility_icon;
      ImageView skillMobilityIcon = (ImageView) rootView.findViewById(id);
      if (skillMobilityIcon == null) {
        break missingId;
      }

      id = R.id.skill_mobility_label;
      TextView skillMobilityLabel = (TextView) rootView.findViewById(id);
      if (skillMobilityLabel == null) {
        break missingId;
      }

      id = R.id.skill_mobility_value;
      TextView skillMobilityValue = (TextView) rootView.findViewById(id);
      if (skillMobilityValue == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // ToolbarContainerBinding.bind runs last, after the other twenty views were found, and any
      // view missing inside the toolbar throws from that call with its own id.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // The root cast to RelativeLayout happens only after every lookup succeeded, so a wrong root
      // type shows up as ClassCastException, never as a missing-id message.
      return new FragmentPersonalChallengesHomeBinding((RelativeLayout) rootView,
          btChallengesHistory, btMoreChallengesBottom, familyIcon, familyLevel, listAvailableChallenges,
          listAvailableChallengesTitle, listOngoingChallenges, listOngoingChallengesTitle, listsSeparator,
          mainLoader, scrollContainer, skillAudacityIcon, skillAudacityLabel, skillAudacityValue,
          skillEcodrivingIcon, skillEcodrivingLabel, skillEcodrivingValue, skillMobilityIcon, skillMobilityLabel,
          skillMobilityValue, binding_toolbarContainer);
    }
    // getResourceName gives the form package:type/entry, for example
    // com.velvitix.gecoair:id/toolbar_container. It throws Resources.NotFoundException for an unknown
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Since getResourceName either returns a name or throws, concat always receives a non-null
    // string, and the message ends with the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
