/*
 * Logs a user out in a fixed order. Background jobs and pending API requests are cancelled first.
 * After a one-second pause, the default shared preferences, the session store and the view models
 * are cleared.
 */
package com.velvitix.gecoair.view;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.viewmodels.ViewModelUtils;

public final class AccountUtils {
  /**
   * disconnect from a user account.
   * By clearing preferences and view models and stopping background tasks
   */
  public static void disconnect(Disconnectable idk, AppActivity ctx) {

    App.analytics.logEvent("disconnection", null);
    // JOB unschedule all jobs
    if (Build.VERSION.SDK_INT >= 21) {
      JobScheduler jobScheduler =
          (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      if (jobScheduler != null)
        jobScheduler.cancelAll();
    }

    ApiClient.getInstance(ctx).cancelAll();
    try {
      // Blocks the calling thread for one second between cancelling requests and wiping state. An
      // interrupt just ends the wait early.
      Thread.sleep(1000L);
    } catch (InterruptedException e) {
    }

    // PREF
    // reset user pref
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
    editor.clear();
    editor.apply();

    storage.session.cache.SessionStore.clear();

    // DROP VM
    ViewModelUtils.clear(ctx);
  }
}
