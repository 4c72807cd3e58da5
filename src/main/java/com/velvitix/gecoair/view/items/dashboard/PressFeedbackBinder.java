/*
 * Makes a container view pass its touches on to a separate target view, so the target shows the
 * pressed state and gets the click or long click.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class PressFeedbackBinder {
   @SuppressLint("ClickableViewAccessibility")
   public static void attachPressHandlers(SubItemHandler handler, View mainView, View pressTargetView) {
      mainView.setOnTouchListener((view, event) -> {
         // An UP or MOVE clears a press left on the target; returning false lets the main view's
         // click listeners still fire.
         if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (pressTargetView.isPressed()) pressTargetView.setPressed(false);
         }
         return false;
      });

      mainView.setOnClickListener(view -> {
         pressTargetView.setPressed(true);
         pressTargetView.performClick();

         // The press is cleared on a later message-loop turn, so the pressed state shows briefly
         // after performClick.
         pressTargetView.post(() -> pressTargetView.setPressed(false));
      });

      mainView.setOnLongClickListener(view -> pressTargetView.performLongClick());
   }
}
