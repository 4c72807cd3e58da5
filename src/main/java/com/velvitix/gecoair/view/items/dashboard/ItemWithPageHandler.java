/*
 * Contract for a card that pages through sub items with a ViewPager2 and reports which one is
 * focused. setupPager sets a pager up so that each page selection feeds back into the handler
 * through setCurrentPosition. notifyFocusedSubItemChange passes the handler's current item to its
 * registered listener, if there is one.
 */
package com.velvitix.gecoair.view.items.dashboard;

import androidx.core.view.ViewCompat;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public interface ItemWithPageHandler<T> {

    void initViewPager(ViewPager2 viewPager);

    void setCurrentPosition(int aPos, boolean needAdapterEvent);

    T getCurrentItem();

    void onCurrentPositionChange();

    void setOnFocusedSubItemChangeListener(OnSubItemChangeListener<T> aListener);

    OnSubItemChangeListener<T> getOnFocusedSubItemChangeListener();

    static void setupPager(ItemWithPageHandler aHandler, ViewPager2 viewPager) {

        // Keeps two pages on each side of the current one created, so nearby pages stay laid out
        // while swiping.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setPageTransformer((page, position) -> {
            float r = 0.5f;
            // Each page is shifted by minus half its position offset, mirrored for right-to-left
            // layouts. In a left-to-right layout, a page at position 1 gets translationX -0.5 and
            // one at -1 gets 0.5.
            float offset = position * -r;
            if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                page.setTranslationX(-offset);
            } else {
                page.setTranslationX(offset);
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Page changes from the pager reach the handler with needAdapterEvent set to
                // false.
                aHandler.setCurrentPosition(position, false);
            }
        });
    }

    static void notifyFocusedSubItemChange(ItemWithPageHandler aHandler) {
        // With no listener registered, the change is dropped silently.
        if (aHandler.getOnFocusedSubItemChangeListener() != null) {
            aHandler.getOnFocusedSubItemChangeListener()
                    .onFocusedSubItemChange(aHandler.getCurrentItem());
        }
    }

}
