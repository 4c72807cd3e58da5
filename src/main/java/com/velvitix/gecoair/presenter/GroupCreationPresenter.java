/*
 * Creates friend or pro challenge groups for the saved driver, attaching an optional logo read
 * from a file. Each add method reads and deletes the logo file and encodes it to Base64 through
 * BitmapUtils' callback. It then builds the GroupRequest with the driver's mail and hands it to
 * GroupsInteractor. Both kinds of success end in handleCreationSuccess; join, leave and stats
 * callbacks are ignored.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvitix.gecoair.api.group.GroupsInteractor;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.group.GroupNew;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.UserGroupsStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.BitmapUtils;
import com.velvitix.gecoair.util.ImageFiles;
import com.velvitix.gecoair.util.PreferenceStore;

public class GroupCreationPresenter implements GroupsInteractor.GroupsCallback {
    GroupCreationCallback view;
    GroupsInteractor groupApi;

    public GroupCreationPresenter(GroupCreationCallback view) {
        this.view = view;
        groupApi = new GroupsInteractor();
    }

    /**
     * The file is deleted right after decoding, so a second add without a new file finds none. A
     * null or empty directory skips both steps and yields null.
     */
    private Bitmap loadGroupImage(String filesDir) {
        Bitmap groupImage = null;
        if (filesDir != null && !filesDir.isEmpty()) {
            String fileName = "challenge_group.jpg";
            groupImage = ImageFiles.decodeFile(filesDir, fileName);
            ImageFiles.deleteFile(filesDir, fileName);
        }
        return groupImage;
    }

    /**
     * The bitmap is recycled before the request is built, so it must not be used after encoding
     * has delivered its string.
     */
    private void sendFriendGroupRequest(Bitmap groupImage, Context context, String groupName, String encodedImage) {
        if (groupImage != null)
            groupImage.recycle();
        Driver driver = PreferenceStore.loadDriver("user", context);
        GroupRequest req = new GroupRequest(driver.getMail(), groupName);
        req.setGroupLogo(encodedImage);
        groupApi.createFriendGroup(req, context, this);
    }

    /**
     * Argument order differs from addProGroup: the description becomes challengeRules, and in
     * GroupRequest the address comes after city and country.
     */
    private void sendProGroupRequest(Bitmap groupImage, Context context, String groupName, int maxMembers, String challengeRules, String city, String country, String address, String encodedImage) {
        if (groupImage != null)
            groupImage.recycle();

        Driver driver = PreferenceStore.loadDriver("user", context);
        GroupRequest req = new GroupRequest(driver.getMail(), groupName,
                maxMembers, challengeRules, city, country, address);
        req.setGroupLogo(encodedImage);
        groupApi.createProGroup(req, context, this);
    }

    /**
     * Errors from any of the interactor's requests go straight to the view.
     */
    @Override
    public void handleError(NetworkError error, String message) {
        view.handleNetworkError(error, message);
    }

    @Override
    public void handleFriendGroupAdded(GroupNew group) {
        view.handleCreationSuccess();
    }

    @Override
    public void handleProGroupAdded(GroupNew group) {
        view.handleCreationSuccess();
    }

    @Override
    public void handleGroupJoined(String[] success) {
        // Not needed
    }

    @Override
    public void handleGroupLeft(String[] success) {
        // Not needed
    }

    @Override
    public void handleUserGroupStats(UserGroupsStats groups) {
        // Not needed
    }

    public void addFriendGroup(final Context context, final String groupName, final String filesDir) {
        Bitmap groupImage = loadGroupImage(filesDir);
        // The lambda captures groupImage so the bitmap can be recycled once encoding is done.
        BitmapUtils.encodeToBase64Async(groupImage, encodedImage -> sendFriendGroupRequest(groupImage, context, groupName, encodedImage));
    }

    public void addProGroup(final Context context, final String groupName, int maxMembers, String description, String address, String city, String country, String filesDir) {
        Bitmap groupImage = loadGroupImage(filesDir);
        BitmapUtils.encodeToBase64Async(groupImage, encodedImage -> sendProGroupRequest(groupImage, context, groupName, maxMembers, description, city, country, address, encodedImage));
    }
}
