/*
 * Callback that receives the sub item a paged card now has in focus.
 */
package com.velvitix.gecoair.view.items.dashboard;

public interface OnSubItemChangeListener <T> {
    void onFocusedSubItemChange(T item);
}
