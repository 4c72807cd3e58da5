/*
 * Empty marker type extended by PermissionHost and DozeWhiteListTarget.
 */
package com.velvitix.gecoair.view.prompts;

public interface BaseHost {}
