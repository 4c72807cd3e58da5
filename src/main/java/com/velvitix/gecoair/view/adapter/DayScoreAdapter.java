package com.velvitix.gecoair.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.DayScoreLoaderBinding;
import com.velvitix.gecoair.view.items.DayScoreItem;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Base des adaptateurs affichant les scores journaliers.
 */
public class DayScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDayScoreClickListener {
        void onScoreSelected(BaseDayScore score);
    }

    /**
     * Two placeholders always match, both as items and as content. Two day scores are the same
     * item when sameDate holds, and unchanged when sameContent holds. A placeholder and a score
     * never match.
     */
    static class DayScoreDiffCallback extends DiffUtil.Callback {
        private final List<Object> oldItems;
        private final List<Object> newItems;

        public DayScoreDiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object ooi = oldItems.get(oldItemPosition);
            Object oni = newItems.get(newItemPosition);

            if (ooi instanceof PlaceholderItem && oni instanceof PlaceholderItem) {
                return true;
            } else if (ooi instanceof BaseDayScore && oni instanceof BaseDayScore) {
                return ((BaseDayScore) ooi).sameContent((BaseDayScore) oni);
            }

            return false;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object ooi = oldItems.get(oldItemPosition);
            Object oni = newItems.get(newItemPosition);

            if (ooi instanceof PlaceholderItem && oni instanceof PlaceholderItem) {
                return true;
            } else if (ooi instanceof BaseDayScore && oni instanceof BaseDayScore) {
                return ((BaseDayScore) ooi).sameDate((BaseDayScore) oni);
            }

            return false;
        }
    }

    protected static class PlaceholderItem {
    }

    protected static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        public static PlaceholderViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new PlaceholderViewHolder(DayScoreLoaderBinding.inflate(inflater, parent, false).getRoot());
        }
    }
    /**
     * Holds BaseDayScore entries and, after setItems, at most one trailing PlaceholderItem. The
     * list is final, so it is changed in place.
     */
    protected final List<Object> items = new ArrayList<>();
    protected final LayoutInflater inflater;

    protected OnDayScoreClickListener listener;
    /**
     * -1 means no row is selected. The value stays 0 until the first updateSelection.
     */
    protected int selectedPosition = 0;
    protected LocalDate selectedDate = null;
    protected boolean showDetails = true;

    public DayScoreAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Retourne l'objet tel quel
     *
     * @param position Position de l'item demandé
     * @return Objet à la position donné ou null si hors-scope
     */
    public Object getItemAt(int position) {
        // Positions at or past the end give null, but a negative position throws from get.
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Retourne le gestionnaire du clic actuel.
     *
     * @return Gestionnaire ou null
     */
    public OnDayScoreClickListener getListener() {
        return listener;
    }

    /**
     * Trouve la position d'une journé
     *
     * @param day Date de la journée recherchée
     * @return Position de cette journée ou -1
     */
    int findPositionOf(LocalDate day) {
        // Returns the first score whose date equals day, skipping placeholders. day must not be
        // null, or isEqual throws.
        for (int index = 0; index < items.size(); ++index) {
            Object item = items.get(index);
            if (item instanceof BaseDayScore) {
                if (((BaseDayScore) item).date.isEqual(day)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof BaseDayScore) {
            // 1 means a day score and 0 the placeholder. onCreateViewHolder here and in subclasses
            // switches on these values.
            return 1;
        }
        return 0;
    }

    private void onScoreClicked(BaseDayScore score, View view) {
        if (listener != null) {
            listener.onScoreSelected(score);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Placeholder rows have no data to bind.
        if (vh instanceof DayScoreItem) {
            BaseDayScore score = (BaseDayScore) items.get(position);
            ((DayScoreItem) vh).bind(score, showDetails, position == selectedPosition, (view) -> onScoreClicked(score, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return DayScoreItem.create(inflater, parent);
            default:
                return PlaceholderViewHolder.create(inflater, parent);
        }
    }

    /**
     * Définit le gestionnaire de clic sur l'item.
     *
     * @param listener Gestionnaire ou null
     */
    public void setListener(OnDayScoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Change la date à sélectionner.
     * Provoque une mise à jour de la sélection si nécessaire.
     *
     * @param date Journée
     */
    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        this.updateSelection();
    }

    /**
     * Change la position de la sélection.
     * Si différente, provoque l'appel de changement de sélection.
     *
     * @param position Position
     */
    void setSelectedPosition(int position) {
        int old = this.selectedPosition;
        this.selectedPosition = position;
        // Only rows whose look changes are redrawn: the old one unless nothing was selected, and
        // the new one unless it is -1.
        if (old != this.selectedPosition) {
            if (old != -1) {
                notifyItemChanged(old);
            }
            if (this.selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
        }
    }

    /**
     * Indique si on affiche les détails de la journée.
     *
     * @param details Vrai si les détails doivent apparaître
     */
    public void setShowDetails(boolean details) {
        // Read only when a row binds, so rows already shown keep their current look.
        this.showDetails = details;
    }

    /**
     * Définit la liste d'objet client à affiche.
     * La liste doit contenir des objets que l'adaptateur peut afficher par rapport à ses types.
     *
     * @param list         Liste d'objets
     * @param addEmptyView Vrai s'il faut rajouter une vue vide à la fin
     */
    public void setItems(List<? extends BaseDayScore> list, boolean addEmptyView) {
        // The old contents are copied before clearing, because items is changed in place and
        // DiffUtil needs both lists.
        List<Object> oldList = new ArrayList<>(this.items);
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        if (addEmptyView) {
            this.items.add(new PlaceholderItem());
        }

        // Runs after the new list is in place, so only the inserts, removals and changes are
        // dispatched rather than a full refresh.
        DiffUtil.calculateDiff(createDiffCallback(oldList, items))
                .dispatchUpdatesTo(this);

        // Runs after the update so the selected date is looked up in the new list. The date may
        // now sit at another position, or be gone (-1).
        updateSelection();
    }

    /**
     * Subclasses may override this to change how rows are matched during setItems.
     */
    protected DiffUtil.Callback createDiffCallback(List<Object> oldItems, List<Object> newItems) {
        return new DayScoreDiffCallback(oldItems, newItems);
    }

    void updateSelection() {
        // With a date set, the selection follows that date's row. Without one, no row is selected.
        if (selectedDate != null) {
            setSelectedPosition(findPositionOf(selectedDate));
        } else {
            if (selectedPosition != -1) {
                setSelectedPosition(-1);
            }
        }
    }
}
