/*
 * Adds to SimpleBaseAdapter an action panel per row that slides in from the right on a bt_more
 * click and back out on a bt_close click. The adapter records which positions are open, and
 * bindItem gives each holder callbacks that add or remove its position, plus whether to show the
 * panel right away. The holder's hiding and showing flags keep a running slide of the same kind
 * from being restarted.
 */
package com.velvitix.gecoair.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptateur de base pour Android.widget.RecyclerView avec des éléments s'affichant ou se cachant de gauche a droite.
 * @param <T> Type de donnée
 */
public abstract class BaseAdapter<T, V extends BaseAdapter.ItemWithActionsHolder<T>> extends SimpleBaseAdapter<T, V> {
    protected List<Integer> openedPositions = new ArrayList<>(0);

    private void openItem(int position) {
        openedPositions.add(position);
    }

    private void closeItem(int position) {
        // The Integer cast picks List.remove(Object), which removes the value; remove(int) would
        // drop the element at that index, so with [2, 5] closing 5 would throw instead of leaving
        // [2].
        openedPositions.remove((Integer)position);
    }

    public BaseAdapter(Context context) {
        super(context);
    }

    /**
     * Subclasses call this from their own binding, since the framework path through
     * SimpleBaseAdapter only wires the click listener and never the action panel.
     */
    public void bindItem(V holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.bindActions(() -> this.openItem(position), () -> this.closeItem(position),
                openedPositions.contains(position));
    }

    @Override
    public void setItems(List<T> items) {
        // Open positions refer to the old list, so they are dropped before the new items are set
        // and every panel binds closed.
        openedPositions = new ArrayList<>(0);
        super.setItems(items);
    }

    public static class ItemWithActionsHolder<T> extends SimpleBaseAdapter.BaseItemHolder<T> {
        @BindView(R.id.bt_more) protected View mActionOpenClickView;

        @BindView(R.id.actions) protected View mActionsView;
        @BindView(R.id.bt_close) protected View mActionsViewButton;

        private TranslateAnimation openAnimation = null;
        private boolean hiding = false, showing = false;

        public ItemWithActionsHolder(View view) {
            super(view);
        }

        private void onOpenClick(Runnable runnable, View view) {
            runnable.run();
            showActions(true);
        }

        private void onCloseClick(Runnable runnable, View view) {
            runnable.run();
            hideActions(true);
        }

        protected void bindActions(Runnable onOpen, Runnable onClose, boolean show) {
            // A recycled holder may still carry flags from a slide on another row, so they are
            // cleared before the stored state is applied.
            hiding = false;
            showing = false;

            mActionOpenClickView.setOnClickListener((v) -> this.onOpenClick(onOpen, v));
            mActionsViewButton.setOnClickListener((v) -> this.onCloseClick(onClose, v));

            // The stored state is applied with a zero-length animation, so scrolling back to an
            // opened row shows its panel without replaying the slide.
            if (show) {
                showActions(false);
            } else {
                hideActions(false);
            }
        }


        protected void hideActions(boolean animated) {
            // Does nothing if the panel is already gone or an animated hide is running; a running
            // show is cancelled and replaced.
            if (mActionsView.getVisibility() != View.GONE && !hiding) {
                if (openAnimation != null) openAnimation.cancel();

                // Moves right by the hide distance; the panel only becomes GONE in onAnimationEnd.
                openAnimation = new TranslateAnimation(0, getHideDistance(), 0, 0);
                if (animated) {
                    hiding = true;
                    openAnimation.setDuration(500);
                } else {
                    openAnimation.setDuration(0);
                }
                openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mActionsView.setVisibility(View.GONE);
                        hiding = false;
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                mActionsView.startAnimation(openAnimation);
            }
        }

        /**
         * Both distances use the measured width of mContent, which is 0 before the row is
         * measured; subclasses may override them.
         */
        protected int getHideDistance() {
            return mContent.getMeasuredWidth();
        }

        protected int getShowDistance() {
            return mContent.getMeasuredWidth();
        }

        protected void showActions(boolean animated) {
            // Unlike hideActions this does not check visibility, so a show on a panel that is
            // already visible still runs its animation.
            if (!showing) {
                if (openAnimation != null) openAnimation.cancel();

                openAnimation = new TranslateAnimation(getShowDistance(), 0, 0, 0);
                if (animated) {
                    showing = true;
                    openAnimation.setDuration(500);
                } else {
                    openAnimation.setDuration(0);
                }
                openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mActionsView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showing = false;
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                mActionsView.startAnimation(openAnimation);
            }
        }
    }
}
