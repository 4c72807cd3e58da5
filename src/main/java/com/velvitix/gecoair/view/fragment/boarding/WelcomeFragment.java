package com.velvitix.gecoair.view.fragment.boarding;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.binding.WelcomeFragmentBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.DemoSignInListener;
import com.velvitix.gecoair.presenter.DemoSignInPresenter;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import common.android.toolkit.ui.view.ViewLocker;

import org.apache.commons.net.util.SubnetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Entry screen before sign-in, offering login or a demo account. It needs no authentication, and a
 * user connecting here goes straight to the dashboard.
 */
public class WelcomeFragment extends AuthenticatedFragment<WelcomeFragmentBinding> implements Navigator {
    private static final String TAG = WelcomeFragment.class.getSimpleName();

    /**
     * When set, the next onStart clears it and opens the login screen.
     */
    public static boolean pendingNavigation = false;

    /**
     * Detects a Firebase Test Lab device, either by its system setting or by the device IP
     * lying in one of the known test lab ranges.
     */
    private boolean isGoogleTestEnvironment(Context context) {
        // The Test Lab system setting is checked first. The device's Wi-Fi address is then
        // formatted as a dotted IPv4 string for SubnetUtils.
        if ("true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"))) {
            return true;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String device = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        List<String> googleRanges = new ArrayList<>();
        googleRanges.add("108.177.6.0/23");
        googleRanges.add("74.125.122.32/29");
        googleRanges.add("108.177.6.0/23");
        googleRanges.add("35.192.160.56/29");
        googleRanges.add("35.196.166.80/29");
        googleRanges.add("35.196.169.240/29");
        googleRanges.add("35.203.128.0/28");
        googleRanges.add("35.234.176.160/28");
        googleRanges.add("199.192.115.0/30");
        googleRanges.add("199.192.115.8/30");
        googleRanges.add("199.192.115.16/29");
        googleRanges.add("34.73.178.72/29");
        googleRanges.add("34.73.34.72/29");
        googleRanges.add("34.69.234.64/29");
        googleRanges.add("34.68.194.64/29");
        googleRanges.add("34.68.194.64/29");
        googleRanges.add("216.239.44.24/29");
        // Each entry is in CIDR notation, and the first range containing the address ends the
        // search.
        for (String range : googleRanges) {
            SubnetUtils subnet = new SubnetUtils(range);
            SubnetUtils.SubnetInfo test = subnet.getInfo();
            if (test.isInRange(device)) {
                return true;
            }
        }
        return false;
    }

    private DemoSignInPresenter demoAccountManager;

    private void onDemoButtonClick(View v) {
        startDemoLogin();
    }

    private void onLoginButtonClick(View v) {
        navigateToNextScreen();
    }

    private void onNavigationClick(View v) {
        closeActivity();
    }

    /**
     * The profile is stored in the shared user view model before leaving this screen.
     */
    void onDriverReady(Driver newProfile) {
        mUserViewModel.setDriver(newProfile);
        navigateToDashboard();
    }

    protected void showLoadingIndicators() {
        ViewLocker.lock(getLoadingViews());
    }

    /**
     * Undoes showLoader by removing the interaction blocker and the loading state of the buttons.
     */
    void resetLoadingState() {
        if (getViews()!=null) {
            getViews().interactionBlocker.setVisibility(View.GONE);
        }
        hideLoadingIndicators();
    }

    protected void hideLoadingIndicators() {
        ViewLocker.unlock(getLoadingViews());
    }

    /**
     * Returns an empty list when getViews() is null, so the loading calls get no views.
     */
    protected List<View> getLoadingViews() {
        if (getViews() == null) {
            return Collections.emptyList();
        }

        return new ArrayList<View>(Arrays.asList(
            getViews().authButton,
            getViews().newUserButton
        ));
    }

    /**
     * A fetched driver leads to the dashboard. A network error clears the loading state and is
     * reported through handleNetworkError.
     */
    DemoSignInListener createDriverCallback() {
        return new DemoSignInListener() {
            @Override
            public void handleDriverFetched(Driver driver) {
                onDriverReady(driver);
            }

            @Override
            public void handleNetworkError(NetworkError err, String errorMessage) {
                WelcomeFragment.this.handleNetworkError(getContext(), err, errorMessage);
            }
        };
    }
    protected void navigateToDashboard() {
        safeNavigateTo(WelcomeToDashboardDirections.actionToDashboard(), this);
    }


    @Override
    public void handleNetworkError(Context context, NetworkError err, String errorMessage) {
        // Nothing is done once the fragment has no context.
        if (getContext() == null) {
            return;
        }
        resetLoadingState();
        NetworkErrors.handleNetworkError(this, getContext(), err, errorMessage);
    }

    void bindClickListeners() {
        if (getViews() == null) {
            return;
        }
        getViews().newUserButton.setOnClickListener((View v) -> onDemoButtonClick(v));
        getViews().authButton.setOnClickListener((View v) -> onLoginButtonClick(v));
        getViews().toolbar.setNavigationOnClickListener((View v) -> onNavigationClick(v));
    }

    /**
     * Created once per fragment instance. It is called from onStart, where a context is available.
     */
    protected void ensureDemoManager() {
        if (null == demoAccountManager) {
            demoAccountManager = new DemoSignInPresenter(getContext(), createDriverCallback());
        }
    }

    @Override
    public WelcomeFragmentBinding initView(LayoutInflater inflater, ViewGroup container) {
        return WelcomeFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * Listeners and loading state are reset on every start, so returning to this screen re-enables
     * the buttons.
     */
    @Override
    public void onStart() {
        super.onStart();
        ensureDemoManager();
        bindClickListeners();
        resetLoadingState();
        App.analytics.logEvent(TAG, null);

        if (pendingNavigation) {
            pendingNavigation = false;
            navigateToNextScreen();
        }
    }

    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    protected void onUserConnect() {
        super.onUserConnect();
        navigateToDashboard();
    }

    /**
     * The loader shows first. On a Test Lab device, no demo account is created, analytics
     * collection is turned off, and the loader is cleared with a snackbar. Otherwise the loader
     * stays until the sign-in callback.
     */
    protected void startDemoLogin() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        showLoader();
        if (isGoogleTestEnvironment(context)) {
            AppLogger.info(TAG, "Firebase test device");
            App.analytics.setAnalyticsCollectionEnabled(false);
            if (getViews()!=null) {
                resetLoadingState();
                FeedbackHelper.showSnackbarText(getViews().getRoot(), "Cannot create demo account");
            }
        } else {
            Driver thirdUser = createDemoUser(context);
            demoAccountManager.signIn(thirdUser);
        }
    }

    void showLoader() {
        if (getViews()!=null) {
            getViews().interactionBlocker.setVisibility(View.VISIBLE);
        }
        showLoadingIndicators();
    }

    void closeActivity() {
        if (getActivity()!=null) {
            getActivity().finish();
        }
    }

    void navigateToNextScreen() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogSignIn(), this);
    }
}
