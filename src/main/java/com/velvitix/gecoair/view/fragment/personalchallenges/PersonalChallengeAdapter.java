/*
 * Base adapter for challenge lists: it holds the rows to show, and subclasses supply view holders
 * whose bind fills a row and names the view that reacts to taps. onBindViewHolder binds each row
 * and then attaches a tap handler that passes the row's challenge to the registered
 * OnChallengeClickListener.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.model.personalchallenge.PersonalChallenge;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonalChallengeAdapter extends RecyclerView.Adapter<PersonalChallengeAdapter.ChallengeViewHolder> {
    /**
     * Starts empty so getItemCount is 0 until setItems supplies a list.
     */
    List<PersonalChallenge> items = new ArrayList<>(0);
    LayoutInflater inflater;
    OnChallengeClickListener clickListener;

    public interface OnChallengeClickListener {
        void onChallengeClick(PersonalChallenge challenge);
    }

    public static abstract class ChallengeViewHolder extends RecyclerView.ViewHolder {
        View clickView;

        ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTexts(PersonalChallenge challenge, TextView name, TextView desc) {
            name.setText(challenge.getName());
            desc.setText(challenge.getShortDesc());
        }

        /**
         * Subclasses must call this from bind, because onBindViewHolder attaches the tap handler
         * to getClickView right after bind returns.
         */
        protected void setClickView(View view) {
            this.clickView = view;
        }

        public View getClickView() {
            return clickView;
        }

        protected abstract void bind(PersonalChallenge challenge);
    }


    public PersonalChallengeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeViewHolder holder, int position) {
        final PersonalChallenge challenge = items.get(position);

        holder.bind(challenge);

        // Set on every bind so a recycled row forwards its current challenge, not the one it
        // showed before.
        holder.getClickView().setOnClickListener(view -> onItemClicked(challenge, view));
    }

    private void onItemClicked(PersonalChallenge challenge, View view) {
        // setOnChallengeClickListener must be called before any row is tapped, because the
        // listener is used here without a null check.
        this.clickListener.onChallengeClick(challenge);
    }

    public void setOnChallengeClickListener(OnChallengeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PersonalChallenge> items) {
        // The caller's list is kept by reference, not copied, and notifyDataSetChanged redraws
        // every row.
        this.items = items;
        notifyDataSetChanged();
    }
}
