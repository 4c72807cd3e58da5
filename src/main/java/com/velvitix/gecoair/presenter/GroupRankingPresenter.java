/*
 * Forwards a group's ranking request to GroupRankingInteractor and relays its results, join and
 * leave notices, and errors unchanged to the listener.
 */
package com.velvitix.gecoair.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.api.group.GroupRankingInteractor;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.networking.NetworkError;

public class GroupRankingPresenter implements GroupRankingInteractor.GroupRankingCallback {
    GroupRankingInteractor rankingService;
    private GroupRankingCallback listener;

    public GroupRankingPresenter(AppCompatActivity activity, GroupRankingCallback listener) {
        this.listener = listener;
        rankingService = new GroupRankingInteractor();
    }

    /**
     * Network errors use the listener's NetworkErrorListener method.
     */
    @Override
    public void handleError(NetworkError error, String message) {
        listener.handleNetworkError(error, message);
    }

    @Override
    public void handleRankingData(GroupStats groupStats) {
        listener.handleRankingData(groupStats);
    }

    @Override
    public void handleRankingJoined() {
        listener.handleRankingJoined();
    }

    @Override
    public void handleRankingLeft() {
        listener.handleRankingLeft();
    }

    /**
     * The activity serves as the context for the request, and the reply comes back to this
     * presenter's handlers.
     */
    public void loadRanking(AppCompatActivity activity, String groupName) {
        rankingService.fetchRanking(groupName, activity, this);
    }

}
