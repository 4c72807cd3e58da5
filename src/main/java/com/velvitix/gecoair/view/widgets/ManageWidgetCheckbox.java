/*
 * A row whose whole area toggles a checkbox and swaps an icon between a check and an add drawable.
 * setBinding must come before bind, which installs the click and check-change handlers and
 * schedules the initial state. After that, each tap flips the checkbox, which redraws the icon
 * through the change listener, and reports the new state to the ToggleListener.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemWidgetCheckboxBinding;

public class ManageWidgetCheckbox extends RelativeLayout {

    public interface ToggleListener {
        void onToggled(boolean isChecked);
    }

    ItemWidgetCheckboxBinding binding;

    ToggleListener listener;

    public ManageWidgetCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This handler is installed only by bind, after listener has been assigned.
     */
    private void onContainerClick(View v)
    {
        boolean newState = !binding.statusCheckbox.isChecked();
        binding.statusCheckbox.setChecked(newState);
        listener.onToggled(newState);
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked)
    {
        updateIcon(isChecked);
    }

    private void syncChecked(boolean checked)
    {
        // updateIcon is also called directly because setChecked does not fire the change listener
        // when the state is unchanged.
        binding.statusCheckbox.setChecked(checked);
        updateIcon(checked);
    }

    private void updateIcon(boolean checked)
    {
        int bgRes = checked
                ? R.drawable.round_check_white_48
                : R.drawable.round_add_white_48;
        binding.statusImage.setImageResource(bgRes);
    }

    public void bind(ToggleListener listener, boolean isChecked)
    {
        if (binding == null)
        {
            throw new IllegalStateException("Call setBinding before init");
        }
        this.listener = listener;
        setOnClickListener(this::onContainerClick);

        // The checkbox ignores its own taps, so toggling happens only through the container's
        // click handler.
        binding.statusCheckbox.setClickable(false);
        binding.statusCheckbox.setOnCheckedChangeListener(this::onCheckChanged);

        // The initial state is deferred to the view's message queue; the change listener set above
        // is already attached when it runs.
        post(() -> syncChecked(isChecked));
    }

    public void setBinding(ItemWidgetCheckboxBinding binding) {
        this.binding = binding;
    }
}
