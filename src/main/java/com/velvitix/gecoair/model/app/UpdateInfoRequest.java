/*
 * Request body giving the platform as Android and the device's default language code, read when
 * the object is built.
 */
package com.velvitix.gecoair.model.app;

import java.util.Locale;

public class UpdateInfoRequest {
    String osType = "Android";
    String language = Locale.getDefault().getLanguage();
}
