/*
 * Returns the navigation action that leads from the work screen to its settings screen.
 */
package com.velvitix.gecoair.view.fragment.work;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

public class WorkFragmentDirections {
    public static NavDirections actionToWorkSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_to_workSettingsFragment);
    }
}
