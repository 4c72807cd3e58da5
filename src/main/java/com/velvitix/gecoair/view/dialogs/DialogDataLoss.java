/*
 * Non-cancellable notice about a high percentage of data loss, with one validate button that
 * dismisses it.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velvitix.gecoair.R;

public class DialogDataLoss extends MessageDialogFragment implements
        MessageDialogFragment.OnButtonClickListener {

    void dismissDialog() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set to an empty string, and the message is given as the subtitle.
        setTitle("");
        setSubtitleRes(R.string.percent_data_loss_high_msg);

        setSecondaryButton(R.string.validate, this);

        setCancelable(false);
    }

    /**
     * Every button code dismisses the dialog.
     */
    @Override
    public void onClick(DialogFragment dialog, int which) {
        dismissDialog();
    }
}
