/*
 * Runs the dashboard screen, a two-column grid of widgets fed by several view models, all
 * requested with the host activity in onAttach. onStart builds the DashboardAdapter, subscribes
 * once to the widget list, dashboard data, weather and update info, and rebinds the side menu,
 * recording state and air quality. Each delivered value is pushed into the adapter or the header
 * views. An empty widget list before onboarding is complete starts a timed placeholder animation,
 * then a circular reveal of a tutorial view placed from measured layout positions. Widget clicks
 * and menu actions become navigation actions or confirmation dialogs, with activeDialog keeping
 * only one dialog open at a time.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DashboardMenuBinding;
import com.velvitix.gecoair.binding.FragmentDashboardBinding;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.LocationUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.view.dialogs.NewYesNoDialog;
import com.velvitix.gecoair.view.dialogs.NewYesNoWithInputDialog;
import com.velvitix.gecoair.view.fragment.boarding.WelcomeFragment;
import com.velvitix.gecoair.view.modelviews.AirQuality;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.widgets.airquality.AirQualityBackgroundView;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;
import com.velvitix.gecoair.viewmodels.AppViewModel;
import com.velvitix.gecoair.viewmodels.BicycleUsageViewModel;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.GPSRecordingViewModel;
import com.velvitix.gecoair.viewmodels.PollutantViewModel;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;
import com.woxthebox.draglistview.DragListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DashboardFragment extends AuthenticatedFragment<FragmentDashboardBinding>
    implements Navigator, DashboardMenu.MenuActionListener, DashboardAdapter.WidgetActionListener {

  /**
   * Spaces the grid cells so that the outer edges get the full spacing and the gap between two
   * columns also adds up to one spacing. Position 0 is the header, so cells are counted from
   * position 1.
   */
  static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of columns; setupAdapter passes 2 to match its GridLayoutManager.
     */
    private final int spanCount;
    /**
     * Gap in pixels; setupAdapter passes the large_margin dimension.
     */
    private final int spacing;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
      this.spanCount = spanCount;
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
        @NonNull RecyclerView.State state) {
      // During a removal animation the view may no longer have an adapter position, so the
      // fallback below uses the holder's old position to keep its offsets stable.
      int position =
          parent.getChildAdapterPosition(view);
      if (position == RecyclerView.NO_POSITION) {
        position = parent.getChildViewHolder(view).getOldPosition();
      }
      // the full-width header item gets no spacing
      if (position == 0) {
        return;
      }
      // With spacing 32 and 2 columns: position 1 is column 0, so left = 32 and right = 16;
      // position 2 is column 1, so left = 16 and right = 32. The two inner sides add up to 32.
      int column = (position - 1) % spanCount;
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;

      // Only the first row of cells (positions 1 to spanCount) gets top spacing; every row gets
      // bottom spacing, so the rows are one spacing apart.
      if (position - 1 < spanCount) outRect.top = spacing;
      outRect.bottom = spacing;
    }
  }

  /**
   * Widgets the adapter is built with but that are never saved: applyWidgetChanges removes them
   * from the list before handing it to the view model.
   */
  public static final List<WIDGET> DEFAULT_HIDDEN_WIDGETS = Arrays.asList(WIDGET.ADD_WIDGET);

  /**
   * The dialog currently on screen, if any. Menu actions check isDialogShowing on it so a second
   * tap does not stack another dialog, and the confirm and cancel handlers set it back to null.
   */
  NewYesNoDialog activeDialog;

  private AirQualityViewModel airQualityViewModel;
  private DashboardViewModel dashboardViewModel;
  private GPSRecordingViewModel gpsRecordingViewModel;
  private VehiclesViewModel vehiclesViewModel;
  private PollutantViewModel pollutantViewModel;
  private WeatherViewModel weatherViewModel;
  private AppViewModel appViewModel;
  private UserViewModel userViewModel;
  private BicycleUsageViewModel bicycleUsageViewModel;

  private DashboardAdapter widgetsAdapter;
  /**
   * Remembers whether the side menu was open, so bindDashboardMenu can restore that state without
   * animating when the views are bound again.
   */
  private boolean menuOpened = false;
  /**
   * Last non-null dashboard data. onWidgetClicked reads it to pass summaries to the target
   * screens.
   */
  private UserDataV3 userData = null;
  /**
   * False until the vehicles LiveData first delivers. Later deliveries trigger a data refresh, and
   * onStart skips observing again once it is true.
   */
  private boolean vehiclesLoaded = false;
  /**
   * Mirrors the GPS recording LiveData. onWidgetClicked uses it to send LAST_TRIP and CARPOOLING
   * clicks to the ongoing-trip screen.
   */
  private boolean recordingEnabled = false;
  /**
   * Set when the create-account suggestion is no longer pending and cleared when the menu opens.
   * It is OR-ed into the second visibility flag given to the menu.
   */
  private boolean accountSuggestionHidden = false;

  /**
   * Guards the one-time LiveData subscriptions in onStart, so returning to the screen does not
   * register duplicate observers.
   */
  boolean widgetsLoaded = false;
  protected int statusBarHeight = 0;

  // animation
  protected int firstItemBottom = 0;
  /**
   * Tutorial view margins filled by updateLayoutMetrics: [0] left, [1] top measured below the
   * first grid item, [2] half the margin. They are passed in this order to setTutorialMargins.
   */
  int[] tutorialPosition = new int[3];
  /**
   * Origin of the circular reveal. Each coordinate is computed once, while it is still 0.
   */
  protected int circleCenterX = 0;
  protected int circleCenterY = 0;
  /**
   * True from the start of the onboarding sequence until the reveal animation ends; it prevents
   * the sequence from being started twice.
   */
  protected boolean onboardingAnimating = false;
  /**
   * City name shown in the header and passed to the adapter with air quality. It stays null until
   * known, either from the air quality data or from reverse geocoding.
   */
  String city = null;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The view models are keyed on the host activity, so they outlive this fragment's view and are
    // shared with other screens of the same activity. If the context is not a FragmentActivity,
    // none are assigned.
    if (context instanceof FragmentActivity) {
      gpsRecordingViewModel =
          new ViewModelProvider((FragmentActivity) context).get(GPSRecordingViewModel.class);
      airQualityViewModel =
          ViewModelFactory.get((FragmentActivity) context,
              AirQualityViewModel.class);

      FragmentActivity activity = (FragmentActivity) context;

      dashboardViewModel =
          ViewModelFactory.get(activity, DashboardViewModel.class);

      vehiclesViewModel =
          ViewModelFactory.with(activity).get(VehiclesViewModel.class);

      pollutantViewModel =
          ViewModelFactory.get(activity, PollutantViewModel.class);

      weatherViewModel = ViewModelFactory.get(activity, WeatherViewModel.class);

      appViewModel = ViewModelFactory.get(activity, AppViewModel.class);

      userViewModel = ViewModelFactory.get(activity, UserViewModel.class);

      bicycleUsageViewModel =
          ViewModelFactory.get(activity, BicycleUsageViewModel.class);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    Context context = getContext();
    if (context == null) {
      return;
    }

    // save widgets
    applyWidgetChanges();

    dashboardViewModel.refreshData(context, this);
    loadAirQualityCity();

    if (dashboardViewModel.widgetAutoAdd) {
      // add missed widgets
      safeNavigateTo(DashboardFragmentDirections.actionDashboardToMissingWidgets(), this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    Context context = getContext();
    if (context == null) {
      return;
    }

    FragmentDashboardBinding views = getViews();
    if (views == null) return;

    // Stops before building the adapter or subscribing when the authentication check fails.
    if (!checkAuth()) {
      return;
    }

    // The adapter is rebuilt on every start because the views may have been recreated;
    // setupAdapter hands the previous adapter to the new one.
    setupAdapter();

    // Shows the blocking loader only when the adapter has no dashboard data yet; onUserDataLoaded
    // hides it again.
    if (!widgetsAdapter.hasUserData()) {
      showLoader();
    }

    if (!widgetsLoaded) {
      dashboardViewModel.getWidgetsList(context, this, false).observe(this,
          this::onWidgetsLoaded);

      // request dashboard API
      dashboardViewModel.getData(context, this).observe(this,
          this::onUserDataLoaded);

      // request weather API
      weatherViewModel.getWeatherData(context, this).observe(this,
          this::onWeatherLoaded);

      // request app updates
      appViewModel.getUpdatesInfo().observe(this,
          this::onUpdatesInfoChanged);

      // Starts a fetch; its result reaches onUpdatesInfoChanged through the LiveData observed just
      // above.
      appViewModel.refreshUpdatesInfo(context, this);

      widgetsLoaded = true;
    }

    if (!vehiclesLoaded) {
      vehiclesViewModel.getVehicles().observe(this, this::onVehiclesLoaded);
    }

    bindDashboardMenu();

    // Both calls remove existing observers before observing again, so they are safe to repeat on
    // every start.
    observeRecording();

    // start watch air quality
    subscribeAirQuality();
  }

  @Override
  protected void onUserChange() {
    super.onUserChange();

    if (getViews() == null) {
      return;
    }

    // Once the account suggestion is no longer pending, it stays marked as hidden until the menu
    // is opened again.
    if (!appViewModel.isCreateAccountSuggested()) {
      accountSuggestionHidden = true;
    }

    getViews().menu.getRoot()
        .updateVisibility(
            isGuest(),
            accountSuggestionHidden || !appViewModel.isCreateAccountSuggested()
        );
  }

  @Override
  protected void onUserConnect() {
    super.onUserConnect();

    Context context = getContext();
    if (context == null) {
      return;
    }

    FragmentDashboardBinding views = getViews();
    if (views == null) return;

    // After a connection, the menu is closed with animation and all data sources are reloaded for
    // the new user.
    views.menu.getRoot().closeMenu(true);

    refreshAll();
  }

  // view binding
  @Override
  public FragmentDashboardBinding initView(LayoutInflater inflater,
      ViewGroup container) {
    return FragmentDashboardBinding
        .inflate(inflater, container, false);
  }

  /**
   * Expects getAllAirQuality to return at least three entries; entries 1 and 2 go to the adapter.
   * When entry 1 has no city, the name is resolved from the activity's last location instead.
   */
  protected void loadAirQualityCity() {
    List<AirQualityViewModel.AirQualityDisplay> aqList =
        airQualityViewModel.getAllAirQuality();

    if (aqList.get(1) == null || aqList.get(1).getCity() == null || aqList.get(1).getCity().isEmpty()) {
      AppActivity parent = getAppActivity();
      // Without a host activity or a last location, the method returns and leaves city as it was.
      if (parent == null) return;

      Location location = parent.getLastLocation();
      if (location != null) {
        LocationUtils.reverseGeocodeAsync(
            location,
            parent,
            new LocationUtils.LocalityCallback() {
              @Override
              public void onLocalities(List<String> names) {
                if (names != null && !names.isEmpty()) {
                  // Only the first locality returned is used as the city name.
                  city = names.get(0);

                  if (getViews() != null) {
                    getViews().locationName.setText(city);
                  }

                  // Re-reads the air quality list inside the callback, because it may have changed
                  // while geocoding ran.
                  List<AirQualityViewModel.AirQualityDisplay> reverseCityAqList =
                      airQualityViewModel.getAllAirQuality();
                  widgetsAdapter.setAirQuality(
                      reverseCityAqList.get(1),
                      reverseCityAqList.get(2),
                      city
                  );
                }
              }
            }
        );
      }

      return;
    }
    city = aqList.get(1).getCity();

    if (getViews() != null) {
      getViews().locationName.setText(city);
    }

    widgetsAdapter.setAirQuality(
        aqList.get(1),
        aqList.get(2),
        city
    );
  }

  private void openProfile(View v) {
    DashboardFragmentDirections.ActionToModeFirstChoiceFragment action
        = DashboardFragmentDirections.actionToModeFirstChoice(false);

    safeNavigateTo(action, this);
  }

  void observeRecording() {
    // Recording is treated as off until the LiveData delivers its current value to setRecording.
    recordingEnabled = false;
    // Removing this fragment's observers first means repeated onStart calls keep a single observer
    // per LiveData.
    gpsRecordingViewModel.isRecording().removeObservers(this);
    gpsRecordingViewModel.isRecording().observe(this, this::setRecording);

    gpsRecordingViewModel.isTripUploading().removeObservers(this);
    gpsRecordingViewModel.isTripUploading().observe(this, this::onTripUploadingChanged);
  }

  void setRecording(boolean enabled) {
    recordingEnabled = enabled;

    // Must be computed before setCarpooling, which would make both values equal. Example: the
    // adapter is in carpooling mode and recording stops, so needToRefresh is true and the
    // dashboard data is reloaded once.
    boolean needToRefresh = widgetsAdapter.isCarpooling() != enabled;

    widgetsAdapter.setCarpooling(enabled);

    // A refresh happens only on the transition to not recording, not on repeated false values.
    if (!enabled && needToRefresh) {
        refreshData2();
    }
  }

  protected void applyVehicleAvatar(VehicleType mode) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // Stays 0 for a null mode or any mode not listed below. In that case the avatar image and its
    // click listener are left unchanged.
    int resId = 0;
    if (mode != null) {
      switch (mode) {
        case CAR:
          resId = R.drawable.avatar_car;
          break;
        case MOTO:
          resId = R.drawable.avatar_motorbike;
          break;
        case BICYCLE:
          resId = R.drawable.avatar_bike;
          break;
        case PUBLIC_TRANSPORT:
          resId = R.drawable.avatar_public;
          break;
        case KICKSCOOTER:
          resId = R.drawable.avatar_kickscooter;
          break;
        case WALKING:
          resId = R.drawable.avatar_walk;
          break;
      }
    }

    if (getViews() != null && resId != 0) {
      ImageView avatar = getViews().btAvatar;
      avatar.setImageResource(resId);
      // Tapping the avatar opens the mode choice screen with the flag false; openWidgetPicker
      // opens the same screen with true.
      avatar.setOnClickListener(DashboardFragment.this::openProfile);
    }
  }

  private void bindDashboardMenu() {
    // bind menu
    if (getViews() == null) return;

    DashboardMenuBinding menuViews = getViews().menu;

    if (!appViewModel.isCreateAccountSuggested()) {
      accountSuggestionHidden = true;
    }

    // Reads the current driver without forcing a reload (argument false) to pass its Firebase user
    // id to the menu.
    String firebaseUserId =
        userViewModel.getDriverValue(false).getFirebaseUserId();

    menuViews.getRoot()
        .bindMenu(
            menuViews,
            isGuest(),
            accountSuggestionHidden || !appViewModel.isCreateAccountSuggested(),
            firebaseUserId
        );

    menuViews.getRoot().setMenuActions(this);

    // control open/close
    getViews().btMenu.setOnClickListener(v -> menuViews.getRoot().openMenu(true));

    // Restores the previous open or closed state without animation (false), since the views were
    // just bound.
    if (menuOpened) {
      menuViews.getRoot().openMenu(false);
    }
    else {
      menuViews.getRoot().closeMenu(false);
    }

    menuViews.getRoot().setOpenCloseListener(new DashboardMenu.OpenCloseListener() {
      @Override
      public void onOpening() {
        menuOpened = true;

        // Opening the menu clears the hidden flag and tells the view model the account suggestion
        // has been shown.
        accountSuggestionHidden = false;
        appViewModel.onCreateAccountSuggested();
      }

      @Override
      public void onClosing() {
        menuOpened = false;

        // On close, visibility is applied again with false as the second flag, whatever
        // accountSuggestionHidden holds.
        getViews().menu.getRoot()
            .updateVisibility(
                isGuest(),
                false
            );
      }
    });
  }

  /**
   * A null list is ignored. An empty list before onboarding is complete blocks touch and runs the
   * onboarding animation. Any other list, including an empty one after onboarding, hides the
   * tutorial, unblocks touch, marks onboarding complete and shows the widgets.
   */
  protected void onWidgetsLoaded(List<WIDGET> widgets) {
    if (widgets == null) {
      return;
    }

    if (widgets.isEmpty() && !dashboardViewModel.getOnboardingComplete()) {
      disableTouch();
      startOnboardingAnimation();
    }
    else {
      if (getViews() != null) {
        getViews().interactionBlocker.setVisibility(View.GONE);
        getViews().firstWidgetView.getRoot().setVisibility(View.GONE);
        getViews().widgets.getRecyclerView().smoothScrollToPosition(0);
      }

      enableTouch();
      dashboardViewModel.setOnboardingComplete();

      widgetsAdapter.setWidgets(widgets);
    }
  }

  private void startOnboardingAnimation() {
    FragmentDashboardBinding views = getViews();
    if (views == null) return;

    // onboardingAnimating is cleared only when the reveal animation ends, so this returns early
    // until then.
    if (onboardingAnimating) return;
    onboardingAnimating = true;

    // If the placeholder sequence already ran in this view model, it jumps straight to the final
    // tutorial state.
    if (dashboardViewModel.onboardingAnimationDisplayed) {
      completeOnboarding();
      return;
    }

    getViews().menu.getRoot().closeMenu(true);

    getViews().interactionBlocker.setVisibility(View.VISIBLE);
    getViews().firstWidgetView.getRoot().setVisibility(View.INVISIBLE);

    getViews().widgets.scrollTo(0, 0);

    // Fills the grid with up to 4 placeholder items; the returned count tells how many removal
    // steps to schedule.
    int itemsCount = widgetsAdapter.showAnimItems(4);

    final View root = getViews().getRoot();
    // Posted so the sequence starts after the placeholders are laid out, since updateLayoutMetrics
    // measures the first item.
    root.post(() -> playOnboardingSequence(itemsCount, root));
  }

  private void playOnboardingSequence(int itemCount, View root) {
    updateLayoutMetrics();

    int duration = 800;

    // All steps are scheduled at once, with delays counted from now. For 4 items, removals run at
    // 800, 1100, 1400 and 1700 ms, and completeOnboarding runs at 2000 ms.
    for (int i = 0; i < itemCount; i++) {
      root.postDelayed(this::advanceOnboardingStep, duration);
      duration += 300;
    }

    root.postDelayed(this::completeOnboarding, duration);
  }

  private void advanceOnboardingStep() {
    widgetsAdapter.removeLastItem();
  }

  private void completeOnboarding() {
    if (getViews() == null) {
      return;
    }

    // Set before the reveal so any later onboarding start skips the placeholder sequence.
    dashboardViewModel.onboardingAnimationDisplayed = true;

    // The tutorial view stays invisible but keeps its size until startOnboardingReveal makes it
    // visible, so it does not flash before the animation.
    getViews().firstWidgetView.getRoot().setVisibility(View.INVISIBLE);

    widgetsAdapter.showGridItems();

    getViews().firstWidgetView.getRoot().setOnClickListener(
        v -> onOnboardingClick(v)
    );

    // Deferred by one message on this thread's looper so the grid can lay out after showGridItems
    // before the metrics are measured again.
    new Handler()
        .post(this::refreshAfterOnboarding);
  }

  private void onOnboardingClick(View v) {
    openWidgetPicker();
  }

  private void refreshAfterOnboarding() {
    updateLayoutMetrics();
    startOnboardingReveal();
  }

  private void startOnboardingReveal() {
    if (getViews() == null) return;

    DashboardFirstWidgetTutorialView tutorial =
        getViews().firstWidgetView.getRoot();

    tutorial.setTutorialMargins(getViews().firstWidgetView,
        tutorialPosition[0], tutorialPosition[1], tutorialPosition[2]);

    final View root = getViews().firstWidgetView.getRoot();

    Animator animator = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // A reveal radius of the view's diagonal covers the whole view from any origin inside it.
      // Running 800 ms, it grows from zero at (circleCenterX, circleCenterY).
      animator = ViewAnimationUtils
          .createCircularReveal(root,
              circleCenterX, circleCenterY, 0,
              (float) Math.hypot(
                  root.getWidth(),
                  root.getHeight()
              )
          );
      animator.setDuration(800);
    }
    else {
      // On versions without circular reveal, a 500 ms fade-in is used instead.
      animator = ObjectAnimator.ofFloat(root, View.ALPHA, 0.0f, 1.0f);
      animator.setDuration(500);
    }

    // Made visible just before start so the first animation frame draws from an empty circle or
    // zero alpha.
    root.setVisibility(View.VISIBLE);

    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Clearing the flag here lets a later empty widget list start onboarding again.
        onboardingAnimating = false;
      }
    });
    animator.start();
  }

  protected void subscribeAirQuality() {
    if (getViews() != null) {
      // The spinner stays up until showAirQuality hides it on the first update.
      getViews().airQualityProgressbar.setVisibility(View.VISIBLE);

      AirQualityBackgroundView airQualityBackgroundView =
          getViews().airQualityBackground.getRoot();

      // Applies a GOOD background only when the view has none yet, so a previous state is not
      // overwritten while waiting for data.
      if (!airQualityBackgroundView.hasBackground()) {
        airQualityBackgroundView.setAirQuality(AirQuality.GOOD);
      }
    }

    airQualityViewModel.getAllAirQualities().removeObservers(this);
    airQualityViewModel.getAllAirQualities().observe(this,
        this::onAirQualitiesChanged);
  }

  /**
   * Updates the header for the current time, then gives entries 1 and 2 of the list to the adapter
   * together with the current city, which may still be null.
   */
  private void onAirQualitiesChanged(List<AirQualityViewModel.AirQualityDisplay> aqList) {
    updateAirQualityDisplay();

    widgetsAdapter.setAirQuality(
        aqList.get(1),
        aqList.get(2),
        city
    );
  }

  private void updateAirQualityDisplay() {
    AirQualityViewModel.AirQualityDisplay aq =
        airQualityViewModel.getAirQuality(Calendar.getInstance().getTimeInMillis());

    // No value, or an index of 0 or below, is shown as unknown.
    if (aq == null || aq.getAirIndex() <= 0) {
      showUnknownAirQuality();
    }
    else {
      showAirQuality(
          aq.getAirIndex(),
          aq.getIndexStringRes(),
          aq.getAirQualityBackground()
      );
    }
  }

  private void showUnknownAirQuality() {
    // The -1 index sends showAirQuality into its unknown branch; the resource id 0 and the null
    // background are not used there.
    showAirQuality(-1, 0, null);
  }

  private void showAirQuality(int airQuality, int airQualityResId, AirQuality airQual) {
    if (getViews() == null) return;

    getViews().airQualityProgressbar.setVisibility(View.GONE);

    if (airQuality > 0) {
      // airQualityResId is a string resource id for the index label, not a number to display.
      getViews().airQualityValue.setText(airQualityResId);

      Context context = getContext();

      if (context != null) {
        int color = ContextCompat.getColor(
            context,
            R.color.deep_sky_blue
        );
        getViews().airQualityValue.setTextColor(color);
      }

      getViews().airQualityBackground.getRoot()
          .setAirQuality(airQual);

    }
    else {
      getViews().airQualityValue.setText(R.string.air_quality_unknown);

      Context context = getContext();

      if (context != null) {
        int color = ContextCompat.getColor(
            context,
            R.color.light_text
        );

        getViews().airQualityValue.setTextColor(color);
      }

      getViews().airQualityBackground.getRoot().setAirQuality(AirQuality.NONE);
    }
  }

  private void updateLayoutMetrics() {
    final FragmentDashboardBinding views = getViews();
    if (views == null) {
      return;
    }

    // The bottom of the header item is measured once, in window coordinates, and only after its
    // view holder exists; until then it stays 0 and the next call tries again.
    if (firstItemBottom == 0) {
      RecyclerView.ViewHolder vh = views.widgets.getRecyclerView().findViewHolderForAdapterPosition(0);

      if (vh != null) {
        int[] bounds = new int[2];
        vh.itemView.getLocationInWindow(bounds);

        firstItemBottom = bounds[1] + vh.itemView.getMeasuredHeight();
      }
    }

    if (statusBarHeight == 0) {
      // A 0 result, when there is no activity, is retried on the next call.
      statusBarHeight = getStatusBarTop();
    }

    int margin = getResources().getDimensionPixelSize(R.dimen.large_margin);

    tutorialPosition[0] = margin;
    // Example with firstItemBottom 600, status bar 60 and margin 24: the margins become 24, 600 -
    // 60 + 48 = 588, and 12.
    tutorialPosition[1] = firstItemBottom - statusBarHeight + margin * 2;
    tutorialPosition[2] = margin / 2;

    // Computed once, after the first item is measured. With a root width of 1080, circleCenterX =
    // 270 and circleCenterY = 588 + round(270 * 1.1666666) = 903.
    if (firstItemBottom != 0 && circleCenterX == 0) {
      circleCenterX = views.getRoot().getMeasuredWidth() / 2 / 2;

      if (circleCenterY == 0) {
        circleCenterY = tutorialPosition[1] + Math.round(circleCenterX * 1.1666666F);
      }
    }
  }

  private int getStatusBarTop() {
    Activity activity = getAppActivity();
    if (activity == null) {
      return 0;
    }

    // The top of the window's visible display frame, used as the status bar height.
    Rect rect = new Rect();
    Window window = activity.getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rect);

    return rect.top;
  }

  protected void setupAdapter() {
    Context context = getContext();
    if (context == null) return;

    FragmentDashboardBinding views = getViews();
    if (views == null) return;

    // A previous adapter is passed to the new one. Only the first build passes the hidden widgets
    // list.
    if (widgetsAdapter != null) {
      widgetsAdapter = new DashboardAdapter(context, widgetsAdapter);
    }
    else {
      widgetsAdapter = new DashboardAdapter(context, null, getHiddenWidgets());
    }

    widgetsAdapter.setListener(this);

    final GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), 2);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Position 0 is the header and spans both columns; every other item takes one.
        // GridSpacingItemDecoration relies on the same layout.
        if (position == 0) return 2;

        return 1;
      }
    });
    views.widgets.setLayoutManager(layoutManager);

    int spanMargin = getResources().getDimensionPixelSize(R.dimen.large_margin);

    // Adds the spacing decoration only while the list has at most one decoration, which limits how
    // many are added across repeated calls.
    if (views.widgets.getRecyclerView().getItemDecorationCount() <= 1) {
      views.widgets.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(spanMargin, 2));
    }

    views.widgets.setAdapter(widgetsAdapter, true);
    // Turning off clipping lets dragged or animated cells draw outside the list's bounds and
    // padding.
    views.widgets.getRecyclerView().setClipChildren(false);
    views.widgets.getRecyclerView().setClipToPadding(false);

    views.widgetsContainer.setOnRefreshListener(DashboardFragment.this::refreshAll);
    views.widgetsContainer.setScrollingView(getViews().widgets.getRecyclerView());

    setupDragList(views.widgets);
  }

  private void setupDragList(DragListView dl) {
    dl.setDragEnabled(true);
    dl.setCanDragHorizontally(true);
    dl.setCanDragVertically(true);
    dl.setCanNotDragAboveTopItem(true);
    dl.setDisableReorderWhenDragging(false);

    dl.setDragListCallback(new DragListView.DragListCallback() {
      @Override
      public boolean canDragItemAtPosition(int dragPosition) {
        // Whether an item can be dragged from, or dropped at, a position is the adapter's
        // isPositionDisabled result; canNotDragAboveTopItem above also keeps items from going
        // above the header.
        return widgetsAdapter.isPositionDisabled(dragPosition);
      }

      @Override
      public boolean canDropItemAtPosition(int dropPosition) {
        return widgetsAdapter.isPositionDisabled(dropPosition);
      }
    });

    dl.setDragListListener(new DragListView.DragListListenerAdapter() {

      @Override
      public void onItemDragStarted(int position) {
        // Pull-to-refresh is turned off for the whole drag, so vertical drags move the widget
        // instead of refreshing.
        if (getViews() != null) getViews().widgetsContainer.setEnabled(false);
      }

      @Override
      public void onItemDragEnded(int fromPosition, int toPosition) {
        if (getViews() != null) getViews().widgetsContainer.setEnabled(true);
      }
    });
  }

  private void onUpdatesInfoChanged(List<UpdateInfo> updatesInfo) {
    // Any non-empty delivery opens the what's-new dialog.
    if (updatesInfo != null && updatesInfo.size() > 0) {
      navigateToSettings();
    }

    FragmentDashboardBinding views = getViews();
    if (views == null) return;

    // The menu indicator follows the aggregated update list, not only the delivery that triggered
    // this call.
    List<UpdateInfo> aggregated = appViewModel.getAllUpdatesInfo().getValue();
    boolean menuIndicatorVisible = aggregated != null && aggregated.size() > 0;
    views.menu.getRoot().setIndicatorVisible(menuIndicatorVisible);
  }

  private void navigateToSettings() {
    GlobalDirections.WhatsNewAction nav =
        GlobalDirections.actionGlobalDialogWhatsNew();

    safeNavigateTo(nav, this);
  }

  void applyWidgetChanges() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // Only an active edit session is saved; in normal mode this returns without touching the view
    // model.
    if (!widgetsAdapter.isExpanded()) {
      return;
    }

    widgetsAdapter.setExpanded(false);

    if (getViews() != null) {
      getViews().widgets.setDragEnabled(false);
      getViews().sortModeView.setVisibility(View.GONE);
    }

    List<WIDGET> widgets = widgetsAdapter.getWidgets();

    // Hidden entries such as ADD_WIDGET are stripped so they are never saved as user widgets.
    widgets.removeAll(getHiddenWidgets());

    dashboardViewModel.setWidgets(widgets, context, this);
  }

  void disableTouch() {
    if (getViews() != null) {
      getViews().widgets.setOnTouchListener(new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Consuming every event blocks scrolling and taps on the grid during onboarding.
          return true;
        }
      });
    }
  }

  void enableTouch() {
    if (getViews() != null) {
      getViews().widgets.setOnTouchListener(new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Returning false lets events reach the list normally again.
          return false;
        }
      });
    }
  }

  // handle logic
  void onUserDataLoaded(UserDataV3 userData) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    FragmentDashboardBinding views = getViews();
    if (views == null) {
      return;
    }

    // The loader is hidden even when the data is null, so a failed load does not leave the screen
    // blocked.
    hideLoader();

    if (userData != null) {
      this.userData = userData;

      widgetsAdapter.setUserData(userData);

      // The avatar follows the family mode in the dashboard data.
      applyVehicleAvatar(userData.getFamilyMode());
    }
  }

  void onVehiclesLoaded(List<?> vehicleList) {
    // The first delivery is the initial value and only sets the flag; each later change reloads
    // the dashboard data.
    if (vehiclesLoaded) {
      refreshData2();
    }

    vehiclesLoaded = true;
  }

  void onWeatherLoaded(WeatherData weatherData) {
    if (weatherData != null) {
      widgetsAdapter.setWeatherData(weatherData);
    }
  }

  void openWidgetPicker() {
    DashboardFragmentDirections.ActionToModeFirstChoiceFragment action
        = DashboardFragmentDirections.actionToModeFirstChoice(true);

    safeNavigateTo(action, this);
  }

  public void hideLoader() {
    if (getViews() == null) return;

    // Posted to the root view's queue so it runs after the current UI work. It also stops the
    // pull-to-refresh spinner.
    getViews().getRoot().post(this::hideLoaderViews);
  }

  private void hideLoaderViews() {
    if (getViews() == null) return;

    getViews().interactionBlocker.setVisibility(View.GONE);
    getViews().progressLoader.setVisibility(View.GONE);
    getViews().widgetsContainer.setRefreshing(false);
  }

  public void showLoader() {
    if (getViews() == null) return;

    getViews().interactionBlocker.setVisibility(View.VISIBLE);
    getViews().progressLoader.setVisibility(View.VISIBLE);
  }

  private void onTripUploadingChanged(Boolean uploading) {
    // Only the change to true is acted on; the handler below does nothing.
    if (uploading) {
      onTripUploadStarted();
    }
  }

  void onTripUploadStarted() {
  }

  /**
   * The pull-to-refresh entry point: it reloads the dashboard data and forces air quality and
   * weather refreshes. refreshData2 reloads the dashboard data only.
   */
  void refreshAll() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    if (getViews() == null) return;

    refreshData2();

    airQualityViewModel.forceRefresh(context);

    weatherViewModel.forceRefresh(context, this);
  }

  void refreshData2() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    if (getViews() == null) return;

    dashboardViewModel.refreshData(context, this);
  }

  void openTitledWidget(int titleResId) {
    DashboardFragmentDirections.ActionDashboardToTripOngoingFragment action =
        DashboardFragmentDirections.actionDashboardToTripOngoing(titleResId);

    safeNavigateTo(action, this);
  }

  /**
   * The hook that both the adapter constructor and applyWidgetChanges use for widgets that are
   * never saved.
   */
  List<WIDGET> getHiddenWidgets() {
    return DEFAULT_HIDDEN_WIDGETS;
  }

  @Override
  public void onWidgetClicked(WIDGET widgetId) {
    final UserDataV3 ud = this.userData;

    // Cases that pass summaries to a view model first check hasData and the fields they need; the
    // target screen is opened either way, except for LAST_TRIP and FOREST.
    boolean hasData = ud != null && ud.widgetList != null;

    // handle click
    switch (widgetId) {
      case WEEK_STATS:
        safeNavigateTo(
            DashboardFragmentDirections.actionToDailyTrips(),
            this
        );
        break;

      case MOBILITY:
        WidgetsList.Mobility.MobilitySummaryType mst =
            appViewModel.widgetMobilitySummaryType;

        // With no stored summary type, the mobility screen opens on TRIP.
        if (mst == null) {
          mst = WidgetsList.Mobility.MobilitySummaryType.TRIP;
        }

        safeNavigateTo(
            DashboardFragmentDirections.actionToMobility()
                .setDefaultSummary(mst),
            this
        );
        break;

      case ACTU_NEWS:
        safeNavigateTo(
            DashboardFragmentDirections.actionToNews(),
            this
        );
        break;

      case WEATHER:
        WeatherForecast weatherForecast = appViewModel.widgetWeatherForecast;

        String tripKey = null;
        if (weatherForecast != null) {
          tripKey = weatherForecast.tripKey;
        }

        safeNavigateTo(
            DashboardFragmentDirections.actionToWeather()
                .setTripKey(tripKey),
            this
        );
        break;

      case CO2_EMISSION:
        if (hasData && ud.widgetList.CO2_EMISSION != null
            && ud.widgetList.CO2_EMISSION.summary != null) {
          // Passed to the pollutant view model before navigation so the target screen can read it.
          pollutantViewModel.setWeekSummary(ud.widgetList.CO2_EMISSION.summary);
        }

        safeNavigateTo(
            DashboardFragmentDirections.actionToPollutant(),
            this
        );
        break;

      case LAST_TRIP:
        // While recording, the ongoing-trip screen opens with this title. Otherwise the trip
        // details open only when the last trip has an itinerary id; without one the click does
        // nothing.
        if (recordingEnabled) {
          openTitledWidget(R.string.trip_detail);
        }
        else {
          if (userData != null && userData.widgetList != null && userData.widgetList.LAST_TRIP != null
              && userData.widgetList.LAST_TRIP.summary != null && userData.widgetList.LAST_TRIP.summary.itineraryId != null) {
            DashboardFragmentDirections.ActionToUnknownTripDetailsFragment action
                = DashboardFragmentDirections.actionToUnknownTripDetails(userData.widgetList.LAST_TRIP.summary.itineraryId);

            safeNavigateTo(action, this);
          }
        }
        break;

      case CARPOOLING:
        if (recordingEnabled) {
          openTitledWidget(R.string.widget_carpooling_title_alt);
        }
        else {
          safeNavigateTo(
              DashboardFragmentDirections.actionToCarpooling(),
              this
          );
        }
        break;

      case MY_GARAGE:
        // With at least one garage summary, the vehicles screen opens and preselects the adapter's
        // vehicle id, or else its type. Without summaries, the account screen opens instead.
        if (hasData && ud.widgetList.MY_GARAGE != null
            && ud.widgetList.MY_GARAGE.summaries != null
            && ud.widgetList.MY_GARAGE.summaries.size() != 0) {
          DashboardFragmentDirections.ActionToMyVehiclesFragment action
              = DashboardFragmentDirections.actionToMyVehicles();

          if (widgetsAdapter != null && widgetsAdapter.getGarageSummary() != null) {
            String vehicleId = widgetsAdapter.getGarageSummary().vehicleId;
            String vType = widgetsAdapter.getGarageSummary().type;
            if (vehicleId != null) action.setSelectedVehicleId(vehicleId);
            else if (vType != null) {
              action.setSelectedVehicleType(vType);
            }
          }
          safeNavigateTo(action, this);
        }
        else {
          safeNavigateTo(
              DashboardFragmentDirections.actionToAccount(),
              this
          );
        }
        break;

      case FOREST:
        // Without forest data the click does nothing.
        if (hasData && ud.widgetList.FOREST != null) {
          DashboardFragmentDirections.ActionToMyForestFragment action
              = DashboardFragmentDirections.actionToMyForest()
              .setForest(userData.widgetList.FOREST.summary);

          safeNavigateTo(action, this);
        }

        break;

      case AIR_QUALITY:
        safeNavigateTo(
            DashboardFragmentDirections
                .actionToAirQuality()
                .setShowToday(appViewModel.displayTodayAirQuality),
            this
        );
        break;

      case CHALLENGE:
        safeNavigateTo(
            DashboardFragmentDirections.actionToPersonalChallenges(),
            this
        );
        break;

      case PHYSICAL_ACTIVITY:
        safeNavigateTo(
            DashboardFragmentDirections.actionToPhysicalActivity(),
            this
        );
        break;

      case ADD_WIDGET:
        DashboardFragmentDirections.ActionToWidgetsAddChoicesFragment action =
            DashboardFragmentDirections.actionToWidgetsAddChoices(false);

        safeNavigateTo(
            action,
            this
        );
        break;

      case GROUPS:
        safeNavigateTo(
            DashboardFragmentDirections.actionToChallenges(),
            this
        );
        break;

      case BICYCLE:
        Context context = getContext();

        // The bicycle view model is filled from the dashboard data when available; the stats
        // screen opens either way.
        if (context != null && userData != null && userData.widgetList != null) {
          bicycleUsageViewModel.updateFrom(
              context,
              userData.widgetList.BICYCLE
          );
        }

        safeNavigateTo(
            DashboardFragmentDirections.actionToBicycleStats(),
            this
        );
        break;

      case EXPOSURE:
        safeNavigateTo(
            DashboardFragmentDirections.actionToExposureStats(),
            this
        );
        break;

      case MY_WORK:
        safeNavigateTo(
            DashboardFragmentDirections.actionToWork(),
            this
        );
        break;

      case FUEL_ECO_COACH:
        safeNavigateTo(DashboardFragmentDirections.actionToConsumptionFuelCoach(), this);
        break;
    }
  }

  // menu
  @Override
  public void refreshData() {
    // This menu action opens widget management and closes the menu, rather than reloading data.
    androidx.navigation.NavDirections action =
        DashboardFragmentDirections.actionToManageWidgets();

    safeNavigateTo(action, this);

    if (getViews() != null) {
      getViews().menu.getRoot().closeMenu(true);
    }
  }

  @Override
  public void openAlerts() {
    // The prompt appears only for guest users; for others nothing happens.
    showDemoAccountPrompt();
  }

  @Override
  public void openProfile() {
    safeNavigateTo(
        R.id.action_global_dialogSignUp,
        this
    );
  }

  @Override
  public void exportData() {
    safeNavigateTo(
        DashboardFragmentDirections.actionToAccount(),
        this
    );
  }

  @Override
  public void onDeleteAccountClick() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // Does nothing while another dialog from this fragment is showing.
    if (activeDialog != null && activeDialog.isDialogShowing()) return;

    if (isGuest()) {
      activeDialog = new NewYesNoDialog(
          context,
          getString(R.string.delete_account),
          getString(R.string.delete_demo_account_message),
          this::confirmDemoDeletion,
          this::cancelDialog
      );
    }
    else {
      // Non-guest users confirm with their password. confirmAccountDeletion casts activeDialog to
      // this input dialog type to read it.
      activeDialog = new NewYesNoWithInputDialog(
          context,
          getString(R.string.delete_account),
          getString(R.string.delete_account_message),
          this::confirmAccountDeletion,
          this::cancelAccountDeletion,
          R.string.password,
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
      );
    }

    activeDialog.setButtonTexts(
        getString(R.string.validate),
        getString(R.string.cancel)
    );

    activeDialog.show();
  }

  @Override
  public void openContact() {
    GlobalDirections.WhatsNewAction action = GlobalDirections.actionGlobalDialogWhatsNew();
    action = action.setShowAll(true);

    safeNavigateTo(action, this);
  }

  @Override
  public void openAbout() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // Shows a confirmation whose positive action logs the user out, unless another dialog is
    // already showing. Cancelling dismisses it without clearing activeDialog; the isDialogShowing
    // check still lets a new one open.
    if (!(activeDialog != null && activeDialog.isDialogShowing())) {
      activeDialog = new NewYesNoDialog(
          context,
          getString(R.string.warning),
          getString(R.string.logout_dialog_msg),
          this::confirmLogout,
          Dialog::dismiss
      );

      activeDialog.show();
    }
  }

  @Override
  public void goHome() {
    String url = getString(R.string.more_info_url);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    // Hands the URL to whichever activity handles ACTION_VIEW.
    startActivity(intent);
  }

  @Override
  public void openHelp() {
    String url = getString(R.string.menu_privacy_policy_url);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    startActivity(intent);
  }

  @Override
  public void logout() {
    safeNavigateTo(
        DashboardFragmentDirections.actionDashboardToCgu(),
        this
    );
  }

  // Widgets Adapter
  @Override
  public void onWidgetHidden(WIDGET widget) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    // With the don't-ask preference set, the widget is removed from both the stored list and the
    // adapter right away. Otherwise a confirmation screen for that widget opens.
    if (dashboardViewModel.getDontAskBeforeRemoveWidget()) {
      dashboardViewModel.removeWidget(widget, context, this);
      widgetsAdapter.removeWidget(widget);
    }
    else {
      GlobalDirections.RemoveWidgetAction action =
          DashboardFragmentDirections.actionToWidget(widget);

      safeNavigateTo(action, this);
    }
  }

  @Override
  public void onAddWidget() {
    // Enters edit mode: drag enabled and sort bar shown. The finish button saves through
    // applyWidgetChanges.
    widgetsAdapter.setExpanded(true);

    if (getViews() != null) {
      getViews().widgets.setDragEnabled(true);
      getViews().sortModeView.setVisibility(View.VISIBLE);

      getViews().btSortModeFinished.setOnClickListener(v -> onAddClick(v));
    }
  }

  private void onAddClick(View v) {
    applyWidgetChanges();
  }

  // various dialog actions and interactions
  @Override
  public void handleNetworkError(Context context, NetworkError error, String serviceDescription) {
    hideLoader();

    // While an account deletion is pending, any network error is reported as a failed deletion
    // with an invalid password, instead of going through the generic handler.
    if (userViewModel.isDeleteAccountPending()) {
      DialogHelper.showYesDialog(context, getString(R.string.account_deletion_failed), getString(R.string.invalid_password));
      return;
    }

    NetworkErrors.handleNetworkError(this, context, error, serviceDescription);
  }

  protected void showDemoAccountPrompt() {
    Context context = getContext();
    if (context == null) {
      return;
    }

    if (activeDialog != null && activeDialog.isDialogShowing()) return;

    if (!isGuest()) {
      return;
    }

    activeDialog = new NewYesNoDialog(
        context,
        getString(R.string.delete_demo_account_for_signin_title),
        getString(R.string.delete_demo_account_for_signin_message),
        this::confirmDemoDeleteForSignin,
        this::cancelSignin
    );

    activeDialog.setButtonTexts(
        getString(R.string.validate), getString(R.string.cancel)
    );

    activeDialog.show();
  }

  private void confirmLogout(Dialog dialog) {
    dialog.dismiss();

    disconnectUserSession();
  }

  private void confirmDemoDeletion(Dialog dialog) {
    // The false flag marks a plain deletion; the sign-in prompt path passes true.
    deleteDemoAccount(false);

    dialog.dismiss();

    activeDialog = null;
  }

  private void confirmDemoDeleteForSignin(Dialog dialog) {
    deleteDemoAccount(true);

    dialog.dismiss();

    activeDialog = null;
  }

  private void cancelDialog(Dialog dialog) {
    dialog.dismiss();

    activeDialog = null;
  }

  private void cancelSignin(Dialog dialog) {
    dialog.dismiss();

    activeDialog = null;
  }

  protected void disconnectUserSession() {
    AppActivity parent = getAppActivity();
    if (parent == null) return;

    // The loader stays up while the activity disconnects the user.
    showLoader();

    parent.disconnectUser();
  }

  private void confirmAccountDeletion(Dialog dialog) {
    if (activeDialog != null) {
      NewYesNoWithInputDialog inputDialog = (NewYesNoWithInputDialog) activeDialog;

      String inputText = inputDialog.getInputText();
      // An empty password returns without dismissing, so the dialog stays open for input.
      if (inputText.isEmpty()) return;

      deleteAccountConfirm(inputText);

      dialog.dismiss();

      activeDialog = null;
    }
  }

  private void cancelAccountDeletion(Dialog dialog) {
    dialog.dismiss();

    activeDialog = null;
  }

  private void deleteDemoAccount(boolean forSignin) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    if (getViews() != null) {
      getViews().menu.getRoot().closeMenu(true);
      showLoader();
    }

    // Static flag set before the request so WelcomeFragment knows whether to continue to sign-in
    // after the demo account is deleted.
    WelcomeFragment.pendingNavigation = forSignin;

    userViewModel.deleteDemoAccount(context, this);
  }

  private void deleteAccountConfirm(String password) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    if (getViews() != null) {
      getViews().menu.getRoot().closeMenu(true);
      showLoader();
    }

    // Errors from this request reach handleNetworkError, where the pending-deletion check shows
    // the failure dialog.
    userViewModel.deleteAccount(context, password, this);
  }
}
