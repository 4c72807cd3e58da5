/*
 * Shows label and value string pairs, one item_vehicle_info row per pair, each row filling its two
 * TextViews from the pair's first and second. setItems swaps the whole list and redraws every row.
 */
package com.velvitix.gecoair.view.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptateur affichant des paires libellé/valeur dans un Android.widget.RecyclerView.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoItemHolder> {

    protected LayoutInflater inflater;
    protected List<Pair<String, String>> items;

    public InfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>(0);
    }



    @Override
    public void onBindViewHolder(InfoItemHolder vh, int position) {
        vh.bind(items.get(position));
    }

    @Override
    public InfoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_vehicle_info, parent, false);
        return new InfoItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Change la liste des articles réellement.
     * @param items Les articles
     */
    public void setItems(List<Pair<String, String>> items) {
        // Null becomes an empty list so getItemCount and binding never see null.
        if(items == null){
            this.items = new ArrayList<>(0);
        }else{
            // The caller's list is kept, not copied; changes made to it later show only after the
            // next notify call.
            this.items = items;
        }

        // Every row is redrawn, with no diff between the old and new lists.
        notifyDataSetChanged();
    }

    public static class InfoItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.label) TextView mLabel;
        @BindView(R.id.value) TextView mValue;


        public InfoItemHolder(View itemView) {
            super(itemView);
            // Throws if the inflated layout lacks the label or value view.
            ButterKnife.bind(this, itemView);
        }

        protected void bind(Pair<String, String> item) {
            mLabel.setText(item.first);
            mValue.setText(item.second);
        }

    }
}
