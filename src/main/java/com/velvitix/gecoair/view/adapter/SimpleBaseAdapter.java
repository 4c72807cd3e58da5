package com.velvitix.gecoair.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptateur abstrait pour un Android.widget.RecyclerView.
 */
public abstract class SimpleBaseAdapter<T, V extends SimpleBaseAdapter.BaseItemHolder<T>> extends RecyclerView.Adapter {

    protected LayoutInflater mLayoutInflater;
    protected List<T> mItems;
    protected OnItemClickListener<T> mOnClickListener;
    protected OnItemTransitionListener<T> mOnClickTransitionListener;

    public SimpleBaseAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>(0);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Retourne l'ensemble des éléments.
     * @return Ensemble d'éléments
     */
    public List<T> getItems() {
        // Returns the live list, not a copy. Changes made through it reach the view only after a
        // notify call.
        return mItems;
    }

    /**
     * This is a typed overload, not an override of RecyclerView's method, so subclasses must call
     * it themselves.
     */
    public void onBindViewHolder(V vh, int position) {
        vh.bind(mItems.get(position), mOnClickListener, mOnClickTransitionListener);
    }

    /**
     * Change la liste des articles réellement.
     * @param items Les articles
     */
    public void setItems(List<T> items) {
        // Null becomes an empty list. A given list is stored as is, and every row is rebound.
        if(items == null){
            mItems = new ArrayList<>(0);
        }else{
            mItems = items;
        }

        notifyDataSetChanged();
    }

    /**
     * Indique le gestionnaire de clic.
     * @param listener Gestionnaire
     */
    public void setOnClickListener(OnItemClickListener<T> listener) {
        mOnClickListener = listener;
    }

    /**
     * Indique le gestionnaire de clic avec transition.
     * @param listener Gestionnaire
     */
    public void setOnClickTransitionListener(OnItemTransitionListener<T> listener) {
        mOnClickTransitionListener = listener;
    }

    /**
     * Required because the class extends the raw RecyclerView.Adapter type, so the framework calls
     * this untyped signature; it hands the holder to the typed overload.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        onBindViewHolder((V) vh, position);
    }


    public static class BaseItemHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Every item layout needs a view with the id content. It receives clicks and is the
         * default transition view.
         */
        @BindView(R.id.content) protected View mContent;

        public BaseItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        protected View[] getTransitionView() {
            return new View[] { mContent };
        }

        protected void bind(T item, OnItemClickListener<T> listener, OnItemTransitionListener<T> transitionListener) {
            //Bind the click listener
            if (listener == null && transitionListener == null) {
                // Clearing the listener stops a recycled holder from firing for the item it showed
                // before.
                mContent.setOnClickListener(null);
            } else {
                mContent.setOnClickListener((view) -> {
                    // When both listeners are set, the plain click listener runs before the
                    // transition listener.
                    if (listener != null)
                        listener.onItemClick(item);
                    if (transitionListener != null)
                        transitionListener.onTransition(item, getTransitionView());
                });
            }
        }
    }

    /**
     * Définition d'un système de clic sur un élément simple.
     * @param <T> Type de l'élément défini
     */
    public interface OnItemClickListener<T> {
        /**
         * Appelé lorsque l'utilisateur clic sur un article.
         * @param item Article sur lequel l'utilisateur a cliqué
         */
        void onItemClick(T item);
    }

    /**
     * Définition d'un système de clic sur un élément propageant des transitions.
     * @param <T> Type de l'élément cliqué
     */
    public interface OnItemTransitionListener<T> {
        /**
         * Appelé lorsque l'utilisateur clic sur un article.
         * Peut mettre des noms de transitions.
         * @param item Article sur lequel l'utilisateur a cliqué
         * @param views Vues adaptées à des transitions
         */
        void onTransition(T item, View[] views);
    }
}
