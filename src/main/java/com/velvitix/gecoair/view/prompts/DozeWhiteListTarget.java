/*
 * Host side of the Doze exemption prompt, notified when the request is launched.
 */
package com.velvitix.gecoair.view.prompts;

public interface DozeWhiteListTarget extends BaseHost {
    String TAG = "com.velvitix.gecoair.view.h.f";

    void dozeWhiteListAsked();
}
