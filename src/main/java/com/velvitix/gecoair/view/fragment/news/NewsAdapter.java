/*
 * Shows news elements as cards with a picture, title, optional preview and source, and reports a
 * tap on a card to one listener. setItems replaces the whole list and redraws every row; a null
 * list just empties it. The listener is read at bind time, so it affects only rows bound after it
 * is set.
 */
package com.velvitix.gecoair.view.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.NewsItemBinding;
import com.velvitix.gecoair.model.news.NewsElement;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * Holds its own copy: setItems copies the elements in, so later changes to the caller's list
     * show only after another setItems.
     */
    final List<NewsElement> items = new ArrayList<>();
    final LayoutInflater inflater;
    OnNewsClickListener clickListener;

    public NewsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        holder.bind(items.get(position), clickListener);
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NewsViewHolder.create(inflater, parent);
    }

    public void setOnItemClickListener(OnNewsClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<NewsElement> elements) {
        items.clear();
        if (elements != null)
            items.addAll(elements);
        notifyDataSetChanged();
    }

    public interface OnNewsClickListener {
        void onNewsClick(NewsElement element);
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        final NewsItemBinding binding;

        public NewsViewHolder(NewsItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public static NewsViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new NewsViewHolder(NewsItemBinding.inflate(inflater, parent, false));
        }

        public void bind(NewsElement element, OnNewsClickListener clickListener) {
            binding.picture.loadImageWithListener(element.image, null);
            binding.title.setText(element.title);

            // The VISIBLE branch is needed because a recycled view may have been hidden by an
            // earlier element with no preview; GONE collapses the row's space.
            if (element.preview != null) {
                binding.preview.setText(element.preview);
                binding.preview.setVisibility(View.VISIBLE);
            } else {
                binding.preview.setVisibility(View.GONE);
            }

            binding.source.setText(element.source);

            if (clickListener != null) {
                // The lambda captures this element, so a recycled view reports the element of its
                // latest bind.
                binding.getRoot().setOnClickListener((v) -> clickListener.onNewsClick(element));
            }
        }

    }
}
