/*
 * Serves the challenge routes and works out challenge state afresh on every read. challenges walks
 * the catalogue against the subscriptions kept in Extras.of(account).challenges, keyed by
 * contentHash. It scores each challenge taken up with progress over the trips started in its
 * window. As it goes, it also marks challenges complete and removes expired ones. profile and
 * widget both build on challenges, so any call to them can change the stored subscriptions,
 * including the reply to subscribe and unsubscribe.
 */
package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.AdviceMsg;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.personalchallenge.request.ChallengeDate;
import com.velvitix.gecoair.model.personalchallenge.request.PersonalUserChallenge;
import com.velvitix.gecoair.model.personalchallenge.request.SkillSet;
import com.velvitix.gecoair.model.personalchallenge.request.Skills;
import com.velvitix.gecoair.model.personalchallenge.request.UserChallenge;
import com.velvitix.gecoair.model.personalchallenge.request.UserProfileView;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). Personal challenges: the catalogue of the
 * challenge data file (personal-challenges.json), taken up and dropped by the user, their progress
 * measured on the trips made since, and the skills earned by those completed.
 */
final class ChallengeHandlers {

    /**
     * These modes count as car use both for the drivingScore average and for the car-free day
     * test.
     */
    private static final Set<String> CAR_MODES = Set.of("car", "carpool", "taxi");

    /** personal-challenges.json: the catalogue. */
    static final class Catalogue {
        List<Entry> challenges;
    }

    /**
     * contentHash links a catalogue entry to its stored subscription and to the challenge a
     * request names.
     */
    static final class Entry {
        String contentHash;
        /** Text number of the app's puc_title_, puc_short_ and puc_long_ strings. */
        int msg;
        double target;
        int durationInDays;
        /** "walkingKm", "bicycleKm", "drivingScore", "publicTransportTrips" or "carFreeDays". */
        String measure;
        Skills rewardSkills;
    }

    private final Catalogue catalogue;

    ChallengeHandlers(BackendServer server) {
        catalogue = server.data.read("personal-challenges.json", Catalogue.class);
        // This GET route still updates subscriptions, because profile runs challenges.
        server.route("GET", ApiEndpoints.USER_PROFILE_VIEW, call -> profile(catalogue, call.account()));
        server.route("POST", ApiEndpoints.CHALLENGE_SUBSCRIBE, call -> subscribe(call, true));
        server.route("POST", ApiEndpoints.CHALLENGE_UNSUBSCRIBE, call -> subscribe(call, false));
    }

    /** The measure over the trips of the challenge's days, as a percentage of its target. */
    private static double progress(Account account, Entry entry, Extras.Subscription subscription) {
        // The window is subscribedS up to but not including end. For example, subscribing at
        // second 1000 for 7 days gives end 1000 + 604800 = 605800, and a trip starting exactly at
        // 605800 is left out.
        long end = subscription.subscribedS + entry.durationInDays * 86400L;
        List<Itinerary> trips = account.trips.stream()
                .filter(t -> t.getTripStartDate() >= subscription.subscribedS && t.getTripStartDate() < end)
                .collect(Collectors.toList());
        double value;
        // Any measure not named in a case, carFreeDays included, falls to the default branch.
        switch (entry.measure) {
            case "walkingKm":
                value = km(trips, Set.of("walking", "running"));
                break;
            case "bicycleKm":
                value = km(trips, Set.of("bicycle", "elec_bicycle"));
                break;
            case "drivingScore":
                // With no car-mode trip in the window the average is empty, and the value is 0.
                value = trips.stream().filter(t -> CAR_MODES.contains(t.getItineraryType()))
                        .mapToDouble(Itinerary::getDrivingScoreOver100).average().orElse(0);
                break;
            case "publicTransportTrips":
                value = trips.stream().filter(t -> StatsHandlers.PUBLIC_MODES.contains(t.getItineraryType())).count();
                break;
            default:
                // Days gone by since the challenge began on which no car was used.
                LocalDate first = Instant.ofEpochSecond(subscription.subscribedS).atZone(TripHandlers.zone(null)).toLocalDate();
                // Only whole past days are scored, so today never counts, even if no car was used
                // yet.
                LocalDate last = StatsHandlers.today(account).minusDays(1);
                value = 0;
                // The loop stops at the earlier of yesterday and the window's last day. When the
                // challenge began today, first is after last and the value stays 0.
                for (LocalDate day = first; !day.isAfter(last) && day.isBefore(first.plusDays(entry.durationInDays)); day = day.plusDays(1)) {
                    value += TripHandlers.tripsOf(account, day).stream().anyMatch(t -> CAR_MODES.contains(t.getItineraryType())) ? 0 : 1;
                }
        }
        // Progress is capped at 100, so going past the target shows as complete. For example, a
        // value of 15 against a target of 10 gives 150, which is returned as 100.
        return Math.min(100, 100 * value / entry.target);
    }

    private static double km(List<Itinerary> trips, Set<String> modes) {
        return trips.stream().filter(t -> modes.contains(t.getItineraryType())).mapToDouble(t -> t.getAirindex().getDist_km()).sum();
    }

    /**
     * Updates the user's challenges: one reaching its target is completed, one whose days ran out
     * before is dropped. Answers the progress of each catalogue challenge the user took up.
     */
    static List<PersonalUserChallenge> challenges(Catalogue catalogue, Account account) {
        Extras extras = Extras.of(account);
        long now = Instant.now().getEpochSecond();
        List<PersonalUserChallenge> challenges = new ArrayList<>();
        for (Entry entry : catalogue.challenges) {
            // With no subscription the challenge is only offered: it is reported as PROPOSED with
            // progress 0.
            Extras.Subscription subscription = extras.challenges.get(entry.contentHash);
            double progress = 0;
            String status = "PROPOSED";
            if (subscription != null) {
                progress = progress(account, entry, subscription);
                // Completion is stamped once, and later calls keep the first time progress reached
                // 100.
                if (subscription.finishedS == 0 && progress >= 100) {
                    subscription.finishedS = now;
                }
                // This check follows the completion check, so a challenge that reaches 100 in the
                // same call its window ends is kept as FINISHED instead of being removed.
                if (subscription.finishedS == 0 && now >= subscription.subscribedS + entry.durationInDays * 86400L) {
                    // An expired, unfinished subscription is removed from Extras. The entry goes
                    // back to PROPOSED and can be taken up again.
                    extras.challenges.remove(entry.contentHash);
                    subscription = null;
                    progress = 0;
                } else {
                    status = subscription.finishedS == 0 ? "IN_PROGRESS" : "FINISHED";
                }
            }
            UserChallenge challenge = new UserChallenge(entry.contentHash, entry.rewardSkills, entry.durationInDays);
            // The name and short description share the message number and target; the long
            // description also gets the duration.
            challenge.setName(new AdviceMsg(entry.msg, entry.target));
            challenge.setShortDesc(new AdviceMsg(entry.msg, entry.target));
            challenge.setLongDesc(new AdviceMsg(entry.msg, entry.target, entry.durationInDays));
            challenges.add(new PersonalUserChallenge(challenge, status, progress,
                    subscription == null ? null : new ChallengeDate(subscription.subscribedS),
                    subscription == null || subscription.finishedS == 0 ? null : new ChallengeDate(subscription.finishedS)));
        }
        return challenges;
    }

    /** The challenges, and the skills their completion earned: the family is the strongest one. */
    static UserProfileView profile(Catalogue catalogue, Account account) {
        List<PersonalUserChallenge> challenges = challenges(catalogue, account);
        // Holds the BOLDNESS, MOBILITY and ECODRIVING totals, in that order, summed over finished
        // challenges only.
        int[] skills = new int[3];
        for (PersonalUserChallenge challenge : challenges) {
            if ("FINISHED".equals(challenge.getStatus())) {
                Skills reward = challenge.getUserChallenge().getRewardSkills();
                skills[0] += reward.getBOLDNESS();
                skills[1] += reward.getMOBILITY();
                skills[2] += reward.getECODRIVING();
            }
        }
        // Ties go to the later family. BOLDNESS must be strictly the greatest, equal MOBILITY and
        // ECODRIVING give ECODRIVING, and all-zero totals also give ECODRIVING.
        String family = skills[0] > Math.max(skills[1], skills[2]) ? "BOLDNESS" : skills[1] > skills[2] ? "MOBILITY" : "ECODRIVING";
        // Integer division gives one level per two skill points. For example, totals 3 + 2 + 0 = 5
        // give level 1 + 2 = 3.
        int level = 1 + (skills[0] + skills[1] + skills[2]) / 2;
        return new UserProfileView(family, new SkillSet(level, skills[0], skills[1], skills[2]), challenges);
    }

    /** The dashboard's challenge widget: the challenges taken up. */
    static WidgetsList.Challenge widget(Catalogue catalogue, Account account) {
        WidgetsList.Challenge widget = new WidgetsList.Challenge();
        widget.summaries = new ArrayList<>();
        for (PersonalUserChallenge challenge : challenges(catalogue, account)) {
            // Only challenges taken up appear, meaning IN_PROGRESS or FINISHED; expired ones were
            // already removed by challenges.
            if (!"PROPOSED".equals(challenge.getStatus())) {
                WidgetsList.Challenge.ChallengeSummary summary = new WidgetsList.Challenge.ChallengeSummary();
                summary.contentHash = challenge.getUserChallenge().getContentHash();
                summary.progressPercent = challenge.getProgressPercent();
                summary.status = challenge.getStatus();
                widget.summaries.add(summary);
            }
        }
        return widget;
    }

    private Object subscribe(Call call, boolean subscribe) throws ApiException {
        PersonalUserChallenge sent = call.body(PersonalUserChallenge.class);
        // A missing userChallenge gives a null hash, which equals no entry's hash and is refused
        // as MISSING_FIELD.
        String hash = sent.getUserChallenge() == null ? null : sent.getUserChallenge().getContentHash();
        if (catalogue.challenges.stream().noneMatch(e -> e.contentHash.equals(hash))) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no such challenge " + hash);
        }
        Extras extras = Extras.of(call.account());
        if (subscribe) {
            Extras.Subscription subscription = new Extras.Subscription();
            subscription.subscribedS = Instant.now().getEpochSecond();
            // putIfAbsent keeps any existing subscription, so subscribing again neither restarts
            // the window nor clears the finish time.
            extras.challenges.putIfAbsent(hash, subscription);
        } else {
            // Unsubscribing from a catalogued challenge that was never taken up changes nothing.
            extras.challenges.remove(hash);
        }
        // The reply is the full profile, and building it runs challenges, which can complete or
        // remove other subscriptions too.
        return profile(catalogue, call.account());
    }
}
