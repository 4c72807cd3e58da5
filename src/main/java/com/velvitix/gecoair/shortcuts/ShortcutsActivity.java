/*
 * Handles a launcher shortcut without setting any layout. On the START_GPS action it starts a
 * manual trip if a driver is stored, and shows a toast either way. In every case it then finishes
 * at once.
 */
package com.velvitix.gecoair.shortcuts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.TripController;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

/**
 * ui placeholder for dynamic app shortcuts => start gps from the launcher shortcut
 */
public class ShortcutsActivity extends AppCompatActivity {
  private static final String className = ShortcutsActivity.class.getName();
  private static final String simpleName = ShortcutsActivity.class.getSimpleName();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppLogger.info(className, "ShortcutsActivity");

    String action = getIntent().getAction();
    // Checking action for null first keeps a launch without an action from throwing. Any other
    // action skips straight to finish.
    if(action != null && action.equals("com.velvitix.gecoair.action.START_GPS")){
      Driver currentUser = PreferenceStore.loadDriver("user", this);
      if(currentUser != null) {
        App.analytics.logEvent("manual_start_trip_shortcut", null);
        // The application context outlives this activity, which finishes right below.
        TripController.startTrip(getApplicationContext(), false, false, Itinerary.START_MODE.MANUAL);
        FeedbackHelper.showToast(this, getString(R.string.bon_voyage));
      }else{
        FeedbackHelper.showToast(this, getString(R.string.no_account));
      }
    }

    finish();
  }
}
