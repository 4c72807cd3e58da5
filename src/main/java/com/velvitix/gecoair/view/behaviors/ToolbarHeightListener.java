package com.velvitix.gecoair.view.behaviors;

/**
 * Receives the bottom position of the app bar that the view's height follows.
 */
public interface ToolbarHeightListener {
    /**
     * newHeight is the app bar bottom in parent pixels, not the view's own height.
     */
    void onHeightChanged(int newHeight);
}
