package com.velvitix.gecoair.view.fragment.boarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvitix.gecoair.binding.ItemWidgetPreviewBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.HtmlResourceHelper;
import com.velvitix.gecoair.view.WidgetCatalog;
import com.velvitix.gecoair.view.widgets.ManageWidgetCheckbox;

/**
 * Preview card for one widget in the boarding widget list. setBinding must run before bind, since
 * bind reads the binding field.
 */
public class ItemWidgetPreview extends FrameLayout {
    ItemWidgetPreviewBinding binding;

    public ItemWidgetPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    WidgetCatalog catalog = new WidgetCatalog();

    public void bind (WIDGET item, boolean checked, ManageWidgetCheckbox.ToggleListener listener) {
        binding.addWidgetButton.getRoot().bind(listener, checked);

        // A 0 resource id means the catalog has nothing for this widget, and that view keeps its
        // current content.
        int previewRes = catalog.getPreviewRes(item);
        if (previewRes!=0) {
            binding.widgetPreview.setImageResource(previewRes);
        }

        int htmlTitleRes = catalog.getAltTitleRes(item);
        if (htmlTitleRes!=0) {
            HtmlResourceHelper.setHtmlFromResource(getContext(), htmlTitleRes, binding.widgetName);
        }
        int descRes = catalog.getLegendRes(item);
        if (descRes!=0) {
            binding.widgetDesc.setText(descRes);
        }

    }
    public void setBinding(ItemWidgetPreviewBinding binding) {
        this.binding = binding;
        // The nested checkbox view gets its own sub-binding before any bind call uses it.
        binding.addWidgetButton.getRoot().setBinding(binding.addWidgetButton);
    }
}
