/*
 * Request carrying immat and trigram strings on top of the device and app fields that AppInfo's
 * constructor fills in.
 */
package com.velvitix.gecoair.model;

public class ArgusRequest extends AppInfo {
    private String immat;
    private String trigram;

    public String getImmat() {
        return immat;
    }

    public String getTrigram() {
        return trigram;
    }

    public void setImmat(String immat) {
        this.immat = immat;
    }

    public void setTrigram(String trigram) {
        this.trigram = trigram;
    }
}
