/*
 * Shows advice messages in a RecyclerView, one row per message, with the advice text and an
 * optional percentage. setAdviceList swaps in the list and refreshes every row. onCreateViewHolder
 * inflates a row and binds its views, and onBindViewHolder hands the message at that position to
 * the holder. The holder turns the message id into a string resource looked up by name, falling
 * back to a per-hundred message when the exact one is missing.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.AdviceMsg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of advices with associated advice number
 */
public class AdvicesListAdapter extends RecyclerView.Adapter<AdvicesListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any list is set; a list given to setAdviceList
     * must not be null, since getItemCount calls size on it.
     */
    private List<AdviceMsg> adviceList = new ArrayList<>(0);
    private LayoutInflater inflater;
    /**
     * Pattern "0" prints no decimals, so a first parameter of 0.256 becomes 25.6 after the x100 in
     * bind and is shown as 26.
     */
    private static DecimalFormat integerFormat = new DecimalFormat("0");

    public AdvicesListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(adviceList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_advice, parent, false);
        return new ViewHolder(view);
    }

    public void setAdviceList(List<AdviceMsg> list) {
        this.adviceList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.advice_text)
        TextView adviceText;
        @BindView(R.id.advice_number)
        TextView adviceNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the resource name as prefix plus id and resolves it with getIdentifier, which
         * returns 0 when no such string exists; the empty string is returned when neither the
         * exact name nor the fallback resolves.
         */
        private String resolveAdviceText(Context context, String prefix, int id) {
            String resId = prefix + id;
            int resOnId = context.getResources().getIdentifier(resId, "string", context.getPackageName() );

            // An id without its own string falls back to the message of its hundred range.
            // Ex: 871 -> advice_800, 158 -> advice_100
            // Ids from 1 to 99 use advice_1, and 0 uses advice_0
            if(resOnId <= 0) {
                int closestId;
                if(id == 0) {
                    closestId = 0;
                } else if(id < 100) {
                    closestId = 1;
                } else {
                    // Keeps the first digit and appends two zeros: 871 gives 800, and 1234 gives
                    // 100.
                    closestId = Integer.valueOf(String.valueOf(String.valueOf(id).charAt(0) + "00"));
                }
                resOnId = context.getResources().getIdentifier(prefix + closestId, "string", context.getPackageName() );
            }

            return resOnId > 0 ? context.getString(resOnId) : "";
        }

        void bind(AdviceMsg advice) {
            String text = "";
            String number = "";
            if (advice != null) {
                text = resolveAdviceText(adviceText.getContext(), "advice_", advice.getMsg());

                // Only the first parameter is shown, multiplied by 100 and formatted without
                // decimals, so 0.42 displays as 42%.
                if(advice.getParamList().size() > 0) {
                    number = integerFormat.format(advice.getParamList().get(0) * 100) + '%';
                }

            }
            // Both views are always set, blank for a null advice, so a recycled row never keeps
            // the previous message.
            adviceText.setText(text);
            adviceNumber.setText(number);
        }
    }

}
