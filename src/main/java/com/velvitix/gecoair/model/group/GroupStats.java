/*
 * Holds one group's figures: name, size, type, logo URL, user rank, password and contest flags,
 * and a set of GroupDriverStat entries. isPro derives the only computed answer, from the type
 * string.
 */
package com.velvitix.gecoair.model.group;

import java.util.LinkedHashSet;
import java.util.Set;

public class GroupStats {

    private String groupName;
    private Set<GroupDriverStat> driverStats;
    private int size;
    private int userRank;
    private boolean needPassword;
    private String groupLogoUrl;
    private boolean contestAvailable;
    private String type;


    public GroupStats(){
        super();
        // LinkedHashSet keeps entries in insertion order; GroupDriverStat does not override
        // equals, so two entries with equal values are both kept.
        driverStats =new LinkedHashSet<GroupDriverStat>();
    }

    public Set<GroupDriverStat> getDriverStats() {
        return driverStats;
    }

    public String getGroupLogoUrl() {
        return groupLogoUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public int getUserRank() {
        return userRank;
    }

    public boolean isContestAvailable() {
        return contestAvailable;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public boolean isPro(){
        // Case-sensitive match against the enum constant's name: "professional" gives true, while
        // "Professional", "friend" or a null type give false.
        return (getType() != null && getType().equals(GroupType.professional.toString()));
    }


    public void setContestAvailable(boolean contestAvailable) {
        this.contestAvailable = contestAvailable;
    }

    /**
     * The replacement set is stored as given, so its ordering depends on the set the caller
     * passes.
     */
    public void setDriverStats(Set<GroupDriverStat> driverStats) {
        this.driverStats = driverStats;
    }

    public void setGroupLogoUrl(String groupLogoUrl) {
        this.groupLogoUrl = groupLogoUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }
}
