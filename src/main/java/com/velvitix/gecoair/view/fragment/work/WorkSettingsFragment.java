package com.velvitix.gecoair.view.fragment.work;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentWorkSettingsBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WorkViewModel;

/**
 * Work tab widget settings
 */
public class WorkSettingsFragment extends WidgetFragment<FragmentWorkSettingsBinding> {

    private WorkViewModel viewModel;
    /**
     * The observer is registered once per instance. Settings are still requested every time the
     * fragment is ready.
     */
    private boolean settingsLoaded = false;
    /**
     * True between sending a save and the next settings emission. That emission then closes the
     * screen instead of refilling the form.
     */
    private boolean saving = false;

    /**
     * Initialize views
     *
     * @param inflater  layout inflater
     * @param container parent view group
     * @return view binding
     */
    @Nullable
    @Override
    public FragmentWorkSettingsBinding initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWorkSettingsBinding.inflate(inflater, container, false);
    }

    /**
     * setups toolbar
     *
     * @param view               initialized view
     * @param savedInstanceState last saved state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null)
            return;

        getViews().toolbarContainer.getRoot().setTitleRes(R.string.work_settings_title, WorkSettingsFragment.this);

        onBackPress(this, () -> popBack(WorkSettingsFragment.this));
    }

    /**
     * Get ViewModel
     *
     * @param context host activity
     */
    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        if (context instanceof AppCompatActivity)
            viewModel = ViewModelFactory.get((AppCompatActivity) context, WorkViewModel.class);
    }

    /**
     * Run after fragment creation
     */
    @Override
    protected void onFragmentReady() {

        Context context = getContext();
        FragmentWorkSettingsBinding views = getViews();

        if (context == null)
            return;

        if (views == null)
            return;

        views.tripForm.setup(context, getChildFragmentManager());

        views.validateButton.setOnClickListener(v -> saveSettings());

        if (!settingsLoaded) {

            viewModel.settings.observe(this, this::onSettingsLoaded);

            views.mainLoader.setVisibility(View.VISIBLE);
            // Saving stays disabled until the settings have been shown or a network error arrives.
            views.validateButton.setEnabled(false);

            settingsLoaded = true;
        }

        viewModel.getSettings(context, this);

        // Selecting a remote day also selects the same work day. Deselecting a work day also
        // deselects the same remote day. This keeps remote days a subset of work days.
        getViews().remoteWeekDaySelector.setChangeListener(this::onWorkDayChanged);
        getViews().weekDaySelector.setChangeListener(this::onRemoteDayChanged);
    }

    /////////////////////////////////////////
    // SETTINGS /////////////////////////////
    /////////////////////////////////////////

    /**
     * Update UI with server response
     *
     * @param settings fresh settings
     */
    private void showSettings(WorkWidgetSettings settings) {

        if (getViews() == null)
            return;

        getViews().mainLoader.setVisibility(View.GONE);
        getViews().validateButton.setEnabled(true);

        if (settings != null) {

            getViews().tripForm.setStartAddress(settings.startLocation);
            getViews().tripForm.setEndAddress(settings.endLocation);

            // Null selections clear the selectors instead of keeping the previous state.
            if (settings.workDays != null)
                getViews().weekDaySelector.setDaysSelection(settings.workDays.getSelection());
            else
                getViews().weekDaySelector.clearSelection();

            if (settings.remoteDays != null)
                getViews().remoteWeekDaySelector.setDaysSelection(settings.remoteDays.getSelection());
            else
                getViews().remoteWeekDaySelector.clearSelection();
        }
    }

    /**
     * Select the work day when the matching remote day is selected
     *
     * @param index           toggled day index
     * @param selected        true if day is toggled on, false otherwise
     * @param currentSelected all week selection
     */
    private void onWorkDayChanged(int index, boolean selected, boolean[] currentSelected) {

        if (selected)
            getViews().weekDaySelector.setDaySelected(index, true);
    }

    /**
     * Deselect the remote day when the matching work day is deselected
     *
     * @param index           toggled day index
     * @param selected        true if day is toggled on, false otherwise
     * @param currentSelected all week selection
     */
    private void onRemoteDayChanged(int index, boolean selected, boolean[] currentSelected) {

        if (!selected)
            getViews().remoteWeekDaySelector.setDaySelected(index, false);
    }

    /**
     * Handle server response
     *
     * @param settings fresh settings
     */
    private void onSettingsLoaded(WorkWidgetSettings settings) {

        // The flag is reset before leaving, so a later emission is treated as a plain load.
        if (saving) {

            saving = false;
            finishWorkConfig();

        } else
            showSettings(settings);
    }

    /**
     * Make sure app know we are done with setup
     */
    private void finishWorkConfig() {
        mDashboardViewModel.setWorkConfigSettled();
        popBack(WorkSettingsFragment.this);
    }

    /**
     * Save settings
     */
    private void saveSettings() {

        Context context = getContext();
        FragmentWorkSettingsBinding views = getViews();

        if (context == null)
            return;

        if (views == null)
            return;

        String startLocation = views.tripForm.getStartAddress();
        String endLocation = views.tripForm.getEndAddress();
        boolean[] workDays = views.weekDaySelector.getSelectedDays();
        boolean[] remoteDays = views.remoteWeekDaySelector.getSelectedDays();

        WorkWidgetSettings settings = new WorkWidgetSettings();
        settings.startLocation = startLocation;
        settings.endLocation = endLocation;
        settings.workDays = new WorkWidgetSettings.WeekSelection().filled(workDays);
        settings.remoteDays = new WorkWidgetSettings.WeekSelection().filled(remoteDays);

        views.mainLoader.setVisibility(View.VISIBLE);
        views.validateButton.setEnabled(false);

        // Set before the request so the resulting settings emission is recognised as the save
        // result.
        saving = true;

        viewModel.updateSettings(context, settings, this);
    }

    /**
     * Get widget type
     *
     * @return associated widget type
     */
    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.MY_WORK;
    }

    /**
     * Handle network errors
     *
     * @param code    error code
     * @param message error message
     */
    @Override
    public void handleNetworkError(NetworkError code, String message) {

        super.handleNetworkError(code, message);

        if (getViews() == null)
            return;

        getViews().mainLoader.setVisibility(View.GONE);
        getViews().validateButton.setEnabled(true);

        // After a failed save, the next emission only refreshes the form, and the button is
        // re-enabled for a retry.
        saving = false;
    }
}
