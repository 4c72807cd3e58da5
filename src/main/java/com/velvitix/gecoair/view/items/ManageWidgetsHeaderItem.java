/*
 * Holds a section header row of the widget management list; `onBind` sets its text from a string
 * resource id, so callers pass an `@StringRes` value, not literal text.
 */
package com.velvitix.gecoair.view.items;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.ManageWidgetHeaderBinding;

public class ManageWidgetsHeaderItem extends RecyclerView.ViewHolder {
    ManageWidgetHeaderBinding mBinding;

    public ManageWidgetsHeaderItem(ManageWidgetHeaderBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void onBind(@StringRes int titleRes) {
        mBinding.text.setText(titleRes);
    }
}
