/*
 * Horizontal toolbar that holds a back button, an HTML-capable title and a row of action buttons
 * appended at run time, and that also acts as a Navigator. Child views are reached through a
 * binding created in onFinishInflate, so adding buttons or setting the title needs the view to be
 * inflated first. Buttons are built as image buttons with a ripple background and padding, then
 * laid out with equal margins in the actions row. Every navigation call is passed to
 * NavigationHelper with this view as the source, and the back button runs either a caller-supplied
 * action or navigate-up.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ToolbarContainerBinding;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.Navigator;

public class AppToolbar extends LinearLayout implements Navigator {
    ToolbarContainerBinding binding;


    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds an image button whose content description is the label, then appends it with the
     * given click handler.
     */
    public void addButton(@DrawableRes int icon, @StringRes int label, @ColorInt int tint, @Nullable View.OnClickListener listener){
        View btn = createTintedButton(icon, label, tint);
        addToolbarItem(btn, listener);
    }

    public void addPlainButton(@DrawableRes int icon, @StringRes int label, @Nullable View.OnClickListener listener){
        View btn = createButton(icon, label);
        addToolbarItem(btn, listener);
    }

    /**
     * Add a view at the end of the action toolbar
     * @param view The view to be added
     */
    public void addToolbarItem(View view, View.OnClickListener listener){
        // A view that already has a parent is ignored and gets no listener, since adding it to a
        // second parent would throw.
        if(view.getParent() != null)
            return;

        // Buttons fill the row's height and wrap their width, with the small_margin dimension on
        // all four sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = getResources().getDimensionPixelOffset(R.dimen.small_margin);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);

        binding.actionsLayout.addView(view);
        view.setOnClickListener(listener);
    }

    View createButton(@DrawableRes int icon, @StringRes int label){
        return createTintedButton(icon, label, 0);
    }

    View createTintedButton(@DrawableRes int icon, @StringRes int label, @ColorInt int tint){
        AppCompatImageButton button = new AppCompatImageButton(getContext());
        button.setImageResource(icon);
        // Zero skips setting a tint list, leaving the drawable's own colors.
        if(tint != 0)
            ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(tint));

        button.setContentDescription(getContext().getString(label));
        TypedValue outValue = new TypedValue();
        // The borderless ripple attribute exists from API 21; older releases fall back to the
        // bounded selectable background. The lookup resolves references, so resourceId holds the
        // drawable to use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        } else {
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }

        button.setBackgroundResource(outValue.resourceId);
        int padding = getResources().getDimensionPixelOffset(R.dimen.small_padding);
        button.setPadding(padding, padding, padding, padding);
        button.setAdjustViewBounds(true);

        return button;
    }

    /**
     * Sets the title with the default back behavior, navigating up from the given fragment.
     */
    public void setTitleRes(@StringRes int stringId, @Nullable Fragment fragment){
        setTitleResWithBack(stringId,fragment,null);
    }


    public void setTitleResWithBack(@StringRes int stringId, @Nullable Fragment fragment,@Nullable ClickAction backClickAction){
        // The listener captures the action and fragment, so each call replaces the previous back
        // behavior.
        binding.homeButton.setOnClickListener((View view) -> onBackClicked(backClickAction,fragment,view));
        binding.titleView.setHtmlStringRes(stringId);
    }


    /**
     * Defines what should be done when the back button is clicked
     */
    public interface ClickAction{

        void perform();
    }

    /**
     * A supplied action fully replaces navigate-up, and the fragment is then not used.
     */
    private void onBackClicked(@Nullable ClickAction clickAction,@Nullable Fragment fragment, View view){
        if (clickAction != null){
            clickAction.perform();
        }else{
            navigateUp(fragment);
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Binds the already-inflated children; until this runs, binding is null.
        binding = ToolbarContainerBinding.bind(this);
    }

    @Override
    public Uri getDeepLink(Bundle args) {
        // The Navigator methods below hand this view to NavigationHelper, which does the
        // navigation work.
        return NavigationHelper.resolveDeepLink(this, args);
    }

    @Override
    public Intent getDeepLinkIntent(Bundle args) {
        return NavigationHelper.resolveDeepLinkIntent(this, args);
    }

    @Override
    public boolean hasDeeplink(Bundle args) {
        return NavigationHelper.hasDeepLink(this, args);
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

    @Override
    public void postPopBack(Fragment fragment) {
        NavigationHelper.postPopBack(this, fragment);
    }

    @Override
    public void safeNavigateTo(@IdRes int resId, @Nullable Fragment fragment) {
        NavigationHelper.safeNavigateToId(this, resId, fragment);
    }

    @Override
    public void safeNavigateTo(androidx.navigation.NavDirections direction, @Nullable Fragment fragment) {
        NavigationHelper.safeNavigateToDirection(this, direction, fragment);
    }
}
