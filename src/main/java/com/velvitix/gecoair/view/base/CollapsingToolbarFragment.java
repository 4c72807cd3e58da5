/*
 * Keeps a collapsing app bar sized to a placeholder view and restores its scroll position. onStart
 * registers a measure listener on the placeholder; each measure change calls updateToolbarHeight,
 * which takes the placeholder's measured height as the expanded size, asks the subclass for the
 * collapsed size and pushes both to the collapsing layout, toolbar container and toolbar. The last
 * vertical offset reported by the app bar is kept in lastOffset, saved with the instance state and
 * replayed through the app bar behavior whenever heights are applied.
 */
package com.velvitix.gecoair.view.base;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.velvitix.gecoair.util.ToolbarUtils;
import com.velvitix.gecoair.view.widgets.AdjustPlaceholderView;
import com.velvitix.gecoair.view.widgets.collapsing.CollapsingOptionalLayout;

/**
 * Base class to handle collapsing toolbar behaviour for all widgets
 *
 * @param <T> Class of fragment view binding
 */
public abstract class CollapsingToolbarFragment<T extends ViewBinding> extends WidgetFragment<T> implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Sizes in pixels, -1 until first measured; they survive onDestroyView, so a recreated view gets
   * the same heights in onViewCreated.
   */
  private int maxToolbarHeight = -1;
  private int expandedHeight = -1;
  private int collapsedHeight = -1;

  /**
   * AppBarLayout reports 0 when fully expanded and negative values as it collapses.
   */
  protected int lastOffset = 0;

  private void applyToolbarHeights(int max, int expanded, int collapsed) {
    // All four views must exist; otherwise no height is applied and the offset listener is not
    // registered.
    if (getCollapsingToolbar() == null || getAppBarLayout() == null || getToolbarContainer() == null || getToolbar() == null) {
      return;
    }

    getCollapsingToolbar().setMaxToolbarHeight(max);
    getCollapsingToolbar().setMinToolbarHeight(collapsed);
    ToolbarUtils.setHeight(getToolbarContainer(), expanded);
    ToolbarUtils.setHeight(getToolbar(), collapsed);

    // Replaying the saved offset after resizing restores the scroll position, for example a saved
    // -120 becomes a 120 pixel pre-scroll.
    setToolbarOffset(lastOffset);

    if (getAppBarLayout() != null) {
      // Removing before adding keeps a single registration when heights are applied more than
      // once.
      getAppBarLayout().removeOnOffsetChangedListener(this); // remove potential duplicate
      getAppBarLayout().addOnOffsetChangedListener(this);
    }
  }

  /**
   * Method to override to set collapsed/minimal height of the toolbar.
   *
   * @param maxHeight maximum height of the toolbar
   * @return minimal height of the toolbar when collapsed
   */
  protected abstract int getMinToolbarHeight(int maxHeight);

  @Nullable
  protected abstract CollapsingOptionalLayout getCollapsingToolbar();

  @Nullable
  protected abstract CoordinatorLayout getCoordinatorLayout();

  @Nullable
  protected abstract AppBarLayout getAppBarLayout();

  @Nullable
  protected abstract AdjustPlaceholderView getPlaceholder();

  @Nullable
  protected abstract Toolbar getToolbar();

  @Nullable
  protected abstract View getToolbarContainer();

  private void onMeasureChanged(int width, int height) {
    // The first measurement applies heights at once; later ones are posted to the placeholder's
    // message queue instead of running inside the measure callback.
    if (maxToolbarHeight <= 0) {
      updateToolbarHeight(); // update straight away
    } else {
      getPlaceholder().post(this::updateToolbarHeight);
    }
  }

  protected void updateToolbarHeight() {
    int maxHeight = getPlaceholder().getMeasuredHeight();

    // A zero height means the placeholder has no size yet and is ignored, and an unchanged height,
    // say 600 then 600 again, skips reapplying sizes and offset.
    if (maxToolbarHeight != maxHeight && maxHeight != 0) {
      maxToolbarHeight = maxHeight;
      expandedHeight = maxHeight;
      collapsedHeight = getMinToolbarHeight(maxHeight);

      applyToolbarHeights(maxToolbarHeight, expandedHeight, collapsedHeight);
    }
  }

  protected void setToolbarOffset(int verticalOffset) {
    if (getAppBarLayout() == null || getCoordinatorLayout() == null) {
      return;
    }

    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getAppBarLayout().getLayoutParams();
    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
    if (behavior != null) {
      // Feeds the offset to the behavior as a non-touch pre-scroll of -verticalOffset pixels,
      // moving the app bar as if it had been scrolled that far.
      behavior.onNestedPreScroll(getCoordinatorLayout(), getAppBarLayout(), null, 0, -verticalOffset, new int[]{0, 0}, 1);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      lastOffset = savedInstanceState.getInt("EXTRA_LAST_OFFSET", 0);
    }
  }

  @Override
  public void onDestroyView() {
    if (getAppBarLayout() != null) {
      getAppBarLayout().removeOnOffsetChangedListener(this);
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    if (getCollapsingToolbar() != null) {
      // Read back in onCreate, where a missing key yields offset 0.
      outState.putInt("EXTRA_LAST_OFFSET", lastOffset);
    }
    super.onSaveInstanceState(outState);
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();
    if (getPlaceholder() != null) {
      getPlaceholder().setMeasureChangeListener(this::onMeasureChanged);
    }
  }

  @CallSuper
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A recreated view gets the cached heights immediately, before any new measurement arrives.
    if (maxToolbarHeight != -1) {
      applyToolbarHeights(maxToolbarHeight, expandedHeight, collapsedHeight);
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Only records the offset; it is applied on the next applyToolbarHeights call.
    lastOffset = verticalOffset;
  }
}
