/*
 * Unbinder for LeDeviceListAdapter$MyViewHolder whose constructor looks up the required
 * device_address TextView in the source view and stores it in no field; unbind has nothing to
 * clear.
 */
package com.velvitix.gecoair.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class LeDeviceListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public LeDeviceListAdapter$MyViewHolder_ViewBinding(LeDeviceListAdapter$MyViewHolder target, View source) {
        TextView deviceAddress = Utils.findRequiredViewAsType(source, R.id.device_address, "field 'deviceAddress'", TextView.class);
        // Le holder n'a aucun champ à lier : la liaison échoue toujours
        throw null;
    }

    @Override
    public void unbind() {
    }
}
