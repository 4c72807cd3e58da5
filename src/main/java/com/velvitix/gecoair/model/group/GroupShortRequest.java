package com.velvitix.gecoair.model.group;

import com.velvitix.gecoair.model.AppInfo;

/**
 * Asks for the list of groups the user may see.
 */
public class GroupShortRequest extends AppInfo {
    private String mail;

    public GroupShortRequest(String mail) {
        super();
        this.mail = mail;
    }
}
