/*
 * Reads and writes the user's token under the one preference key "USER_TOKEN"; sign-in presenters
 * save it and request loaders send it.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.util.PreferenceStore;

public class UserTokenStore {

    public static String getUserToken(Context context) {
        return PreferenceStore.loadStringOrEmpty("USER_TOKEN", context);
    }

    public static void saveUserToken(Context context, String token) {
        PreferenceStore.saveString("USER_TOKEN", token, context);
    }
}
