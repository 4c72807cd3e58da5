/*
 * Turns fling gestures into left, right, up or down callbacks, judged only by distance travelled,
 * never velocity. It can be switched off at runtime.
 */
package com.velvitix.gecoair.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeListener extends GestureDetector.SimpleOnGestureListener {

  private SwipeCallbacks callbacks;
  private boolean enabled;

  public SwipeListener(SwipeCallbacks callbacks, boolean enabled) {
    this.callbacks = callbacks;
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Returning false when disabled leaves the fling unconsumed for other handlers.
    if(!enabled) return false;

    if (e1 == null || e2 == null) {
      return true;
    }

    // Start minus end, so a positive deltaX means the finger moved left. E.g. x from 500 to 300
    // gives 200 and calls onSwipeLeft.
    float deltaX = e1.getX() - e2.getX();
    float deltaY = e1.getY() - e2.getY();

    float absDeltaX = Math.abs(deltaX);
    float absDeltaY = Math.abs(deltaY);

    float minDistance = 100.0f;
    float maxDistance = 1000.0f;

    if (absDeltaX >= minDistance && absDeltaX <= maxDistance) {
      if (deltaX > 0) {
        callbacks.onSwipeLeft();
      } else {
        callbacks.onSwipeRight();
      }
    }

    // Checked independently of the horizontal case, so a 200 px diagonal fling fires two
    // callbacks. Moves under 100 or over 1000 px fire none but are still consumed.
    if (absDeltaY >= minDistance && absDeltaY <= maxDistance) {
      if (deltaY > 0) {
        callbacks.onSwipeUp();
      } else {
        callbacks.onSwipeDown();
      }
    }

    return true;
  }

  public interface SwipeCallbacks {
    void onSwipeLeft();
    void onSwipeUp();
    void onSwipeDown();
    void onSwipeRight();
  }

}
