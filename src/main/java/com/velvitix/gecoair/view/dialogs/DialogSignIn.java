/*
 * Bottom-sheet sign-in form that validates an e-mail and password, sends them through
 * SignInPresenter, and hands the returned Driver to the activity-scoped UserViewModel.
 * onViewCreated binds the fields, builds the validator and attaches the listeners. Tapping login
 * runs Saripaar validation; on success the form is locked and the progress bar shown before the
 * presenter is called. The presenter's callback ends either in onDriverLoaded, which caches the
 * profile picture and dismisses, or in handleNetworkError, which unlocks the form and reports the
 * failure. The forgot-password link navigates only when the sheet is hosted by a NavHostFragment.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import common.android.toolkit.nav.util.SafeNavigation;
import common.android.toolkit.ui.view.KeyboardHelper;
import common.android.toolkit.ui.view.ViewLocker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.SignInDialogBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.SignInPost;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.SignInCallback;
import com.velvitix.gecoair.presenter.SignInPresenter;
import com.velvitix.gecoair.util.BitmapUtils;
import com.velvitix.gecoair.util.ImageFiles;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.TextInputLayoutAdapter;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DialogSignIn extends BottomSheetDialogFragment implements NetworkErrorHandler {

    private Validator validator;
    /**
     * Saripaar reads these annotated fields when validate() runs. onViewCreated therefore assigns
     * them from the binding before setupValidator and before any click can reach the validator.
     */
    @Email(messageResId = R.string.mail_not_valid)
    TextInputLayout emailLayout;
    /**
     * min = 0 means this rule imposes no minimum length. Only the error message is customised.
     */
    @Password(min = 0, messageResId = R.string.invalid_password)
    TextInputLayout passwordLayout;

    private SignInPresenter presenter;

    protected UserViewModel userViewModel;

    SignInDialogBinding binding;

    private void setupValidator() {
        // The validator scans this fragment's annotated fields. The adapter registered below lets
        // it read text from a TextInputLayout.
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                submitSignIn(getEmail(), getPassword());
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                showValidationErrors(errors);
            }
        });
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        // Runs for each view that passed and clears any error left by an earlier failed attempt,
        // so only current failures stay visible.
        validator.setViewValidatedAction(view -> {
            if (view instanceof TextInputLayout) {
                TextInputLayout inputLayout = (TextInputLayout) view;
                inputLayout.setError("");
                inputLayout.setErrorEnabled(false);
            }
        });
    }

    /**
     * Done only hides the keyboard and consumes the action; it does not submit, so the user must
     * still tap login. Any other action id returns false and keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(passwordLayout);
            return true;
        }
        return false;
    }

    private void onLoginClicked(View view) {
        validator.validate();
    }

    private void onForgotPasswordClicked(View view) {
        if (getParentFragment() != null) {
            Fragment parent = getParentFragment();
            // Navigation to the forgot-password dialog happens only when the parent is a
            // NavHostFragment. Otherwise the click does nothing.
            if (parent instanceof NavHostFragment) {
                SafeNavigation.navigate(((NavHostFragment) parent).getNavController(), GlobalDirections.actionGlobalDialogSignInForgotPassword());
            }
        }
    }

    /**
     * Errors on views other than TextInputLayout are ignored. For a layout, the collated message
     * joins every rule that failed on it.
     */
    private void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view instanceof TextInputLayout) {
                TextInputLayout layout = (TextInputLayout) view;
                layout.setError(message);
                layout.setErrorEnabled(true);
            }
        }
    }

    private void submitSignIn(String email, String password) {
        SignInPost post = new SignInPost(email, password);
        // Locks the inputs and buttons before the request, so a second tap cannot start another
        // sign-in while one is pending.
        showProgress();
        presenter.signIn(post);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // userViewModel is scoped to the host activity, so a driver set here is visible to that
        // activity's other screens. It stays null for a host that is not a FragmentActivity.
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
        if (getDialog() != null) {
            // The no-title feature has to be requested before the dialog's content is set, which
            // is why it is done here and not in onViewCreated. The transparent window background
            // lets the layout's own background show.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null)
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = SignInDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is built on each view creation. Its callback leads back into
        // onDriverLoaded and handleNetworkError.
        presenter = new SignInPresenter((AppActivity) getActivity(), createDriverListener());

        emailLayout = binding.loginEmailEt;
        passwordLayout = binding.loginPasswordEt;
        setupValidator();

        passwordLayout.getEditText().setOnEditorActionListener((v, id, event) -> onEditorAction(v, id, event));
        binding.loginTv.setOnClickListener(v -> onLoginClicked(v));
        binding.forgotPwButton.setOnClickListener(v -> onForgotPasswordClicked(v));
    }

    public String getPassword() {
        if (passwordLayout.getEditText() == null)
            return null;
        return passwordLayout.getEditText().getText().toString();
    }

    /**
     * Adapts the presenter callback to this fragment: drivers go to onDriverLoaded and errors go
     * to the two-argument handleNetworkError.
     */
    SignInCallback createDriverListener() {
        return new SignInCallback() {
            @Override
            public void handleDriver(Driver driver) {
                onDriverLoaded(driver);
            }

            @Override
            public void handleNetworkError(NetworkError error, String errorMessage) {
                DialogSignIn.this.handleNetworkError(error, errorMessage);
            }
        };
    }
    
    void handleNetworkError(NetworkError error, String errorMessage) {
        hideProgress();
        // Unauthorized means wrong credentials, so a fixed warning replaces the server message.
        // Every other error goes to the shared NetworkErrors handling with the original message.
        if (NetworkError.Unauthorized.equals(error)) {
            if (getContext() != null)
                DialogHelper.showDetailDialog(getContext(), getString(R.string.warning),
                        getString(R.string.your_email_or_password_is_incorrect));
        } else {
            handleNetworkError(getContext(), error, errorMessage);
        }
    }

    void onDriverLoaded(Driver driver) {
        if (getContext() == null)
            return;
        // A null driver or a mail of "unknown" is treated as wrong credentials. The form is
        // unlocked and the same warning as for Unauthorized is shown.
        if (driver == null || driver.getMail().equals("unknown")) {
            hideProgress();
            DialogHelper.showDetailDialog(getContext(), getString(R.string.warning),
                    getString(R.string.your_email_or_password_is_incorrect));
        } else {
            // The profile picture arrives as Base64. When it decodes, the bitmap is written to the
            // cache as profile.jpg and its path is saved in preferences under that same key.
            byte[] byteImg = BitmapUtils.decodeFromBase64(driver.getProfilPicture());
            if(byteImg != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteImg, 0, byteImg.length);
                String picturePath = ImageFiles.saveBitmapToCache(bitmap, "profile.jpg", getContext());
                PreferenceStore.saveStringNoCatch("profile.jpg", picturePath, getContext());
            }
            // On success the progress is left on because the dialog is dismissed here. The driver
            // is then published on the shared view model.
            if (getActivity() != null) {
                dismiss();
                userViewModel.setDriver(driver);
            }
        }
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
        // The e-mail is lower-cased before it is sent, while the password is sent exactly as
        // typed.
        return emailLayout.getEditText().getText().toString().toLowerCase();
    }

    List<View> progressViews(SignInDialogBinding binding) {
        // An empty list when the binding is null leaves ViewLocker nothing to lock or unlock.
        if (binding == null)
            return Collections.emptyList();
        return Arrays.asList(binding.loginTv,
                binding.forgotPwButton, binding.loginEmailEt, binding.loginPasswordEt);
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
