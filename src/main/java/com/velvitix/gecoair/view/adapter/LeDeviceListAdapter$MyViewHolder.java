/*
 * Package-private view holder whose only constructor passes a null item view to
 * RecyclerView.ViewHolder.
 */
package com.velvitix.gecoair.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

class LeDeviceListAdapter$MyViewHolder extends RecyclerView.ViewHolder{

    protected LeDeviceListAdapter$MyViewHolder() {
        super(null);
    }
}
