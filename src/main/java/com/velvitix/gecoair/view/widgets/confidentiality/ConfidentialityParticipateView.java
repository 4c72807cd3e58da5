/*
 * Expandable section with a participation switch and a status label, reached through a generated
 * view binding rather than ButterKnife fields. It works like the GPS section: switch changes
 * rewrite the status and the header info, and ParticipateConfig carries the switch state through
 * getConfig and setConfig. The binding is assigned only after the base setup has run, so every
 * method that reads it checks for null first.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ConfidentialityParticipateBinding;

public class ConfidentialityParticipateView extends ConfidentialityExpandableView {

    ConfidentialityParticipateBinding binding;

    public ConfidentialityParticipateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        updateStatus();
    }

    @Override
    void setupViews() {
        super.setupViews();
        // Assigned after super.setupViews, whose first collapse already asked for the header info;
        // getHeaderInfoText returned "" at that point, and updateStatus below fills it in.
        binding = ConfidentialityParticipateBinding.bind(this);
        binding.contestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        updateStatus();
    }

    @Override
    int getHeaderTitleRes() {
        return R.string.confidentiality_contest;
    }

    String getActivatedLabel() {
        return getContext().getString(R.string.confidentiality_contest_activated);
    }

    public ParticipateConfig getConfig() {
        // Before setup, this reports the section as disabled.
        if (binding == null) {
            return new ParticipateConfig(false);
        }
        return new ParticipateConfig(binding.contestSwitch.isChecked());
    }

    String getDeactivatedLabel() {
        return getContext().getString(R.string.confidentiality_contest_deactivated);
    }

    @Override
    String getHeaderInfoText() {
        if (binding == null) {
            // Returns empty text while the binding is unset, which is the case during the base
            // class's first collapse.
            return "";
        }
        if (binding.contestSwitch.isChecked()) {
            return getActivatedLabel();
        }
        return getDeactivatedLabel();
    }

    void applyConfig(ParticipateConfig gpsConfig) {
        if (binding == null) {
            return;
        }
        // Before setup, the requested state is dropped rather than stored.
        binding.contestSwitch.setChecked(gpsConfig.enabled);
    }

    void updateStatus() {
        if (binding == null) {
            return;
        }
        if (binding.contestSwitch.isChecked()) {
            binding.contestStatus.setText(getActivatedLabel());
        } else {
            binding.contestStatus.setText(getDeactivatedLabel());
        }
        updateHeaderInfo();
    }

    public void setConfig(ParticipateConfig config) {
        applyConfig(config);
        // setChecked notifies only on a change, so the header is refreshed here in either case.
        updateHeaderInfo();
    }

    public static class ParticipateConfig {

        boolean enabled;

        public ParticipateConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
