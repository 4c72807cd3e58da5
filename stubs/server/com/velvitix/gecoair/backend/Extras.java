package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.challenge.SharingParams;
import com.velvitix.gecoair.model.work.WorkWidgetSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the stand-in backend (see BackendServer): what the dashboard, work, challenge and group
 * handlers keep beside the core's state, attached to each account and to each backend's state.
 */
final class Extras {

    /** A personal challenge the user took up: when, and when it was completed (0 while running). */
    static final class Subscription {
        long subscribedS;
        long finishedS;
    }

    /** A challenge group and what its members share with it. */
    static final class Group {
        String name;
        String type;
        String password;
        String logoUrl;
        final List<Account> members = new ArrayList<>();
        final Set<Account> ranking = new LinkedHashSet<>();
        final Map<Account, SharingParams> sharing = new WeakHashMap<>();
    }

    private static final Map<Account, Extras> BY_ACCOUNT = new WeakHashMap<>();
    private static final Map<BackendState, List<Group>> GROUPS = new WeakHashMap<>();

    /** The dashboard's widgets in order; null until the user sets them. */
    List<String> widgets;
    WorkWidgetSettings work;
    final Map<String, Subscription> challenges = new LinkedHashMap<>();
    /** When the user last read the news, in seconds. */
    long newsReadS;

    static synchronized Extras of(Account account) {
        return BY_ACCOUNT.computeIfAbsent(account, a -> new Extras());
    }

    static synchronized List<Group> groups(BackendState state) {
        return GROUPS.computeIfAbsent(state, s -> new ArrayList<>());
    }
}
