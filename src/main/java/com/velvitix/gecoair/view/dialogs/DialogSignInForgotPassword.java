/*
 * Bottom-sheet form that requests a password reset for an e-mail address. The send button runs
 * Saripaar validation on the e-mail field. On success the form is locked and a TrueMailAndMail is
 * passed to ForgotPasswordPresenter, which answers through the ForgotPasswordView methods. Success
 * dismisses the sheet and shows a confirmation, a rejected address unlocks the form with a
 * warning, and a network error unlocks it and falls back to NetworkErrors with a fixed message.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import common.android.toolkit.ui.view.KeyboardHelper;
import common.android.toolkit.ui.view.ViewLocker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ForgotPasswordDialogBinding;
import com.velvitix.gecoair.model.TrueMailAndMail;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ForgotPasswordPresenter;
import com.velvitix.gecoair.presenter.ForgotPasswordView;
import com.velvitix.gecoair.view.adapter.TextInputLayoutAdapter;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DialogSignInForgotPassword extends BottomSheetDialogFragment implements NetworkErrorHandler, ForgotPasswordView {

    private Validator validator;
    /**
     * Saripaar reads this field during validate(), so it is assigned from the binding before
     * setupValidator runs.
     */
    @Email(messageResId = R.string.mail_not_valid)
    TextInputLayout emailLayout;

    private ForgotPasswordPresenter presenter;

    protected UserViewModel userViewModel;

    ForgotPasswordDialogBinding binding;

    private void setupValidator() {
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                submitForgotPassword(getEmail());
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                showValidationErrors(errors);
            }
        });
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        // Clears the error on each field that now passes, so a corrected address loses its earlier
        // message.
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                TextInputLayout inputLayout = (TextInputLayout) view;
                inputLayout.setError("");
                inputLayout.setErrorEnabled(false);
            }
        });
    }

    /**
     * Done hides the keyboard and consumes the action without submitting. Other actions return
     * false and keep their default handling.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(emailLayout);
            return true;
        }
        return false;
    }

    private void onSubmitClicked(View view) {
        validator.validate();
    }

    private void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            // Only TextInputLayout errors are displayed. The collated message combines every
            // failed rule for that view.
            if (view instanceof TextInputLayout) {
                TextInputLayout layout = (TextInputLayout) view;
                layout.setError(message);
                layout.setErrorEnabled(true);
            }
        }
    }

    private void submitForgotPassword(String email) {
        // Locking the e-mail field and the send button first keeps a second request from being
        // sent while one is pending.
        showProgress();
        // Only the first value is filled, with the typed address; the second is null.
        TrueMailAndMail resetRequest = new TrueMailAndMail(email, null);
        presenter.sendResetRequest(resetRequest);
    }

    @Override
    public void handleForgotPassword() {
        if (getContext() == null)
            return;
        // The sheet is dismissed before the confirmation dialog is shown. That dialog uses the
        // context checked just above.
        dismiss();
        DialogHelper.showDetailDialog(getContext(), getString(R.string.password_sent),
                getString(R.string.password_sent_msg));
    }

    @Override
    public void handleForgotPasswordFailed() {
        if (getContext() == null)
            return;
        // The address was rejected, so the form is unlocked for another try instead of being
        // dismissed.
        hideProgress();
        DialogHelper.showDetailDialog(getContext(), getString(R.string.mail_not_valid),
                getString(R.string.check_email));
    }

    @Override
    public void handleNetworkError(NetworkError error, String errorMessage) {
        // Unlocking happens before the context check, so the views are released even when the
        // fragment is detached. The server message is then replaced by the check-email text.
        hideProgress();
        if (getContext() == null)
            return;
        handleNetworkError(getContext(), error, getString(R.string.check_email));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            ViewModelFactory factory = new ViewModelFactory(context);
            ViewModelProvider _activity = new ViewModelProvider(activity, factory);
            userViewModel = _activity.get(UserViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The title feature must be requested before content is attached. The transparent
        // background lets the sheet's own layout background show.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null)
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = ForgotPasswordDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is kept when the view is recreated for the same fragment instance, so it
        // is built only once.
        if (presenter == null) {
            presenter = new ForgotPasswordPresenter(getContext(), this);
        }

        emailLayout = binding.pwEmailEt;
        setupValidator();

        emailLayout.getEditText().setOnEditorActionListener((v, id, event) -> onEditorAction(v, id, event));
        binding.pwSend.setOnClickListener(v -> onSubmitClicked(v));
    }

    void showProgress() {
        ViewLocker.lock(progressViews(binding));
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        ViewLocker.unlock(progressViews(binding));
        binding.progressBar.setVisibility(View.GONE);
    }

    public String getEmail() {
        if (emailLayout.getEditText() == null)
            return null;
        // Lower-cased, so the address sent does not depend on the case the user typed.
        return emailLayout.getEditText().getText().toString().toLowerCase();
    }

    List<View> progressViews(ForgotPasswordDialogBinding binding) {
        // An empty list when the binding is null turns the lock and unlock calls into no-ops for
        // the views.
        if (binding == null)
            return Collections.emptyList();
        return Arrays.asList(binding.pwEmailEt,
                binding.pwSend);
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
