package com.velvitix.gecoair.view.activity.v2.challenge;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.group.GroupDriverStat;
import com.velvitix.gecoair.model.group.GroupStats;
import com.velvitix.gecoair.view.fragment.challenges.ChallengeGroupMembersAdapter;
import com.velvitix.gecoair.view.modelviews.ChallengeGroupMember;
import com.velvitix.gecoair.view.widgets.DistantImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fills a challenge group's header (logo and name) and its ranked member list, using views owned
 * by the caller.
 */
public class ChallengeOverallRankingHandler {

    private DistantImageView mGroupPicto;
    private TextView mGroupName;
    private ChallengeGroupMembersAdapter mAdapter;

    public ChallengeOverallRankingHandler(Context context, DistantImageView groupPicto, TextView groupName, RecyclerView recyclerView) {
        mGroupPicto = groupPicto;
        mGroupName = groupName;
        // Members are listed top to bottom with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)); //Décore un séparateur entre chaque vue
        mAdapter = new ChallengeGroupMembersAdapter(context);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Rows follow the set's iteration order, and the row of the 1-based userRank is flagged as the
     * current user. userRank must be within 1..size, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private List<ChallengeGroupMember> convertMembers(Set<GroupDriverStat> driverStats, String anonymousName, int userRank) {
        //Converti une liste un un objet exploitable par l'adapteur de l'affichage de la liste
        List<ChallengeGroupMember> memberList = new ArrayList<>();
        for (GroupDriverStat member : driverStats) {
            String userName = member.getUsername();
            // A null or empty user name is shown as the given anonymous label.
            if (userName == null || userName.isEmpty()) {
                userName = anonymousName;
            }
            memberList.add(new ChallengeGroupMember(userName, member.getImpactNoteOver100(),
                    member.getMostUsedTransport(), false));
        }

        memberList.get(userRank - 1).setIsUser(true);
        return memberList;
    }



    public void displayGroup(Context context, GroupStats group){
        // A null group leaves the current display as it was.
        if (group == null) {
            return ;
        }
        mGroupName.setText(group.getGroupName());
        List<ChallengeGroupMember> members = convertMembers(group.getDriverStats(), context.getString(R.string.anonymous), group.getUserRank());
        mAdapter.setItems(members);
        displayPicture(context, group);
    }

    public void displayPicture(final Context context, GroupStats group){
        mGroupPicto.setOnImageLoadedListener(imageView -> {
            //Enleve le fond gris qui est mis pour le temps de chargement
            mGroupPicto.setBackgroundColor(Color.TRANSPARENT);
        });
        mGroupPicto.loadImageUrl(group.getGroupLogoUrl());
    }
}
