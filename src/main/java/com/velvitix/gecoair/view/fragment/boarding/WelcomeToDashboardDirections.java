package com.velvitix.gecoair.view.fragment.boarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

/**
 * Argument-free navigation action from the welcome screen to the dashboard.
 */
public class WelcomeToDashboardDirections {
    public static NavDirections actionToDashboard() {
        return new ActionOnlyNavDirections(R.id.action_to_dashboardFragment);
    }
}
