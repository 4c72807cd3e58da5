/*
 * Shows the news feed as a pull-to-refresh list fed by a view model obtained through the host
 * activity, and opens a tapped story's link with an ACTION_VIEW intent. onFragmentReady creates
 * the adapter and subscribes to the data once per fragment instance, then attaches the adapter and
 * refresh handler to the current views. Each published summary passes through handleSummary to
 * onElements, which stores the list and fills the adapter when views exist. A pull shows the
 * spinner and calls refreshData; onElements hides the spinner when a non-null list arrives.
 */
package com.velvitix.gecoair.view.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentNewsBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.news.ActuNewsSummary;
import com.velvitix.gecoair.model.news.NewsElement;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.viewmodels.ActuViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class NewsFragment extends WidgetFragment<FragmentNewsBinding> {
    NewsAdapter adapter;
    /**
     * Last list received, reused when the view model publishes a null summary.
     */
    List<NewsElement> newsElements;

    ActuViewModel viewModel;
    /**
     * Keeps the adapter and the subscription from being created again when onFragmentReady runs
     * more than once.
     */
    boolean dataRequested = false;

    private void handleSummary(ActuNewsSummary summary) {
        // A null summary re-applies the stored list, which also stops the spinner if that list is
        // non-null.
        if (summary != null) {
            onElements(summary.newsDataList);
        } else {
            onElements(newsElements);
        }
    }

    @Override
    public FragmentNewsBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentNewsBinding.inflate(inflater, container, false);
    }

    void openNewsElement(NewsElement element) {
        // Elements without a url do nothing; startActivity throws if no installed app can handle
        // the intent.
        if (element.url != null && !element.url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(element.url));
            startActivity(intent);
        }
    }

    void refreshNews() {
        Context context = getContext();
        if (context == null)
            return;

        FragmentNewsBinding views = getViews();
        if (views == null)
            return;

        // The spinner stays on until onElements receives a non-null list.
        views.refreshLayout.setRefreshing(true);
        viewModel.refreshData(context, this);
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.ACTU_NEWS;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            viewModel = ViewModelFactory.get((FragmentActivity) context, ActuViewModel.class);
        }
    }

    void onElements(List<NewsElement> elements) {
        // Stored even when there are no views, so a later null summary can restore it.
        newsElements = elements;

        FragmentNewsBinding views = getViews();
        if (views == null)
            return;

        // A null list leaves both the adapter contents and the spinner unchanged.
        if (elements != null) {
            adapter.setItems(elements);
            views.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onFragmentReady() {
        Context context = getContext();
        if (context == null)
            return;

        if (!dataRequested) {
            adapter = new NewsAdapter(context);
            adapter.setOnItemClickListener(this::openNewsElement);

            // Subscribed only once per instance; every published summary goes through
            // handleSummary.
            viewModel.getData(context, this).observe(this, summary -> handleSummary(summary));
            dataRequested = true;
        }

        FragmentNewsBinding views = getViews();
        if (views == null)
            return;

        // Set on every call, since the views may be new while the adapter is kept.
        views.newsList.setAdapter(adapter);
        views.refreshLayout.setOnRefreshListener(this::refreshNews);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentNewsBinding views = getViews();
        if (views == null)
            return;

        views.toolbarContainer.getRoot().setTitleRes(R.string.news_title, this);

        onBackPress(this, () -> popBack(this));
    }
}
