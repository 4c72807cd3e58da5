/*
 * Expandable section holding a GPS switch and a status label, with the header info showing the
 * same activated or deactivated text as the status. setupViews extends the base setup by listening
 * to the switch, and each change rewrites both the status and the header info. GPSConfig carries
 * the switch state out through getConfig and in through setConfig.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.velvitix.gecoair.R;

public class ConfidentialityGPSView extends ConfidentialityExpandableView {

    @BindView(R.id.gpsSwitch)
    SwitchCompat mGpsSwitch;

    @BindView(R.id.gpsStatus)
    TextView mGpsStatus;

    public ConfidentialityGPSView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        updateStatus();
    }

    @Override
    void setupViews() {
        super.setupViews();
        // The listener runs only on real changes, so updateStatus is also called once here for the
        // state set at inflation.
        mGpsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        updateStatus();
    }

    @Override
    int getHeaderTitleRes() {
        return R.string.confidentiality_gps;
    }

    String getActivatedLabel() {
        return getContext().getString(R.string.confidentiality_gps_activated);
    }

    public GPSConfig getConfig() {
        return new GPSConfig(mGpsSwitch.isChecked());
    }

    String getDeactivatedLabel() {
        return getContext().getString(R.string.confidentiality_gps_deactivated);
    }

    @Override
    String getHeaderInfoText() {

        // The switch is already bound when the base setupViews first calls this, because
        // ButterKnife.bind there resolves the binding for the runtime class.
        if (mGpsSwitch.isChecked()) {
            return getActivatedLabel();
        }
        return getDeactivatedLabel();
    }

    /**
     * Package-private; setConfig is the public entry point, and it also refreshes the header.
     */
    void applyConfig(GPSConfig gpsConfig) {
        mGpsSwitch.setChecked(gpsConfig.enabled);
    }

    void updateStatus() {
        if (mGpsSwitch.isChecked()) {
            mGpsStatus.setText(getActivatedLabel());
        } else {
            mGpsStatus.setText(getDeactivatedLabel());
        }
        updateHeaderInfo();
    }

    public void setConfig(GPSConfig config) {
        applyConfig(config);
        // setChecked notifies only when the state changes, so this call keeps the header correct
        // when the state does not change.
        updateHeaderInfo();
    }

    public static class GPSConfig {

        boolean enabled;

        public GPSConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
