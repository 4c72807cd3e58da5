package com.velvitix.gecoair.backend;

import com.google.gson.JsonObject;

import com.velvitix.gecoair.model.AdviceMsg;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.challenge.AuthorizedDays;
import com.velvitix.gecoair.model.challenge.AuthorizedTrip;
import com.velvitix.gecoair.model.challenge.Challenge;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.challenge.PollutantGraph;
import com.velvitix.gecoair.model.challenge.PollutantGraphPoint;
import com.velvitix.gecoair.model.challenge.SharingParams;
import com.velvitix.gecoair.model.challenge.SharingParamsRequest;
import com.velvitix.gecoair.model.challenge.TransportModeGraph;
import com.velvitix.gecoair.model.challenge.VehiclePart;
import com.velvitix.gecoair.model.group.GroupDriverStat;
import com.velvitix.gecoair.model.group.GroupNew;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.model.group.GroupType;
import com.velvitix.gecoair.model.group.UserGroupsStats;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). Challenge groups: created, joined and left by
 * users; each member's trips count for the group as far as the member shares them (which days, and
 * all trips or those between two places); members are ranked by the impact notes of the trips they share, and a group's details are
 * the balance of its members' shared trips of the last 30 days, with driving advices (each with the
 * share of the trips it concerns) and the progress of the group goals (group-goals.json) over those trips.
 */
final class GroupHandlers {

    private static final int BALANCE_DAYS = 30;
    /** Hard accelerations per km from which the group is advised to accelerate gently (advice_100). */
    private static final double ACCELERATIONS_PER_KM = 1;
    /** Stops per km from which the group is advised to avoid rush hour (advice_500). */
    private static final double STOPS_PER_KM = 2;

    /** group-goals.json: the goals of every group. */
    static final class Goals {
        List<Goal> goals;
    }

    static final class Goal {
        String identifier;
        String title;
        String description;
        Set<String> modes;
        /** Counts km when true, trips when false. */
        boolean km;
        double target;
    }

    private final BackendServer server;
    private final BackendState state;
    private final Goals goals;

    GroupHandlers(BackendServer server) {
        this.server = server;
        state = server.state;
        goals = server.data.read("group-goals.json", Goals.class);
        server.route("POST", ApiEndpoints.GROUP_FRIEND, call -> create(call, GroupType.friend));
        server.route("POST", ApiEndpoints.GROUP_PRO, call -> create(call, GroupType.professional));
        server.route("POST", ApiEndpoints.GROUP_JOIN, this::join);
        server.route("POST", ApiEndpoints.GROUP_LEAVE, this::leave);
        server.route("POST", ApiEndpoints.GROUP_USER_STATS, this::userGroups);
        server.route("POST", ApiEndpoints.GROUP_LIST, call -> Extras.groups(state).stream()
                .map(g -> stats(g, g.members, call.account())).toArray(GroupStats[]::new));
        server.route("POST", ApiEndpoints.GROUP_DETAILS, this::details);
        server.route("POST", ApiEndpoints.RANKING, call -> ranking(call, null));
        server.route("POST", ApiEndpoints.RANKING_JOIN, call -> ranking(call, true));
        server.route("POST", ApiEndpoints.RANKING_LEAVE, call -> ranking(call, false));
        server.route("POST", ApiEndpoints.SHARING_PARAMS, this::sharingParams);
        server.route("POST", ApiEndpoints.SHARING_PARAMS_UPDATE, this::updateSharingParams);
    }

    private Extras.Group group(String name) throws ApiException {
        for (Extras.Group group : Extras.groups(state)) {
            if (group.name.equalsIgnoreCase(name)) {
                return group;
            }
        }
        throw ApiException.badRequest(ApiException.UNKNOWN_GROUP, "no such group " + name);
    }

    /** The group the request names, which the user must be a member of. */
    private Extras.Group memberGroup(Call call) throws ApiException {
        Extras.Group group = group(call.body(GroupRequest.class).getGroupName());
        if (!group.members.contains(call.account())) {
            throw ApiException.badRequest(ApiException.UNKNOWN_GROUP, "not a member of " + group.name);
        }
        return group;
    }

    private static String[] groupNames(BackendState state, Account account) {
        return Extras.groups(state).stream().filter(g -> g.members.contains(account)).map(g -> g.name).toArray(String[]::new);
    }

    private Object create(Call call, GroupType type) throws ApiException {
        GroupRequest request = call.body(GroupRequest.class);
        if (UserAccountHandlers.blank(request.getGroupName())) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no group name");
        }
        if (Extras.groups(state).stream().anyMatch(g -> g.name.equalsIgnoreCase(request.getGroupName().trim()))) {
            throw ApiException.badRequest(ApiException.GROUP_NAME_TAKEN, "group name taken");
        }
        Extras.Group group = new Extras.Group();
        group.name = request.getGroupName().trim();
        group.type = type.toString();
        group.password = request.getGroupPassword();
        if (!UserAccountHandlers.blank(request.getGroupLogo())) {
            // The sent picture (base64) is kept as an image, served at the group's logo URL.
            String logoId = state.newId("logo");
            state.putImage(logoId, Base64.getMimeDecoder().decode(request.getGroupLogo()));
            group.logoUrl = server.getUrl() + String.format(ApiEndpoints.IMAGE_PATH_FORMAT, logoId);
        }
        group.members.add(call.account());
        Extras.groups(state).add(group);
        GroupNew created = new GroupNew();
        created.groupName = group.name;
        created.type = group.type;
        return created;
    }

    private Object join(Call call) throws ApiException {
        GroupRequest request = call.body(GroupRequest.class);
        Extras.Group group = group(request.getGroupName());
        if (group.password != null && !group.password.isEmpty() && !group.password.equals(request.getGroupPassword())) {
            throw ApiException.badRequest(ApiException.WRONG_GROUP_PASSWORD, "wrong group password");
        }
        if (group.members.contains(call.account())) {
            throw ApiException.badRequest(ApiException.ALREADY_MEMBER, "already a member");
        }
        group.members.add(call.account());
        return groupNames(state, call.account());
    }

    /** The last member leaving ends the group. */
    private Object leave(Call call) throws ApiException {
        Extras.Group group = memberGroup(call);
        group.members.remove(call.account());
        group.ranking.remove(call.account());
        group.sharing.remove(call.account());
        if (group.members.isEmpty()) {
            Extras.groups(state).remove(group);
        }
        return groupNames(state, call.account());
    }

    private Object userGroups(Call call) {
        UserGroupsStats stats = new UserGroupsStats();
        for (Extras.Group group : Extras.groups(state)) {
            if (group.members.contains(call.account())) {
                stats.getGroupStats().add(stats(group, group.members, call.account()));
            }
        }
        return stats;
    }

    /**
     * The member's trips the group may see: all before the member chose; else those of the days the
     * member shares, and unless all trips are shared, only those between the places of a shared trip.
     */
    static List<Itinerary> sharedTrips(Extras.Group group, Account member) {
        SharingParams params = group.sharing.get(member);
        if (params == null) {
            return member.trips;
        }
        AuthorizedDays days = params.getAuthorizedDays();
        boolean[] shared = days == null ? null : new boolean[]{days.isMonday(), days.isTuesday(), days.isWednesday(),
                days.isThursday(), days.isFriday(), days.isSaturday(), days.isSunday()};
        List<AuthorizedTrip> places = params.isAllTrips() || params.getAuthorizedTrips() == null ? List.of() : params.getAuthorizedTrips();
        return member.trips.stream().filter(t -> shared == null || shared[LocalDate.parse(t.getDateDay()).getDayOfWeek().getValue() - 1])
                .filter(t -> places.isEmpty() || places.stream().anyMatch(p -> WorkHandlers.between(p.getStartLocation(), p.getEndLocation(), t)))
                .collect(Collectors.toList());
    }

    private static GroupDriverStat driverStat(Extras.Group group, Account member) {
        List<Itinerary> trips = sharedTrips(group, member);
        GroupDriverStat stat = new GroupDriverStat();
        stat.setUsername(member.driver.getUserName());
        stat.setImpactNoteOver100(trips.stream().mapToDouble(Itinerary::getImpactNoteOver100).average().orElse(0));
        trips.stream().collect(Collectors.groupingBy(Itinerary::getItineraryType, Collectors.counting()))
                .entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(e -> stat.setMostUsedTransport(e.getKey()));
        return stat;
    }

    /** The given members ranked by impact note, best first, with the rank of the user (0 if not among them). */
    static GroupStats stats(Extras.Group group, Collection<Account> ranked, Account user) {
        Map<Account, GroupDriverStat> byMember = new LinkedHashMap<>();
        ranked.stream().map(m -> Map.entry(m, driverStat(group, m)))
                .sorted(Comparator.comparingDouble((Map.Entry<Account, GroupDriverStat> e) -> e.getValue().getImpactNoteOver100()).reversed())
                .forEach(e -> byMember.put(e.getKey(), e.getValue()));
        GroupStats stats = new GroupStats();
        stats.setGroupName(group.name);
        stats.setType(group.type);
        stats.setSize(group.members.size());
        stats.setNeedPassword(group.password != null && !group.password.isEmpty());
        stats.setGroupLogoUrl(group.logoUrl);
        stats.setContestAvailable(GroupType.professional.toString().equals(group.type));
        stats.setDriverStats(new LinkedHashSet<>(byMember.values()));
        stats.setUserRank(new ArrayList<>(byMember.keySet()).indexOf(user) + 1);
        return stats;
    }

    /** Joins (true) or leaves (false) the group's ranking, or only reads it (null). */
    private Object ranking(Call call, Boolean join) throws ApiException {
        Extras.Group group = memberGroup(call);
        if (Boolean.TRUE.equals(join)) {
            group.ranking.add(call.account());
        } else if (Boolean.FALSE.equals(join)) {
            group.ranking.remove(call.account());
        }
        return stats(group, group.ranking, call.account());
    }

    /** An unknown group answers 404 NOT_FOUND, which the app shows as an empty group. */
    private Object details(Call call) throws ApiException {
        String name = call.body(GroupRequest.class).getGroupName();
        Extras.Group group = Extras.groups(state).stream().filter(g -> g.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        if (group == null) {
            throw new ApiException(404, ApiException.UNKNOWN_GROUP, "Group NOT_FOUND");
        }
        LocalDate today = StatsHandlers.today(call.account());
        LocalDate first = today.minusDays(BALANCE_DAYS - 1);
        List<Itinerary> trips = new ArrayList<>();
        for (Account member : group.members) {
            sharedTrips(group, member).stream().filter(t -> !LocalDate.parse(t.getDateDay()).isBefore(first)).forEach(trips::add);
        }
        double memberDays = group.members.size() * BALANCE_DAYS;
        double km = trips.stream().mapToDouble(t -> t.getAirindex().getDist_km()).sum();

        ChallengeGroupDetails details = new ChallengeGroupDetails();
        details.setGroupName(group.name);
        details.setPro(GroupType.professional.toString().equals(group.type));
        details.setGroupLogoUrl(group.logoUrl);
        details.setUserNumber(group.members.size());
        details.setTripsPerDay(trips.size() / memberDays);
        details.setDistancePerDay(km / memberDays);
        details.setDurationPerDay(trips.stream().mapToDouble(t -> t.getAirindex().getTime_s()).sum() / memberDays);

        TransportModeGraph modes = new TransportModeGraph();
        modes.setNoteOver100(trips.stream().mapToDouble(Itinerary::getImpactNoteOver100).average().orElse(0));
        modes.setVehicleParts(trips.stream().collect(Collectors.groupingBy(Itinerary::getItineraryType,
                Collectors.summingDouble(t -> t.getAirindex().getDist_km()))).entrySet().stream()
                .map(e -> new VehiclePart(e.getKey(), (float) (100 * e.getValue() / Math.max(km, 1e-9)))).collect(Collectors.toList()));
        details.setTransportModeGraph(modes);

        PollutantGraph pollutants = new PollutantGraph();
        pollutants.setDayPoints(points(trips, d -> d, memberDays / BALANCE_DAYS));
        pollutants.setWeekPoints(points(trips, d -> d.with(DayOfWeek.MONDAY), memberDays / BALANCE_DAYS));
        pollutants.setMonthPoints(points(trips, d -> d.withDayOfMonth(1), memberDays / BALANCE_DAYS));
        details.setPollutantGraph(pollutants);

        double accelerations = trips.stream().mapToDouble(t -> t.getAirindex().getAcc_nb_NoU()).sum() / Math.max(km, 0.1);
        double stops = trips.stream().mapToDouble(t -> t.getAirindex().getStop_per_km_NoU() * t.getAirindex().getDist_km()).sum() / Math.max(km, 0.1);
        List<AdviceMsg> advices = new ArrayList<>();
        if (accelerations >= ACCELERATIONS_PER_KM) {
            advices.add(advice(100, trips, t -> t.getAirindex().getAcc_nb_NoU() >= ACCELERATIONS_PER_KM * t.getAirindex().getDist_km()));
        }
        if (stops >= STOPS_PER_KM) {
            advices.add(advice(500, trips, t -> t.getAirindex().getStop_per_km_NoU() >= STOPS_PER_KM));
        }
        if (advices.isEmpty()) {
            advices.add(new AdviceMsg(0));
            advices.get(0).setParamList(new ArrayList<>()); // nothing to count: the app shows no share
        }
        details.setAdvices(advices);

        details.setOngoingGroupGoals(new ArrayList<>());
        details.setCompletedGroupGoals(new ArrayList<>());
        for (Goal goal : goals.goals) {
            List<Itinerary> counted = trips.stream().filter(t -> goal.modes.contains(t.getItineraryType())).collect(Collectors.toList());
            double value = goal.km ? counted.stream().mapToDouble(t -> t.getAirindex().getDist_km()).sum() : counted.size();
            float percent = (float) Math.min(100, 100 * value / goal.target);
            (percent < 100 ? details.getOngoingGroupGoals() : details.getCompletedGroupGoals()).add(new Challenge(goal.identifier,
                    goal.title, goal.description, group.members.size(), true, group.members.contains(call.account()), percent));
        }

        GroupStats ranking = stats(group, group.ranking, call.account());
        details.setInRanking(group.ranking.contains(call.account()));
        details.setUsersRanking(new ArrayList<>(ranking.getDriverStats()));
        details.setUserRank(ranking.getUserRank());
        details.setRankingNbParticipants(group.ranking.size());
        return details;
    }

    /** The advice with the share (0 to 1) of the trips it concerns, which the app shows as a percentage. */
    private static AdviceMsg advice(int msg, List<Itinerary> trips, Predicate<Itinerary> concerned) {
        return new AdviceMsg(msg, trips.stream().filter(concerned).count() / (double) trips.size());
    }

    /** CO2, NOx and particles (g) per member of the trips of each period, oldest first, dated (ms) at its start. */
    private static List<PollutantGraphPoint> points(List<Itinerary> trips, Function<LocalDate, LocalDate> period, double members) {
        Map<LocalDate, double[]> sums = new TreeMap<>();
        for (Itinerary trip : trips) {
            double km = trip.getAirindex().getDist_km();
            double[] sum = sums.computeIfAbsent(period.apply(LocalDate.parse(trip.getDateDay())), d -> new double[3]);
            sum[0] += trip.getAirindex().getCo2_gkm() * km;
            sum[1] += trip.getAirindex().getTp_NOx_cumul_mgkm() * km / 1000;
            sum[2] += trip.getAirindex().getTp_Soot_cumul_mgkm() * km / 1000;
        }
        return sums.entrySet().stream().map(e -> new PollutantGraphPoint(e.getValue()[0] / members, e.getValue()[1] / members,
                e.getValue()[2] / members, e.getKey().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())).collect(Collectors.toList());
    }

    /** The dashboard's groups widget: the names of the user's groups and their logos. */
    static WidgetsList.Groups widget(BackendState state, Account account) {
        WidgetsList.Groups widget = new WidgetsList.Groups();
        widget.summary = new WidgetsList.Groups.GroupsSummary();
        widget.summary.groupNameSet = new ArrayList<>();
        widget.summary.groupLogoTab = new ArrayList<>();
        for (Extras.Group group : Extras.groups(state)) {
            if (group.members.contains(account)) {
                widget.summary.groupNameSet.add(group.name);
                if (group.logoUrl != null) {
                    JsonObject logo = new JsonObject();
                    logo.addProperty(group.name, group.logoUrl);
                    widget.summary.groupLogoTab.add(logo);
                }
            }
        }
        return widget;
    }

    /** What the user shares with the group; an empty answer before the user chose. */
    private Object sharingParams(Call call) throws ApiException {
        Extras.Group group = group(call.body(SharingParamsRequest.class).getGroupName());
        SharingParams params = group.sharing.get(call.account());
        return params == null ? new JsonObject() : params;
    }

    private Object updateSharingParams(Call call) throws ApiException {
        SharingParamsRequest request = call.body(SharingParamsRequest.class);
        Extras.Group group = group(request.getGroupName());
        SharingParams params = new SharingParams(request.isAllTrips(), request.isLocation(), request.getAuthorizedTrips(),
                request.getAuthorizedDays(), request.isContestParticipation());
        params.setContestAvailable(GroupType.professional.toString().equals(group.type));
        group.sharing.put(call.account(), params);
        return params;
    }
}
