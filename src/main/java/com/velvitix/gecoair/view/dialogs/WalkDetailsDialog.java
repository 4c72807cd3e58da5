/*
 * Shows today's walk as three rows of distance, time and step count, using a Travel read from the
 * dialog's arguments. The list view is injected by ButterKnife through
 * WalkDetailsDialog_ViewBinding before it is used. Without a context or a walk, the dialog closes
 * at once.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.InfoAdapter;
import com.velvitix.gecoair.view.modelviews.Travel;

import java.util.ArrayList;
import java.util.List;

public class WalkDetailsDialog extends FullScreenDialog {

  @BindView(R.id.infoList) RecyclerView mInfoList;

  private static final String TAG = WalkDetailsDialog.class.getSimpleName();
  /**
   * Bundle key prefixed with the full class name, so it cannot clash with keys from other classes.
   */
  private static final String argWalkTravel = WalkDetailsDialog.class.getName() + ".ARG_WALK_TRAVEL";

  private Travel walkTravel;

  @SuppressLint("SetTextI18n")
  @Override
  protected void setupContent(View cView) {
    // Must run first, because mInfoList is null until it is bound.
    ButterKnife.bind(this,cView);

    // Get ARGS
    if (getArguments() != null) {
      walkTravel = getArguments().getParcelable(argWalkTravel);
    }

    if (getContext() != null && walkTravel != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
      mInfoList.setLayoutManager(layoutManager);
      mInfoList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
      InfoAdapter adapter = new InfoAdapter(getContext());
      mInfoList.setAdapter(adapter);

      mTitle.setText(R.string.today_walk_title);

      final Resources res = getContext().getResources();
      List<Pair<String, String>> info = new ArrayList<>();
      info.add(new Pair<>(res.getString(R.string.distance), walkTravel.getDistance()));
      info.add(new Pair<>(res.getString(R.string.time), walkTravel.getDuration()));
      // The step count row takes its value from the travel's message.
      info.add(new Pair<>(res.getString(R.string.steps_count), walkTravel.getMessage()));
      adapter.setItems(info);
    } else {
      dismissAllowingStateLoss();
    }
  }

  @Override
  protected int getTitleResId() {
    return R.string.today_walk_title;
  }

  /**
   * Uses a root layout without scrolling, leaving scrolling to the list.
   */
  @Override
  protected int getRootLayoutResId() {
    return R.layout.dialog_fullscreen_no_scroll;
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_walk_details;
  }

}
