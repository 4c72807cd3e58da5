package com.velvitix.gecoair.presenter;

import com.velvitix.gecoair.model.group.GroupStats;

/**
 * Interface to handle the results of a request to display a group's ranking
 */
public interface GroupRankingCallback extends NetworkErrorListener {
    void handleRankingData(GroupStats rankingData);

    /**
     * Join and leave results carry no data, only the event.
     */
    void handleRankingJoined();

    void handleRankingLeft();
}
