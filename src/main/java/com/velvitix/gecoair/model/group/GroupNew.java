package com.velvitix.gecoair.model.group;

/**
 * The group the server created, as it answers a friend or pro group creation.
 */
public class GroupNew {
    public String groupName;
    public String type;
}
