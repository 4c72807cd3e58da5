/*
 * Loads the user's profile view from the network, turns its skill set into family stats and splits
 * its personal challenges into proposed, ongoing and finished lists, each exposed as LiveData. A
 * public getter creates the LiveData on its first call, seeds it from SessionStore where a cache
 * key exists, and starts refreshData. A successful fetch runs updateFamilyStatsFrom, which sets
 * all four values and then posts a write of the stats and the ongoing and finished lists back to
 * SessionStore. Lookups by content hash search available, then ongoing, then finished challenges;
 * subscribe and unsubscribe apply the profile view the interactor returns in the same way.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import storage.session.cache.SessionStore;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.challenge.PersonalChallengeInteractor;
import com.velvitix.gecoair.api.UserProfileViewInteractor;
import com.velvitix.gecoair.model.AdviceMsg;
import com.velvitix.gecoair.model.personalchallenge.FamilyStats;
import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;
import com.velvitix.gecoair.model.personalchallenge.request.PersonalUserChallenge;
import com.velvitix.gecoair.model.personalchallenge.request.Skills;
import com.velvitix.gecoair.model.personalchallenge.request.UserProfileView;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.TextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonalChallengesViewModel extends BaseLoadingViewModel {

    /**
     * Keys for SessionStore entries holding the last family stats and the ongoing and finished
     * lists; proposed challenges have no key, so they are never restored from the cache.
     */
    private static final String FAMILY_STATS_CACHEKEY = "FAMILY_STATS_CACHEKEY";
    private static final String ONGOING_PERSONAL_CHALLENGES_CACHEKEY = "ONGOING_PERSONAL_CHALLENGES_CACHEKEY";
    private static final String FINISHED_PERSONAL_CHALLENGES_CACHEKEY = "FINISHED_PERSONAL_CHALLENGES_CACHEKEY";

    /**
     * All four fields stay null until initLiveData runs, and the public getters treat null as
     * their first call. Because initLiveData creates all four at once, only the first getter
     * called seeds its own field from the cache and starts a refresh; later getters find their
     * field already set and just return it.
     */
    private MutableLiveData<FamilyStats> mFamilyStats;
    private MutableLiveData<List<PersonalChallenge>> mOngoingChallenges;
    private MutableLiveData<List<PersonalChallenge>> mAvailableChallenges;
    private MutableLiveData<List<PersonalChallenge>> mFinishedChallenges;
    /**
     * mChallengeInteractor handles subscribe and unsubscribe requests, mProfileViewInteractor the
     * profile fetch behind refreshData.
     */
    private PersonalChallengeInteractor mChallengeInteractor = new PersonalChallengeInteractor();
    private UserProfileViewInteractor mProfileViewInteractor = new UserProfileViewInteractor();

    /**
     * Creates only the fields still null, so repeated calls never replace a LiveData that
     * observers are already attached to.
     */
    private void initLiveData() {
        if (mFamilyStats == null) {
            mFamilyStats = new MutableLiveData<FamilyStats>();
        }

        if (mOngoingChallenges == null) {
            mOngoingChallenges = new MutableLiveData<List<PersonalChallenge>>();
        }

        if (mAvailableChallenges == null) {
            mAvailableChallenges = new MutableLiveData<List<PersonalChallenge>>();
        }

        if (mFinishedChallenges == null) {
            mFinishedChallenges = new MutableLiveData<List<PersonalChallenge>>();
        }
    }

    /**
     * Refresh with no completion hook; results arrive only through the LiveData fields.
     */
    public void refreshData(Context context, NetworkErrorListener errorProtocol) {
        refreshData(context, errorProtocol, null);
    }

    /**
     * When canRefresh returns false nothing is fetched, the loading flag is untouched and
     * onSuccess is not run. Otherwise the flag is set before the request and cleared on either
     * outcome.
     */
    void refreshData(final Context context, final NetworkErrorListener errorProtocol, final Runnable onSuccess) {
        if (!canRefresh()) {
            return;
        }

        initLiveData();
        setIsLoadingValue(true);

        // Resources and package name are read up front so the callback needs only these, not the
        // Context, to build texts.
        final Resources resources = context.getResources();
        final String packageName = context.getPackageName();

        mProfileViewInteractor.fetchUserProfileView(context, new UserProfileViewInteractor.UserProfileViewInteractorCallback() {
            @Override
            public void handleUserProfileView(UserProfileView userProfileView) {
                // New data is applied before onSuccess runs, so the hook can find fresh challenges
                // through the hash lookups.
                updateFamilyStatsFrom(userProfileView, resources, packageName);

                if (onSuccess != null) {
                    onSuccess.run();
                }

                setIsLoadingValue(false);
            }

            @Override
            public void handleError(NetworkError error, String errorMsg) {
                // The flag is cleared before the error is reported; the LiveData values keep
                // whatever they held before the request.
                setIsLoadingValue(false);
                errorProtocol.handleNetworkError(error, errorMsg);
            }
        });
    }

    /**
     * Level and the three skill values come from the profile's skill set; the level name comes
     * from the thresholds in getLevelNameFromLevelValue.
     */
    private FamilyStats convertToFamilyStats(final UserProfileView userProfileView, final Resources resources) {
        Skills skills = userProfileView.getSkillSet().getSkills();
        int level = userProfileView.getSkillSet().getGlobalLevel();

        FamilyStats familyStats = new FamilyStats(
                level,
                getLevelNameFromLevelValue(level, resources),
                skills.getECODRIVING(),
                skills.getMOBILITY(),
                skills.getBOLDNESS()
        );

        return familyStats;
    }

    private PersonalChallenge convertToPersonalChallenge(final PersonalUserChallenge personalUserChallenge,
                                                         final Resources resources,
                                                         final String packageName) {
        // The challenge's category and level are chosen from its reward skills by getSkillUsed.
        Pair<PersonalChallenge.Type, Integer> typeAndLevel = getSkillUsed(personalUserChallenge.getUserChallenge().getRewardSkills());
        AdviceMsg title = personalUserChallenge.getUserChallenge().getName();
        AdviceMsg description = personalUserChallenge.getUserChallenge().getShortDesc();
        AdviceMsg extended_description = personalUserChallenge.getUserChallenge().getLongDesc();
        // Each text is built by TextHelper from its AdviceMsg, using a distinct prefix for the
        // title, short and long texts.
        String titleStr = TextHelper.buildAdviceMessage("puc_title_", title, resources, packageName);
        String descriptionStr = TextHelper.buildAdviceMessage("puc_short_", description, resources, packageName);
        String descriptionExStr = TextHelper.buildAdviceMessage("puc_long_", extended_description, resources, packageName);
        PersonalChallenge.Status status = getStatus(personalUserChallenge.getStatus());
        // The subscribe time is in epoch seconds, so it is multiplied by 1000 to get milliseconds.
        // Proposed and unknown challenges start now, so their end date is now plus the duration.
        long startDate = (status == PersonalChallenge.Status.ONGOING || status == PersonalChallenge.Status.FINISHED) ? // subscribed (or finished), displays startDate
                personalUserChallenge.getSubscribeDateTime().getEpochSecond() * 1000 :
                (new Date()).getTime(); // proposed or unknown status, takes current date into account
        int durationInDays = personalUserChallenge.getUserChallenge().getDurationInDays();
        // Example: start 10 March 14:00 with 7 days gives 17 March 14:00 local time.
        long endDate = getEndDate(startDate, durationInDays);
        int daysRemaining = getDaysRemaining(startDate, endDate, durationInDays);

        PersonalChallenge personalChallenge = new PersonalChallenge(
                titleStr,
                descriptionStr,
                descriptionExStr,
                typeAndLevel.second,
                typeAndLevel.first,
                (int) personalUserChallenge.getProgressPercent(),
                startDate,
                endDate,
                durationInDays,
                daysRemaining,
                status,
                personalUserChallenge
        );

        return personalChallenge;
    }

    /**
     * Example: levels up to 5 (including 0 or negatives) give apprentice, 6 to 15 confirmed, 16
     * and above expert.
     */
    private String getLevelNameFromLevelValue(int level, Resources resources) {
        if (level <= 5)
            return resources.getString(R.string.personal_challenges_family_level_apprentice);
        else if (level <= 15)
            return resources.getString(R.string.personal_challenges_family_level_confirmed);
        else
            return resources.getString(R.string.personal_challenges_family_level_expert);
    }

    /**
     * Boldness is checked first, then mobility, and a skill counts only when above 1. Example:
     * boldness 1 and mobility 3 give MOBILITY with level 3; when both are 1 or less, ECODRIVING is
     * returned with its own value, even if that is 0.
     */
    private Pair<PersonalChallenge.Type, Integer> getSkillUsed(Skills skills) {
        if (skills.getBOLDNESS() > 1) {
            return new Pair(PersonalChallenge.Type.AUDACITY, skills.getBOLDNESS());
        } else if (skills.getMOBILITY() > 1) {
            return new Pair(PersonalChallenge.Type.MOBILITY, skills.getMOBILITY());
        } else {
            return new Pair(PersonalChallenge.Type.ECODRIVING, skills.getECODRIVING());
        }
    }

    /**
     * Matching is exact and case-sensitive; "IN_PROGRESS" maps to ONGOING, and any other text
     * gives UNKNOWN. A null status string throws NullPointerException.
     */
    private PersonalChallenge.Status getStatus(String statusString) {
        if (statusString.equals("PROPOSED")) {
            return PersonalChallenge.Status.PROPOSED;
        } else if (statusString.equals("FINISHED")) {
            return PersonalChallenge.Status.FINISHED;
        } else if (statusString.equals("IN_PROGRESS")) {
            return PersonalChallenge.Status.ONGOING;
        } else {
            return PersonalChallenge.Status.UNKNOWN;
        }
    }

    /**
     * Adding to DAY_OF_MONTH rolls over into later months and years and counts calendar days in
     * the default time zone, so the wall-clock time is kept across daylight-saving changes.
     */
    private long getEndDate(long startDate, int durationInDays) {
        Calendar startSubscriptionCalendar = Calendar.getInstance();
        startSubscriptionCalendar.setTimeInMillis(startDate);

        Calendar endSubscriptionCalendar = Calendar.getInstance();
        endSubscriptionCalendar.setTimeInMillis(startDate);
        endSubscriptionCalendar.add(Calendar.DAY_OF_MONTH, durationInDays);

        return endSubscriptionCalendar.getTimeInMillis();
    }

    /**
     * Before the start it returns the full duration and after the end 0; otherwise
     * DateUtils.daysBetween counts from now to the end. Example: a 7-day challenge subscribed 10
     * days ago returns 0.
     */
    private int getDaysRemaining(long startDate, long endDate, int durationInDays) {
        Calendar today = Calendar.getInstance();

        Calendar startSubscriptionCalendar = Calendar.getInstance();
        startSubscriptionCalendar.setTimeInMillis(startDate);

        if (today.before(startSubscriptionCalendar)) {
            return durationInDays;
        }

        Calendar endSubscriptionCalendar = Calendar.getInstance();
        endSubscriptionCalendar.setTimeInMillis(endDate);

        if (today.after(endSubscriptionCalendar)) {
            return 0;
        }

        return DateUtils.daysBetween(today.getTimeInMillis(), endSubscriptionCalendar.getTimeInMillis());
    }

    /**
     * Family stats, filled from the cache and then refreshed.
     */
    public LiveData<FamilyStats> getFamilyStats(final Context context, final NetworkErrorListener errorProtocol) {
        // Only the first call seeds and refreshes; later calls return the same LiveData.
        if (mFamilyStats == null) {
            initLiveData();
            // Cleared before refreshData, which sets it back to true if the refresh goes ahead.
            setIsLoadingValue(false);
            // The cached value is shown first so observers get the last known stats before the
            // network answers.
            getCachedFamilyStats();
            refreshData(context, errorProtocol);
        }

        return mFamilyStats;
    }

    private void cacheFamilyStats(FamilyStats familyStats) {
        SessionStore.put(FAMILY_STATS_CACHEKEY, familyStats);
    }

    private void getCachedFamilyStats() {
        //Cache
        FamilyStats cachedFamilyStats = SessionStore.get(
                FAMILY_STATS_CACHEKEY,
                mFamilyStats.getValue());
        if (cachedFamilyStats != null) {
            mFamilyStats.setValue(cachedFamilyStats);
        }
    }

    /**
     * Searches only the in-memory list, with no cache fallback, since proposals are never stored.
     * With duplicate hashes the first match in list order wins; null is returned when nothing
     * matches.
     */
    public PersonalChallenge getAvailableChallengeByHash(String hash) {
        List<PersonalChallenge> cachedPersonalChallengesList = null;

        if (mAvailableChallenges != null) {
            cachedPersonalChallengesList = mAvailableChallenges.getValue();
        }

        if (cachedPersonalChallengesList != null) {
            for (PersonalChallenge personalChallenge : cachedPersonalChallengesList) {
                if (personalChallenge.getPersonalUserChallenge().getUserChallenge().getContentHash().equals(hash)) {
                    return personalChallenge;
                }
            }
        }

        return null;
    }

    public PersonalChallenge getOngoingChallengeByHash(String hash) {
        List<PersonalChallenge> cachedPersonalChallengesList = null;

        // When this LiveData has not been created yet, the session cache is read instead, so a
        // lookup can succeed before any getter has run.
        if (mOngoingChallenges == null) {
            cachedPersonalChallengesList = SessionStore.get(ONGOING_PERSONAL_CHALLENGES_CACHEKEY, null);
        } else {
            cachedPersonalChallengesList = mOngoingChallenges.getValue();
        }

        if (cachedPersonalChallengesList != null) {
            for (PersonalChallenge personalChallenge : cachedPersonalChallengesList) {
                if (personalChallenge.getPersonalUserChallenge().getUserChallenge().getContentHash().equals(hash)) {
                    return personalChallenge;
                }
            }
        }

        return null;
    }

    public PersonalChallenge getFinishedChallengeByHash(String hash) {
        List<PersonalChallenge> cachedPersonalChallengesList = null;

        // Same fallback as for ongoing challenges: the cached finished list is read while the
        // LiveData does not exist.
        if (mFinishedChallenges == null) {
            cachedPersonalChallengesList = SessionStore.get(FINISHED_PERSONAL_CHALLENGES_CACHEKEY, null);
        } else {
            cachedPersonalChallengesList = mFinishedChallenges.getValue();
        }

        if (cachedPersonalChallengesList != null) {
            for (PersonalChallenge personalChallenge : cachedPersonalChallengesList) {
                if (personalChallenge.getPersonalUserChallenge().getUserChallenge().getContentHash().equals(hash)) {
                    return personalChallenge;
                }
            }
        }

        return null;
    }

    public LiveData<List<PersonalChallenge>> getOngoingChallenges(final Context context, final NetworkErrorListener errorProtocol) {
        if (mOngoingChallenges == null) {
            initLiveData();
            setIsLoadingValue(false);
            getCachedOngoingChallenges();
            refreshData(context, errorProtocol);
        }
        return mOngoingChallenges;
    }

    private void cacheOngoingChallenges(List<PersonalChallenge> ongoingChallenges) {
        SessionStore.put(ONGOING_PERSONAL_CHALLENGES_CACHEKEY, ongoingChallenges);
    }

    private void getCachedOngoingChallenges() {
        //Cache
        List<PersonalChallenge> cachedChallengesList = SessionStore.get(
                ONGOING_PERSONAL_CHALLENGES_CACHEKEY,
                mOngoingChallenges.getValue());
        // Unlike the family stats seed, this sets the value even on a miss, so observers receive
        // null until the refresh delivers a list.
        mOngoingChallenges.setValue(cachedChallengesList);
    }

    public LiveData<List<PersonalChallenge>> getAvailableChallenges(final Context context, final NetworkErrorListener errorProtocol) {
        if (mAvailableChallenges == null) {
            initLiveData();
            setIsLoadingValue(false);
            // No cache seed here, so the value stays null until a refresh succeeds.
            refreshData(context, errorProtocol);
        }
        return mAvailableChallenges;
    }

    public LiveData<List<PersonalChallenge>> getFinishedChallenges(final Context context, final NetworkErrorListener errorProtocol) {
        if (mFinishedChallenges == null) {
            initLiveData();
            setIsLoadingValue(false);
            getCachedFinishedChallenges();
            refreshData(context, errorProtocol);
        }
        return mFinishedChallenges;
    }

    private void cacheFinishedChallenges(List<PersonalChallenge> finishedChallenges) {
        SessionStore.put(FINISHED_PERSONAL_CHALLENGES_CACHEKEY, finishedChallenges);
    }

    private void getCachedFinishedChallenges() {
        //Cache
        List<PersonalChallenge> cachedFinishedChallengesList = SessionStore.get(
                FINISHED_PERSONAL_CHALLENGES_CACHEKEY,
                mFinishedChallenges.getValue());
        mFinishedChallenges.setValue(cachedFinishedChallengesList);
    }

    /**
     * Convenience overload that reads resources and package name from the context.
     */
    public void updateFamilyStatsFrom(UserProfileView userProfileView, Context context) {
        updateFamilyStatsFrom(userProfileView, context.getResources(), context.getPackageName());
    }

    /**
     * Requires initLiveData to have run, since all four setValue calls assume the fields exist;
     * LiveData.setValue must be called on the main thread.
     */
    public void updateFamilyStatsFrom(UserProfileView userProfileView, final Resources resources, final String packageName) {
        // Update and cache request data
        final FamilyStats familyStats = convertToFamilyStats(userProfileView, resources);
        mFamilyStats.setValue(familyStats);

        // Update and cache asset data
        final List<PersonalChallenge> proposals = new ArrayList<>(), ongoings = new ArrayList<>(), finisheds = new ArrayList<>();
        // Challenges with UNKNOWN status go into none of the lists and so cannot be found by hash.
        for (PersonalUserChallenge userChallenge : userProfileView.getPersonalUserChallenges()) {
            PersonalChallenge converted = convertToPersonalChallenge(userChallenge, resources, packageName);
            if (converted.getStatus() == PersonalChallenge.Status.PROPOSED) {
                proposals.add(converted);
            } else if (converted.getStatus() == PersonalChallenge.Status.ONGOING) {
                ongoings.add(converted);
            } else if (converted.getStatus() == PersonalChallenge.Status.FINISHED) {
                finisheds.add(converted);
            }
        }

        // The same list objects set here are the ones later written to the cache.
        mOngoingChallenges.setValue(ongoings);
        mAvailableChallenges.setValue(proposals);
        mFinishedChallenges.setValue(finisheds);

        // Cache data in a later message of the current looper
        Handler handler = new Handler();
        handler.post(() -> {
            cacheFamilyStats(familyStats);
            cacheOngoingChallenges(ongoings);
            cacheFinishedChallenges(finisheds);
        });
    }

    /**
     * handleSuccess may receive null when no challenge matches.
     */
    public interface ChallengeCallback {
        void handleSuccess(PersonalChallenge personalChallenge);
    }

    /**
     * Searches available, then ongoing, then finished; the first list with a match wins, and null
     * means no list has it.
     */
    PersonalChallenge getChallenge(String hash) {
        // Try to match any available challenge
        PersonalChallenge challenge = getAvailableChallengeByHash(hash);

        // If no result, try matching any ongoing challenge
        if (challenge == null) {
            challenge = getOngoingChallengeByHash(hash);
        }

        // If no result, try matching any finished challenge
        if (challenge == null) {
            challenge = getFinishedChallengeByHash(hash);
        }

        return challenge;
    }

    /**
     * Will try and match a given PersonalChallenge, regardless of its status
     *
     * @param context decision context
     * @param hash    contentHash of desired PersonalChallenge
     * @param callback handler of match result
     */
    public void loadPersonalChallenge(final Context context,
                                      final String hash,
                                      final ChallengeCallback callback,
                                      final NetworkErrorListener errorProtocol) {
        // A null or empty hash answers null at once, without any lookup or network call.
        if (hash == null || hash.length() <= 0) {
            callback.handleSuccess(null);
            return;
        }

        PersonalChallenge challenge = getChallenge(hash);

        if (challenge == null) {
            // On a miss, one refresh runs and the lookup is retried; if the challenge is still
            // absent the callback gets null. On a network error only errorProtocol is called, not
            // the callback.
            refreshData(context, errorProtocol, () -> {
                PersonalChallenge challenge2 = getChallenge(hash);
                callback.handleSuccess(challenge2);
            });
        } else {
            callback.handleSuccess(challenge);
        }
    }

    public void subscribe(final Context context,
                          PersonalChallenge personalChallenge,
                          final ChallengeCallback callback,
                          final NetworkErrorListener errorProtocol) {
        // The hash is captured first so the challenge can be found again in the rebuilt lists
        // after its status changes.
        final String contentHash = personalChallenge.getPersonalUserChallenge().getUserChallenge().getContentHash();

        mChallengeInteractor.subscribe(context, personalChallenge.getPersonalUserChallenge(), new
                PersonalChallengeInteractor.PersonalChallengeInteractorCallback() {
                    @Override
                    public void handleSubscribeSuccess(UserProfileView userProfileView) {
                        // The returned profile view replaces all lists, so a subscribed challenge
                        // is looked up in the ongoing list; null is passed if the response does
                        // not list it as in progress.
                        updateFamilyStatsFrom(userProfileView, context);

                        if (callback != null) {
                            PersonalChallenge personalChallenge = getOngoingChallengeByHash(contentHash);
                            callback.handleSuccess(personalChallenge);
                        }
                    }

                    // Left empty because this request only reports subscribe success.
                    @Override
                    public void handleUnsubscribeSuccess(UserProfileView userProfileView) {
                    }

                    @Override
                    public void handleError(NetworkError error, String errorMsg) {
                        // Both the callback and errorProtocol are optional here, unlike
                        // refreshData, which calls errorProtocol without a null check.
                        if (errorProtocol != null) {
                            errorProtocol.handleNetworkError(error, errorMsg);
                        }
                    }
                });
    }

    public void unsubscribe(final Context context,
                            PersonalChallenge personalChallenge,
                            final ChallengeCallback callback,
                            final NetworkErrorListener errorProtocol) {
        final String contentHash = personalChallenge.getPersonalUserChallenge().getUserChallenge().getContentHash();

        mChallengeInteractor.unsubscribe(context, personalChallenge.getPersonalUserChallenge(), new
                PersonalChallengeInteractor.PersonalChallengeInteractorCallback() {
                    @Override
                    public void handleSubscribeSuccess(UserProfileView userProfileView) {
                    }

                    @Override
                    public void handleUnsubscribeSuccess(UserProfileView userProfileView) {
                        updateFamilyStatsFrom(userProfileView, context);

                        if (callback != null) {
                            // After unsubscribing, the challenge is expected back among the
                            // proposed ones; null is passed if the response does not list it as
                            // proposed.
                            PersonalChallenge personalChallenge = getAvailableChallengeByHash(contentHash);
                            callback.handleSuccess(personalChallenge);
                        }
                    }

                    @Override
                    public void handleError(NetworkError error, String errorMsg) {
                        if (errorProtocol != null) {
                            errorProtocol.handleNetworkError(error, errorMsg);
                        }
                    }
                });
    }

}
