/*
 * Lets the user set how a challenge group may use their trips: allowed weekdays, GPS location, one
 * start/end trip for pro groups, and contest participation. onFragmentReady reads the navigation
 * arguments into the group fields, fills each widget with defaults, shows the loader and asks the
 * presenter to fetch the current settings. showConfidentiality then overwrites the widgets unless
 * the server sends the default config. The validate button runs submitForm, then
 * buildSharingParams, then presenter.updateConfidentiality. The presenter answers through
 * showJoinedGroup, onConfidentialityDone or handleNetworkError, and the first two end in
 * finishSharing. onPause and onActivityResult push the current widget state back into the
 * presenter.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ConfidentialityFragmentBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.challenge.AuthorizedDays;
import com.velvitix.gecoair.model.challenge.AuthorizedTrip;
import com.velvitix.gecoair.model.challenge.SharingParams;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ConfidentialityCallback;
import com.velvitix.gecoair.presenter.ConfidentialityPresenter;
import com.velvitix.gecoair.util.CrashReporter;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityGPSView;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityParticipateView;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityWhenView;
import com.velvitix.gecoair.view.widgets.confidentiality.ConfidentialityWhereView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeConfidentialityFragment extends WidgetFragment<ConfidentialityFragmentBinding>
        implements ConfidentialityCallback, NetworkErrorHandler, ConfidentialityWhereView.ActivityLauncher {
    /**
     * Created lazily in onFragmentReady and kept for later calls, so onPause and onActivityResult
     * null-check it.
     */
    ConfidentialityPresenter presenter;

    /**
     * Taken from the group-join argument; when true, finishSharing goes on to the challenges
     * screen after popping this one.
     */
    private boolean navigateOnExit = false;
    private ChallengeGroup challengeGroup;
    /**
     * Pro groups alone see the Where widget, have it validated, and send an authorized trip.
     */
    private boolean proGroup = false;
    /**
     * Seeded from the group, and showConfidentiality can turn it on (never off) when the server
     * reports a contest.
     */
    private boolean contestAvailable = false;

    @Override
    public void showConfidentiality(SharingParams params) {
        // The presenter may answer after the view has been destroyed.
        if (getViews() == null) return;

        // Hidden before the null and default checks, so the loader goes away even when nothing is
        // applied.
        getViews().mainLoader.setVisibility(View.GONE);

        if (params != null) {
            // A default config keeps the defaults already set in onFragmentReady.
            if (params.isDefaultConfig())
                return;

            //When
            getViews().whenConfidentiality.getRoot().setConfig(new ConfidentialityWhenView.WeekConfig(
                    params.getAuthorizedDays().isMonday(),
                    params.getAuthorizedDays().isTuesday(),
                    params.getAuthorizedDays().isWednesday(),
                    params.getAuthorizedDays().isThursday(),
                    params.getAuthorizedDays().isFriday(),
                    params.getAuthorizedDays().isSaturday(),
                    params.getAuthorizedDays().isSunday()
            ));

            //Gps
            getViews().gpsConfidentiality.getRoot().setConfig(new ConfidentialityGPSView.GPSConfig(params.isLocation()));

            //Participate
            if (!contestAvailable && params.isContestAvailable()) {
                // The flag only flips from false to true, so a shown contest widget is never
                // hidden again here.
                contestAvailable = true;
                getViews().contestConfidentiality.getRoot().setVisibility(View.VISIBLE);
            }

            // Applied even when the contest widget stays hidden; buildSharingParams still reads
            // it.
            getViews().contestConfidentiality.getRoot().setConfig(new ConfidentialityParticipateView.ParticipateConfig(params.isContestParticipation()));

            //Where
            if (proGroup) {
                // Only the first authorized trip is shown; any further trips are ignored, as are
                // all trips for non-pro groups.
                if (params.getAuthorizedTrips() != null && params.getAuthorizedTrips().size() > 0) {
                    getViews().whereConfidentiality.getRoot().setConfig(new ConfidentialityWhereView.PlaceConfig(
                            params.getAuthorizedTrips().get(0).getStartLocation(),
                            params.getAuthorizedTrips().get(0).getEndLocation()
                    ));
                }
            }
        }
    }

    @Override
    public void showJoinedGroup() {
        finishSharing();
    }

    @Override
    public void onConfidentialityDone() {
        finishSharing();
    }

    /**
     * Turns the four widget configs into the SharingParams sent to the server. Returns null once
     * the view is gone; onPause checks for that.
     */
    private SharingParams buildSharingParams() {
        if (getViews() == null) return null;

        ConfidentialityWhenView.WeekConfig weekConfig = getViews().whenConfidentiality.getRoot().getConfig();
        ConfidentialityGPSView.GPSConfig gpsConfig = getViews().gpsConfidentiality.getRoot().getConfig();
        ConfidentialityWhereView.PlaceConfig placeConfig = getViews().whereConfidentiality.getRoot().getConfig();
        ConfidentialityParticipateView.ParticipateConfig participateConfig = getViews().contestConfidentiality.getRoot().getConfig();

        //New Authorized days
        AuthorizedDays authorizedDays = new AuthorizedDays();
        authorizedDays.setMonday(weekConfig.isMonday());
        authorizedDays.setTuesday(weekConfig.isTuesday());
        authorizedDays.setWednesday(weekConfig.isWednesday());
        authorizedDays.setThursday(weekConfig.isThursday());
        authorizedDays.setFriday(weekConfig.isFriday());
        authorizedDays.setSaturday(weekConfig.isSaturday());
        authorizedDays.setSunday(weekConfig.isSunday());

        //New authorized trips
        List<AuthorizedTrip> tripList = buildAuthorizedTrips(placeConfig, true);

        // This becomes the first SharingParams argument and is true when no trip is sent. Example:
        // a non-pro group, or a pro group with an empty origin, gives an empty list and true.
        boolean authTrips = tripList.size() == 0;

        return new SharingParams(authTrips,
                gpsConfig.isEnabled(),
                tripList,
                authorizedDays,
                participateConfig.isEnabled()
        );
    }

    /**
     * Returns at most one trip, and always an empty list for non-pro groups. With fullOnly false
     * the trip is added even with null or empty ends, so PlaceConfig(null, null) yields one trip
     * with null origin and destination. With fullOnly true, both ends must be non-empty.
     */
    private List<AuthorizedTrip> buildAuthorizedTrips(ConfidentialityWhereView.PlaceConfig placeConfig, final boolean fullOnly) {
        final List<AuthorizedTrip> tripList = new ArrayList<>();
        if (proGroup &&
                (!fullOnly || (placeConfig.getOrigin() != null && !placeConfig.getOrigin().isEmpty()
                        && placeConfig.getDestination() != null && !placeConfig.getDestination().isEmpty())))
            tripList.add(new AuthorizedTrip(placeConfig.getOrigin(), placeConfig.getDestination()));
        return tripList;
    }

    private void submitForm() {
        if (getViews() == null) return;

        if (proGroup) {
            // On a failed check the toast is shown, the loader stays hidden and no request is
            // made.
            boolean valid = getViews().whereConfidentiality.getRoot().validate();
            if (!valid) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.challenge_form_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        // Shown before the request; finishSharing or handleNetworkError hides it again.
        getViews().mainLoader.setVisibility(View.VISIBLE);
        SharingParams sharingParams = buildSharingParams();

        // The group and navigateOnExit go to the presenter, which reports back through
        // onConfidentialityDone, showJoinedGroup or handleNetworkError.
        presenter.updateConfidentiality(getContext(), getParentFragmentManager(),
                challengeGroup, navigateOnExit, sharingParams);
    }

    @Override
    public ConfidentialityFragmentBinding initView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return ConfidentialityFragmentBinding.inflate(inflater, parent, false);
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.GROUPS;
    }

    public void finishSharing() {
        if (getViews() == null)
            return;
        getViews().mainLoader.setVisibility(View.GONE);
        // Pops this screen first; the optional navigation to challenges then starts from the
        // previous destination.
        popBack(this);
        if (navigateOnExit) {
            NavHostFragment.findNavController(this).navigate(GlobalDirections.actionChallenges());
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String message) {
        Context context = getActivity();
        // Without an activity the error is dropped and the loader is left as it is.
        if (context != null) {
            if (getViews() == null)
                return;

            getViews().mainLoader.setVisibility(View.GONE);

            // An unavailable external API gets its own dialog and a crash report. Every other
            // error goes to the shared two-context handler.
            if (NetworkError.EXTERNAL_API_UNAVAILABLE.equals(error)) {
                DialogHelper.showYesDialog(context, context.getString(R.string.server_error), context.getString(R.string.confidentiality_external_api_server_error_msg));
                CrashReporter.reportException(new Exception(error.name() + ":\n" + message));
            } else {
                handleNetworkError(context, error, message);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getViews() == null)
            return;

        // The Where widget consumes the picked place first, so getConfig below already contains
        // it.
        getViews().whereConfidentiality.getRoot().onActivityResult(requestCode, resultCode, data);

        //Update fetched authorized trips
        ConfidentialityWhereView.PlaceConfig placeConfig = getViews().whereConfidentiality.getRoot().getConfig();
        // fullOnly is false, so a half-picked trip still reaches the presenter. Example: only the
        // origin chosen gives one trip with a null destination and authTrips false.
        List<AuthorizedTrip> tripList = buildAuthorizedTrips(placeConfig, false);

        boolean authTrips = tripList.size() == 0;
        if (presenter != null)
            presenter.updateAuthorizedTrips(authTrips, tripList);
    }

    @Override
    protected void onFragmentReady() {
        // Built before the early returns, so the presenter exists even if setup stops below.
        if (presenter == null)
            presenter = new ConfidentialityPresenter(this, getActivity());

        if (getViews() == null) return;
        // When checkAuth fails, setup stops here and nothing is fetched.
        if (!checkAuth()) return;

        if (getArguments() == null) return;
        ChallengeGroupFragmentArgs fragmentArgs = ChallengeGroupFragmentArgs.fromBundle(getArguments());

        challengeGroup = fragmentArgs.getGroup();
        navigateOnExit = fragmentArgs.isGroupJoin();

        //Setting proGroup value to true, if challenge is pro
        proGroup = challengeGroup.isPro();
        //Setting contestAvailable value to true, if challenge-group has a contest available
        contestAvailable = challengeGroup.isContestAvailable();

        final String groupName = challengeGroup.getName();

        // A group without a name cannot be fetched, so the screen closes instead.
        if (groupName == null || groupName.isEmpty()) {
            //Navigate back if the group has no name
            popBack(this);
            return;
        }

        getViews().expandableContainer.setScrollView(getViews().scrollContainer);

        getViews().whereConfidentiality.getRoot().setIntentHandler(this);

        //Defaults
        ConfidentialityWhenView.WeekConfig weekConfig = proGroup ?
                new ConfidentialityWhenView.WeekConfig(true, true, true, true, true, false, false) :
                new ConfidentialityWhenView.WeekConfig(true, true, true, true, true, true, true);
        getViews().whenConfidentiality.getRoot().setConfig(weekConfig);
        getViews().gpsConfidentiality.getRoot().setConfig(new ConfidentialityGPSView.GPSConfig(false));
        if (proGroup) {
            getViews().whereConfidentiality.getRoot().setVisibility(View.VISIBLE);
            // Starts with no origin or destination, which the Where widget's validate is left to
            // reject on submit.
            getViews().whereConfidentiality.getRoot().setConfig(new ConfidentialityWhereView.PlaceConfig(null, null));
        } else {
            getViews().whereConfidentiality.getRoot().setVisibility(View.GONE);
        }

        //Available contest ?
        if (contestAvailable) {
            getViews().contestConfidentiality.getRoot().setVisibility(View.VISIBLE);
            // Participation defaults to off until the fetched params say otherwise.
            getViews().contestConfidentiality.getRoot().setConfig(new ConfidentialityParticipateView.ParticipateConfig(false));
        } else {
            getViews().contestConfidentiality.getRoot().setVisibility(View.GONE);
        }

        //Validate button
        getViews().validateButton.setOnClickListener(v -> submitForm());

        // The loader stays up until showConfidentiality or handleNetworkError hides it.
        getViews().mainLoader.setVisibility(View.VISIBLE);
        presenter.fetchConfidentiality(getActivity(), groupName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //Update presenter params
        if (presenter != null) {
            // Saves the unsent widget state in the presenter; skipped when the view is already
            // gone and the result is null.
            SharingParams sharingParams = buildSharingParams();
            if (sharingParams != null)
                presenter.setSharingParams(sharingParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null)
            return;

        getViews().toolbarContainer.getRoot()
                .setTitleRes(R.string.confidentiality_access, this);

        // Back press leaves without submitting and without the challenges navigation, even when
        // navigateOnExit is set.
        onBackPress(this, () -> popBack(this));
    }
}
