/*
 * Resets the state held by the activity-scoped view models: clear is called on each listed model,
 * and onLogout on DashboardViewModel. A null activity makes the call do nothing.
 */
package com.velvitix.gecoair.viewmodels;

import androidx.fragment.app.FragmentActivity;

public class ViewModelUtils {
    public static void clear(final FragmentActivity fragment) {
        if (fragment == null) {
            return;
        }

        // Each model is fetched through the factory, so one not yet created for this activity is
        // created here and then cleared at once.
        ViewModelFactory.get(fragment, UserViewModel.class).clear();
        ViewModelFactory.get(fragment, DashboardViewModel.class).onLogout();
        ViewModelFactory.get(fragment, VehiclesViewModel.class).clear();
        ViewModelFactory.get(fragment, TripViewModel.class).clear();
        ViewModelFactory.get(fragment, GarageViewModel.class).clear();
        ViewModelFactory.get(fragment, PollutantViewModel.class).clear();
        ViewModelFactory.get(fragment, MobilityViewModel.class).clear();
        ViewModelFactory.get(fragment, WeatherViewModel.class).clear();
        ViewModelFactory.get(fragment, AirQualityViewModel.class).clear();
        ViewModelFactory.get(fragment, ExposureViewModel.class).clear();
        ViewModelFactory.get(fragment, BicycleUsageViewModel.class).clear();
        ViewModelFactory.get(fragment, WorkViewModel.class).clear();
        ViewModelFactory.get(fragment, PhysicalActivityViewModel.class).clear();
        ViewModelFactory.get(fragment, ConsumptionViewModel.class).clear();
    }
}
