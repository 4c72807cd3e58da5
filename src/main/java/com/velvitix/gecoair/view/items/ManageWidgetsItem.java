/*
 * Binds one row of the widget management list. The title and icon are looked up in a
 * WidgetCatalog, the click view's selected state shows whether the widget is enabled, and a click
 * reports the flipped state to OnClickWidgetListener. The row does not change its own state on
 * click; it shows whatever the last `onBind` passed.
 */
package com.velvitix.gecoair.view.items;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.ItemManageWidgetBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.HtmlResourceHelper;
import com.velvitix.gecoair.view.WidgetCatalog;

public class ManageWidgetsItem extends RecyclerView.ViewHolder {
    ItemManageWidgetBinding mBinding;
    /**
     * Each holder creates its own catalog instance.
     */
    WidgetCatalog dashboardWidgetFactory = new WidgetCatalog();

    public ManageWidgetsItem(ItemManageWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void onBind(WIDGET widget, boolean isEnable, OnClickWidgetListener onClickWidgetListener) {
        // Title
        int titleRes = dashboardWidgetFactory.getAltTitleRes(widget);
        // A zero id means the catalog has no alternative title for this widget, and the title
        // lines are not written; otherwise both `line1` and `line2` are handed to
        // HtmlResourceHelper with the one resource.
        if (titleRes != 0) {
            Context context = mBinding.getRoot().getContext();
            HtmlResourceHelper.setHtmlSplitFromResource(context, titleRes, mBinding.line1, mBinding.line2);
        }

        // Icon
        int iconRes = dashboardWidgetFactory.getIconRes(widget);
        // A zero icon id leaves the image view unchanged.
        if (iconRes != 0) {
            mBinding.widgetIcon.setImageResource(iconRes);
        }

        // The lambda captures `isEnable` at bind time and always reports its opposite. Example:
        // bound with true, a click reports false, and so does every later click until the row is
        // bound again with the new state.
        mBinding.clickView.setOnClickListener(v -> {
            onClickWidgetListener.onClick(widget, !isEnable);
        });


        mBinding.clickView.setSelected(isEnable);
    }

    public interface OnClickWidgetListener {
        void onClick(WIDGET widget, boolean checked);
    }
}
