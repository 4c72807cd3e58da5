/*
 * Wraps a set of GroupStats in a LinkedHashSet, keeping insertion order; GroupStats does not
 * override equals, so equal-valued groups are kept separately.
 */
package com.velvitix.gecoair.model.group;

import java.util.LinkedHashSet;

public class UserGroupsStats {
    private LinkedHashSet<GroupStats> groupStats;

    public UserGroupsStats(){
        super();
        groupStats=new LinkedHashSet<GroupStats>();
    }

    public LinkedHashSet<GroupStats> getGroupStats() {
        return groupStats;
    }

    public void setGroupStats(LinkedHashSet<GroupStats> groupStats) {
        this.groupStats = groupStats;
    }
}
