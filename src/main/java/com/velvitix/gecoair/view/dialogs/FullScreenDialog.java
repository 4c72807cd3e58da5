/*
 * Base for full-screen dialogs that share one root layout with a title, an optional description
 * and image, and a loader. After the parent creates the view, the fields are bound, the subclass
 * title is set, and the close button is routed to onCloseRequested. When the subclass supplies a
 * string id, the description is shown as HTML.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.TextHelper;

abstract public class FullScreenDialog extends BaseFullScreenDialog
{
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.main_loader)
    View mMainLoader;

    protected abstract int getTitleResId();

    private void onCloseClicked(View v) {
        onCloseRequested();
    }

    /**
     * The default of -1 hides the description; subclasses return a positive string id to show it.
     */
    protected int getDescriptionResId() {
        return -1;
    }

    protected void hideLoader() {
        mMainLoader.setVisibility(View.GONE);
    }

    protected void showLoader() {
        mMainLoader.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getRootLayoutResId()
    {
        return R.layout.dialog_fullscreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the parent skips all binding and is returned as is.
        if (v != null) {
            ButterKnife.bind(this, v);
            mTitle.setText(getTitleResId());
            mCloseButton.setOnClickListener(this::onCloseClicked);

            if (mDescription != null) {
                int intructionResId = getDescriptionResId();
                // Ids of zero or below, including the default -1, hide the description, and so
                // does a missing context.
                if (intructionResId > 0 && getContext() != null) {
                    String instruction = getContext().getString(intructionResId);
                    instruction = TextHelper.replaceBraces(instruction);
                    TextHelper.setHtmlText(mDescription, instruction);
                    mDescription.setVisibility(View.VISIBLE);
                } else {
                    mDescription.setVisibility(View.GONE);
                }
            }
        }
        return v;
    }
}
