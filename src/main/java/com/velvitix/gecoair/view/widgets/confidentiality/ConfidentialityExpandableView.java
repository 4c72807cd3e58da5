/*
 * Base for a collapsible section made of a clickable header, a content area, an arrow indicator, a
 * title and an info line. After inflation, setupViews binds the views, sets the title from
 * getHeaderTitleRes and starts collapsed, or expanded in the layout editor, and header clicks
 * toggle the state. Expanding and collapsing swap the arrow and notify groupListener. Collapsing
 * also refreshes the info line from getHeaderInfoText. Subclasses supply the title and the info
 * text and may extend setupViews.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

public abstract class ConfidentialityExpandableView extends LinearLayout {

    interface ExpandListener {
        void onExpandChanged(View view, boolean expanded);
    }

    @BindView(R.id.header)
    View header;
    @BindView(R.id.item_content)
    View content;

    @BindView(R.id.arrow)
    ImageView headerIndicator;

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_info)
    TextView headerInfos;
    /**
     * Mirrors the content's visibility, and toggle reads it to choose the next action.
     */
    boolean expanded = false;

    /**
     * Set by the enclosing group view and may stay null, in which case no one is notified.
     */
    ExpandListener groupListener;

    public ConfidentialityExpandableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfidentialityExpandableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract int getHeaderTitleRes();
    /**
     * The first collapse inside setupViews calls this before a subclass's own setup has run, so it
     * must cope with subclass state that is not yet set.
     */
    abstract String getHeaderInfoText();

    private void onHeaderClick(View v) {
        toggle();
    }

    public void collapse() {
        expanded = false;
        content.setVisibility(GONE);
        onCollapsed();
    }

    public void expand() {
        expanded = true;
        content.setVisibility(VISIBLE);
        onExpanded();
    }

    void setupViews() {
        ButterKnife.bind(this);
        headerTitle.setText(getHeaderTitleRes());

        // isInEditMode is true in the layout editor preview, where the content is shown expanded.
        if (isInEditMode()) {
            expand();
        } else {
            collapse();
        }

        header.setOnClickListener((view) -> onHeaderClick(view));
    }

    void onCollapsed() {
        headerIndicator.setImageResource(R.drawable.blue_arrow_down);
        if (groupListener != null) {
            groupListener.onExpandChanged(this, false);
        }
        // The info line is refreshed only on collapse; expanding leaves it as it was.
        updateHeaderInfo();
    }

    void onExpanded() {
        headerIndicator.setImageResource(R.drawable.blue_arrow_up);
        if (groupListener != null) {
            groupListener.onExpandChanged(this, true);
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void updateHeaderInfo() {
        headerInfos.setText(getHeaderInfoText());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }
}
