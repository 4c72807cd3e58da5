/*
 * Gathers what is shown for one group in a challenge: name, pro flag, size, per-day trip, distance
 * and duration averages, two graphs, advice messages, ongoing and completed goals, ranking data
 * and a logo URL. Accessors expose each field, and a Parcelable implementation moves the whole
 * object between Android components. writeToParcel and the protected Parcel constructor walk the
 * fields in one fixed order that differs from the declaration order, so any field that is added or
 * moved must be changed in both. After a parcel round trip, the two goal lists and usersRanking
 * are never null.
 */
package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.AdviceMsg;
import com.velvitix.gecoair.model.group.GroupDriverStat;

import java.util.ArrayList;
import java.util.List;

/**
 * ChallengeGroupDetails
 */
public class ChallengeGroupDetails implements Parcelable {
    /**
     * The fields have package access, so classes in this package can set them without going
     * through the setters.
     */
    String groupName;
    //is pro group
    boolean isPro;
    //participant number
    int userNumber;
    double tripsPerDay;
    double distancePerDay;
    double durationPerDay;
    TransportModeGraph transportModeGraph;
    PollutantGraph pollutantGraph;
    List<AdviceMsg> advices;
    List<Challenge> ongoingGroupGoals;
    List<Challenge> completedGroupGoals;
    //participates in ranking
    boolean inRanking;
    //users ranking
    List<GroupDriverStat> usersRanking;
    //user rank
    int userRank;
    //ranking number of participants
    int rankingNbParticipants;
    //group logo URL
    String groupLogoUrl;


    /**
     * Leaves every field at its default: references null, numbers zero and flags false.
     */
    public ChallengeGroupDetails() {
    }

    public List<AdviceMsg> getAdvices() {
        return advices;
    }

    public List<Challenge> getCompletedGroupGoals() {
        return completedGroupGoals;
    }

    public double getDistancePerDay() {
        return distancePerDay;
    }

    public double getDurationPerDay() {
        return durationPerDay;
    }

    public String getGroupLogoUrl() {
        return groupLogoUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Challenge> getOngoingGroupGoals() {
        return ongoingGroupGoals;
    }

    public PollutantGraph getPollutantGraph() {
        return pollutantGraph;
    }

    public int getRankingNbParticipants() {
        return rankingNbParticipants;
    }

    public TransportModeGraph getTransportModeGraph() {
        return transportModeGraph;
    }

    public double getTripsPerDay() {
        return tripsPerDay;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public int getUserRank() {
        return userRank;
    }

    public List<GroupDriverStat> getUsersRanking() {
        return usersRanking;
    }

    public boolean isInRanking() {
        return inRanking;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setAdvices(List<AdviceMsg> advices) {
        this.advices = advices;
    }

    public void setCompletedGroupGoals(List<Challenge> completedGroupGoals) {
        this.completedGroupGoals = completedGroupGoals;
    }

    public void setDistancePerDay(double distancePerDay) {
        this.distancePerDay = distancePerDay;
    }

    public void setDurationPerDay(double durationPerDay) {
        this.durationPerDay = durationPerDay;
    }

    public void setGroupLogoUrl(String groupLogoUrl) {
        this.groupLogoUrl = groupLogoUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInRanking(boolean inRanking) {
        this.inRanking = inRanking;
    }

    public void setOngoingGroupGoals(List<Challenge> ongoingGroupGoals) {
        this.ongoingGroupGoals = ongoingGroupGoals;
    }

    public void setPollutantGraph(PollutantGraph pollutantGraph) {
        this.pollutantGraph = pollutantGraph;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setRankingNbParticipants(int rankingNbParticipants) {
        this.rankingNbParticipants = rankingNbParticipants;
    }

    public void setTransportModeGraph(TransportModeGraph transportModeGraph) {
        this.transportModeGraph = transportModeGraph;
    }

    public void setTripsPerDay(double tripsPerDay) {
        this.tripsPerDay = tripsPerDay;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    public void setUsersRanking(List<GroupDriverStat> usersRanking) {
        this.usersRanking = usersRanking;
    }


    /**
     * Sets eleven fields. isPro, usersRanking, userRank, rankingNbParticipants and groupLogoUrl
     * are not parameters and keep their defaults: false, null, 0, 0 and null.
     */
    public ChallengeGroupDetails(
            String groupName,
            int userNumber,
            double tripsPerDay,
            double distancePerDay,
            double durationPerDay,
            TransportModeGraph transportModeGraph,
            PollutantGraph pollutantGraph,
            List<AdviceMsg> advices,
            List<Challenge> ongoingGroupGoals,
            List<Challenge> completedGroupGoals,
            boolean inRanking) {
        this.groupName = groupName;
        this.userNumber = userNumber;
        this.tripsPerDay = tripsPerDay;
        this.distancePerDay = distancePerDay;
        this.durationPerDay = durationPerDay;
        this.transportModeGraph = transportModeGraph;
        this.pollutantGraph = pollutantGraph;
        this.advices = advices;
        this.ongoingGroupGoals = ongoingGroupGoals;
        this.completedGroupGoals = completedGroupGoals;
        this.inRanking = inRanking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, isPro, userNumber, the three per-day doubles, the two graphs,
        // advices, ongoing goals, completed goals, inRanking, userRank, rankingNbParticipants,
        // logo URL and usersRanking; the constructor below reads exactly this sequence.
        dest.writeString(this.groupName);
        // isPro becomes one byte, 1 or 0, and is read back as true when non-zero.
        dest.writeByte(this.isPro ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userNumber);
        dest.writeDouble(this.tripsPerDay);
        dest.writeDouble(this.distancePerDay);
        dest.writeDouble(this.durationPerDay);
        // writeParcelable records the graph's class before its data, so a null graph is written as
        // a marker and reads back as null.
        dest.writeParcelable(this.transportModeGraph, flags);
        dest.writeParcelable(this.pollutantGraph, flags);
        // writeTypedList stores a size and then each element's data without class names, pairing
        // with createTypedArrayList(AdviceMsg.CREATOR) on the read side; a null list comes back
        // null.
        dest.writeTypedList(this.advices);
        // A null goal list is written as an empty list. writeList tags each element with its type,
        // so readList can rebuild Challenge objects through the given class loader.
        dest.writeList(this.ongoingGroupGoals == null ? new ArrayList<Challenge>() : this.ongoingGroupGoals);
        dest.writeList(this.completedGroupGoals == null ? new ArrayList<Challenge>() : this.completedGroupGoals);
        dest.writeByte(this.inRanking ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userRank);
        dest.writeInt(this.rankingNbParticipants);
        dest.writeString(this.groupLogoUrl);
        dest.writeList(this.usersRanking == null ? new ArrayList<GroupDriverStat>() : this.usersRanking);
    }

    /**
     * Must mirror writeToParcel field for field; a single read that is out of step hands every
     * later field another field's data.
     */
    protected ChallengeGroupDetails(Parcel in) {
        this.groupName = in.readString();
        this.isPro = in.readByte() != 0;
        this.userNumber = in.readInt();
        this.tripsPerDay = in.readDouble();
        this.distancePerDay = in.readDouble();
        this.durationPerDay = in.readDouble();
        this.transportModeGraph = in.readParcelable(TransportModeGraph.class.getClassLoader());
        this.pollutantGraph = in.readParcelable(PollutantGraph.class.getClassLoader());
        // advices can still be null here if null was written, unlike the three lists below, which
        // are created before they are filled.
        this.advices = in.createTypedArrayList(AdviceMsg.CREATOR);
        this.ongoingGroupGoals = new ArrayList<>();
        // readList appends into the list it is given, so that list must exist first; the class
        // loader lets Parcel find Challenge's CREATOR.
        in.readList(this.ongoingGroupGoals, Challenge.class.getClassLoader());
        this.completedGroupGoals = new ArrayList<>();
        in.readList(this.completedGroupGoals, Challenge.class.getClassLoader());
        this.inRanking = in.readByte() != 0;
        this.userRank = in.readInt();
        this.rankingNbParticipants = in.readInt();
        this.groupLogoUrl = in.readString();
        this.usersRanking = new ArrayList<>();
        // Read last because usersRanking is written last; GroupDriverStat's loader is used to
        // rebuild each ranked entry.
        in.readList(this.usersRanking, GroupDriverStat.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls.
     */
    public static final Creator<ChallengeGroupDetails> CREATOR = new Creator<ChallengeGroupDetails>() {
        @Override
        public ChallengeGroupDetails createFromParcel(Parcel source) {
            return new ChallengeGroupDetails(source);
        }

        @Override
        public ChallengeGroupDetails[] newArray(int size) {
            return new ChallengeGroupDetails[size];
        }
    };
}
