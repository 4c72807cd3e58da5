/*
 * Contract for a host that can start a rating prompt from the app start time and report it through
 * ratingAsked(), together with interval limits in seconds and two key names.
 */
package com.velvitix.gecoair.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.view.prompts.BaseHost;

public interface RatingHandler extends BaseHost {


    void checkAndRequestRating(AppCompatActivity activity, long timeOfAppStart);

    void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode);

    void ratingAsked();

    long TIME_BETWEEN_TWO_RATING = 24 * 60 * 60 ; // 24 hours in sec
    long MIN_CREATION_DATE = 36 * 60 * 60; // 36 hours in sec
    /**
     * Months are counted as 30 days: 6 × 30 × 86400 = 15,552,000 seconds.
     */
    long MAX_CREATION_DATE = 6 * 30 * 24 * 60 * 60; // 6 months in sec
    String RATING_ASKED = "RATING_ASKED_LAST_TIME";
    String RATING_NUMBER = "RATING_ASKED_NUMBER";
    String TAG = RatingHandler.class.getName();
}
