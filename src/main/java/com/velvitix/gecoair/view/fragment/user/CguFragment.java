/*
 * Shows the legal terms page in a WebView, picking a French or default HTML asset from the device
 * language. onStart launches a background task that reads that asset and a shared base template,
 * turns email addresses into links and merges the page into the template. onPostExecute then
 * passes the result to displayContent on the main thread. If loading produced nothing, the WebView
 * opens the asset file by URL instead. onStop cancels the task, and the navigation methods hand
 * this fragment to NavigationHelper.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.BrowserFragmentBinding;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.base.ViewBindingFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class CguFragment extends ViewBindingFragment<BrowserFragmentBinding> implements Navigator {

    /**
     * Holds the task started by the latest onStart so that onStop can cancel it; each start
     * replaces it.
     */
    private AsyncTask mAsyncTask;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onStart() {
        super.onStart();
        // Only the language code is compared, so fr_FR and fr_CA both pick cgu_fr.html, and every
        // other language gets cgu.html.
        String language = Locale.getDefault().getLanguage();
        final String filename = language.equals("fr") ? "cgu_fr.html" : "cgu.html";
        // Runs on the shared thread pool rather than the serial default executor, so the read does
        // not queue behind other AsyncTasks.
        mAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread and returns null when the fragment has no context or
                // the page asset fails to read.
                return getContent(filename);
            }

            @Override
            protected void onPostExecute(String content) {
                // Back on the main thread, where the WebView may be touched.
                displayContent(filename, content);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        // Cancelling makes AsyncTask skip onPostExecute, so a stopped fragment never pushes
        // content into its WebView.
        super.onStop();
        // if the parsing is not finished, we cancel
        mAsyncTask.cancel(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null) return;
        getViews().toolbarContainer.getRoot().setTitleRes(R.string.menu_item_legal, this);
        // Back press removes this screen from the back stack through popBack.
        onBackPress(this, ()->popBack(this));
    }

    void displayContent(@NonNull String filename, String content) {
        // The task can finish after the view is gone, so a missing binding ends the call before
        // the WebView is touched.
        if (getViews() == null) return;

        WebView view = getViews().webView;

        // A null or empty result sends the WebView to the raw asset URL, which shows the page
        // without the template and without the added email links.
        if (content == null || content.isEmpty())
            view.loadUrl("file:///android_asset/cgu/" + filename);
        else
            view.loadDataWithBaseURL(null,
                    content, "text/html; charset=UTF-8", "UTF-8", "about:blank");
        // The progress bar is hidden in both branches, so it disappears even when the fallback URL
        // is used.
        getViews().progressBar.setVisibility(View.GONE);
    }

    String getContent(String fileName) {
        // Starts empty so that a missing template skips the merge and the page is returned on its
        // own.
        String baseContent = "";
        Context context = getContext();
        // Returning null here sends displayContent to its asset URL fallback.
        if (context == null) return null;
        try (InputStream inputStream = context.getAssets().open("cgu/cgu_base.html")) {
            // Sizes the buffer from available() and fills it with one read; the bytes are decoded
            // with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            baseContent = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try (InputStream inputStream = context.getAssets().open("cgu/" + fileName)) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String content = new String(buffer);

            // Round-trips the page through Html.fromHtml and Html.toHtml so that Linkify can turn
            // plain email addresses into mailto links.
            SpannableString spanText = new SpannableString(Html.fromHtml(content));
            Linkify.addLinks(spanText, Linkify.EMAIL_ADDRESSES);
            content = Html.toHtml(spanText);
            // The template is used only if it loaded and contains the placeholder text; its
            // "{content}" marker is then replaced with the linkified page.
            if (!baseContent.isEmpty() && baseContent.contains("{content")) {
                content = baseContent.replace("{content}", content);
            }

            return content;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Reached only when the page asset cannot be opened or read.
        return null;
    }

    /**
     * @param inflater - the LayoutInflater
     * @param container - the view container
     * @return the viewDataBinding associated to the layout defined for this {@link Fragment}
     */
    @Override
    public BrowserFragmentBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return BrowserFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public Uri getDeepLink(Bundle bundle) {
        // Each Navigator method from here on hands this fragment to the matching NavigationHelper
        // routine, so all navigation logic stays in that helper.
        return NavigationHelper.resolveDeepLink(this, bundle);
    }

    @Override
    public Intent getDeepLinkIntent(Bundle bundle) {
        return NavigationHelper.resolveDeepLinkIntent(this, bundle);
    }

    @Override
    public boolean hasDeeplink(Bundle bundle) {
        return NavigationHelper.hasDeepLink(this, bundle);
    }

    @Override
    public void navigateUp(Fragment fragment) {
        NavigationHelper.navigateUpSafely(this, fragment);
    }

    @Override
    public void onBackPress(Fragment fragment, SafeNavigation.BackPressCallback callback) {
        NavigationHelper.handleBackPress(this, fragment, callback);
    }

    @Override
    public void popBack(Fragment fragment) {
        NavigationHelper.popBackSafely(this, fragment);
    }

    public void postNavigateUp(Fragment fragment) {
        NavigationHelper.postNavigateUp(this, fragment);
    }

    @Override
    public void postPopBack(Fragment fragment) {
        NavigationHelper.postPopBack(this, fragment);
    }

    @Override
    public void safeNavigateTo(int destinationId, Fragment fragment) {
        NavigationHelper.safeNavigateToId(this, destinationId, fragment);
    }

    @Override
    public void safeNavigateTo(NavDirections directions, Fragment fragment) {
        NavigationHelper.safeNavigateToDirection(this, directions, fragment);
    }

}
