/*
 * Group kinds; GroupStats.isPro matches its type string against professional.
 */
package com.velvitix.gecoair.model.group;

public enum GroupType {
    friend,
    professional,
    community
}
