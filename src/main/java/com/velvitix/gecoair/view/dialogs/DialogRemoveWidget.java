/*
 * Asks the user to confirm removing one dashboard widget, taken from the navigation arguments, and
 * can also record a "don't ask again" choice. onAttach gets the activity-scoped
 * DashboardViewModel, onCreate reads the widget or dismisses, and onViewCreated fills the
 * inherited message layout and wires both buttons back to this fragment's onClick. Confirming sets
 * the preference when the switch is on, asks the view model to remove the widget with this
 * fragment as the error listener, and closes at once. Network errors then go through
 * NetworkErrors.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DontAskAgainBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class DialogRemoveWidget extends MessageDialogFragment implements MessageDialogFragment.OnButtonClickListener, NetworkErrorHandler, NetworkErrorListener {

    /**
     * Stays null unless the host is an AppActivity. It comes from the activity's
     * ViewModelProvider, so it is the same instance that other fragments of that activity get.
     */
    DashboardViewModel viewModel;

    WIDGET widget;

    /**
     * Inflated in onViewCreated only when a context is available. It holds the switch that
     * confirmRemoval reads.
     */
    DontAskAgainBinding binding3;


    void dismissDialog() {
        dismiss();
    }

    void confirmRemoval() {
        Context context = getContext();
        if (context == null)
            return;
        // The preference is written before removal starts, so it is kept even if the removal later
        // fails.
        if (binding3.btSwitch.isChecked()) {
            viewModel.setDontAskBeforeRemoveWidget(true);
        }
        // Passing this sends removal errors to handleNetworkError(NetworkError, String). The
        // dialog is dismissed without waiting for the outcome.
        viewModel.removeWidget(widget, context, this);
        dismissDialog();
    }

    @Override
    public void onClick(DialogFragment dialog, int which) {
        // A which of 3 (the secondary, confirm button) confirms, 1 only dismisses, and any other
        // value is ignored.
        switch (which) {
            case 3:
                confirmRemoval();
                break;
            case 1:
                dismissDialog();
                break;
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String errorMessage) {
        // The context is read at call time and is null if the fragment has been detached by then.
        handleNetworkError(getContext(), error, errorMessage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            AppActivity activity = (AppActivity) context;
            ViewModelFactory factory = new ViewModelFactory(context);
            ViewModelProvider _activity = new ViewModelProvider(activity, factory);
            viewModel = _activity.get(DashboardViewModel.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, widget stays null and the check below closes the dialog straight
        // away.
        if (getArguments() != null) {
            widget = DialogRemoveWidgetArgs.fromBundle(getArguments())
                    .getWidget();
        }
        if (widget == null) {
            dismissDialog();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleRes(R.string.dialog_remove_widget_title);
        if (getContext() != null)
            binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text));
        setSubtitleRes(R.string.dialog_remove_widget_message);

        if (getContext() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // additionalContent only supplies layout params here (attachToRoot is false). The view
            // is placed by addContentView.
            binding3 = DontAskAgainBinding.inflate(inflater, binding.additionalContent, false);
            View content = binding3.getRoot();
            addContentView(content);
        }

        // Both buttons report to onClick. The label resources pair the secondary button with
        // confirm and the primary button with cancel.
        setSecondaryButton(R.string.dialog_remove_widget_confirm, this);
        setPrimaryButton(R.string.dialog_remove_widget_cancel, this);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String errorMessage) {
        NetworkErrors.handleNetworkError(this, context, error, errorMessage);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

}
