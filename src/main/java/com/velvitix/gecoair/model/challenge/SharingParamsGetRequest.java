/*
 * Request object that adds a public group name to whatever it inherits from AppInfo.
 */
package com.velvitix.gecoair.model.challenge;

import com.velvitix.gecoair.model.AppInfo;

public class SharingParamsGetRequest extends AppInfo {
    public String groupName;

    public SharingParamsGetRequest(String groupName) {
        super();

        this.groupName = groupName;
    }
}
