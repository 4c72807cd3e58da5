/*
 * Bottom-sheet registration form: a pseudo, an e-mail and a password are validated with Saripaar,
 * wrapped in a Driver and sent through DemoSignInPresenter. While the request runs, the inputs and
 * the register button are locked. The presenter reports back through handleDriverFetched, which
 * stores the driver in the activity-scoped UserViewModel and dismisses, or through
 * handleNetworkError, which unlocks the form. The legal text becomes a link over the segment
 * between two '-' marks. Tapping it navigates through the Navigator methods, each of which
 * delegates to NavigationHelper with this fragment.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;
import common.android.toolkit.ui.view.KeyboardHelper;
import common.android.toolkit.ui.view.ViewLocker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DialogSignUpBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.DemoSignInListener;
import com.velvitix.gecoair.presenter.DemoSignInPresenter;
import com.velvitix.gecoair.util.CrashReporter;
import com.velvitix.gecoair.view.adapter.TextInputLayoutAdapter;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Arrays;
import java.util.List;

public class DialogSignUp extends BottomSheetDialogFragment implements DemoSignInListener, NetworkErrorHandler, Navigator {

    /**
     * Saripaar reads these three annotated fields during validate(), so onViewCreated assigns them
     * from the binding before building the validator.
     */
    @NotEmpty(messageResId = R.string.pseudo_invalid)
    TextInputLayout pseudoLayout;
    @Email(messageResId = R.string.mail_not_valid)
    TextInputLayout emailLayout;
    /**
     * The ALPHA_MIXED_CASE scheme makes the rule require both upper-case and lower-case letters.
     */
    @Password(scheme = Password.Scheme.ALPHA_MIXED_CASE,
            messageResId = R.string.pwd_not_valid)
    TextInputLayout passwordLayout;

    Validator validator;
    DemoSignInPresenter presenter;

    protected UserViewModel userViewModel;

    DialogSignUpBinding binding;

    private void setupValidator() {
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Submission goes ahead only when the pseudo layout has an EditText; otherwise a
                // successful validation does nothing.
                if(pseudoLayout.getEditText()!=null) submitSignUp(pseudoLayout.getEditText().getText().toString(), getEmail(), getPassword());
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                showValidationErrors(errors);
            }
        });
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        // Clears the error on each field that passed, so only fields that still fail keep a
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
     * Done hides the keyboard through the dialog's window and consumes the action without
     * registering. Other actions return false.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideFromDialog(v, getDialog());
            return true;
        }
        return false;
    }

    /**
     * Reached from the clickable span in the legal text, not from a button. Navigation goes
     * through safeNavigateTo with this fragment.
     */
    private void onSignInClicked(View view) {
        NavDirections directions = DialogSignUpDirections.actionToCguFragment();
        safeNavigateTo(directions, this);
    }

    private void onSubmitClicked(View view) {
        validator.validate();
    }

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

    private void submitSignUp(String pseudo, String email, String password) {
        showProgress();
        // The typed e-mail fills the first two constructor positions, followed by the password, an
        // empty string and false. The pseudo is set afterwards.
        final Driver driver = new Driver(email, email, password, "", false);
        driver.setUserName(pseudo);
        presenter.signIn(driver);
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
        if (getDialog() != null) {
            // The title feature must be requested before the content is set. The transparent
            // window background lets the layout draw its own background.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null)
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = DialogSignUpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built on every view creation with this fragment as the listener, so results arrive in
        // handleDriverFetched or handleNetworkError.
        presenter = new DemoSignInPresenter(getContext(), this);

        pseudoLayout = binding.registerUsernameInput;
        emailLayout = binding.registerEmailInput;
        passwordLayout = binding.registerPasswordInput;
        setupValidator();

        if(passwordLayout.getEditText()!=null) passwordLayout.getEditText().setOnEditorActionListener((v, id, event) -> onEditorAction(v, id, event));
        setupLegalLink(o -> onSignInClicked(o));
        binding.registerButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    public String getPassword() {
        if (passwordLayout.getEditText() == null)
            return null;
        return passwordLayout.getEditText().getText().toString();
    }

    void setupLegalLink(View.OnClickListener listener) {
        // The clickable part of the text is delimited by '-' in the resource string
        String legales = getResources().getString(R.string.legales);
        // Both indices are taken in the original string. Example: in "Read -terms- here" the marks
        // are at 5 and 11. After removal the text is "Read terms here", where "terms" runs from 5
        // up to 10, which is endIndex - 1 because one mark before the end was dropped.
        int startIndex = legales.indexOf('-');
        int endIndex = legales.lastIndexOf('-');
        SpannableString spannable = new SpannableString(legales.replace("-", ""));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline and keeps the rest of the link styling from super.
                ds.setUnderlineText(false);
            }
        };
        try {
            spannable.setSpan(clickableSpan, startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ex) {
            final Exception e = new Exception("the string 'legales' is not correctly formatted");
            CrashReporter.reportException(e);
        }
        binding.legalsText.setText(spannable);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps. The transparent
        // highlight hides the press colour.
        binding.legalsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.legalsText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void handleDriverFetched(Driver driver) {
        // The result can arrive after the fragment has been removed. Returning early avoids calls
        // that need an attached fragment.
        if (!isAdded())
            return;
        // The driver is published before the activity check, so it is stored even when no dismiss
        // follows. The progress is not reset because the sheet closes.
        userViewModel.setDriver(driver);
        if (getActivity() != null) {
            dismiss();
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String errorMessage) {
        // Unlocks the form first so the user can retry, then forwards to the shared error handling
        // with the current context.
        hideProgress();
        handleNetworkError(getContext(), error, errorMessage);
    }

    void showProgress() {
        ViewLocker.lock(progressViews());
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        ViewLocker.unlock(progressViews());
        binding.progressBar.setVisibility(View.GONE);
    }

    public String getEmail() {
        if (emailLayout.getEditText() == null)
            return null;
        // Only the e-mail is lower-cased. The pseudo and the password are sent as typed.
        return emailLayout.getEditText().getText().toString().toLowerCase();
    }

    /**
     * The three input layouts and the register button go through ViewLocker.
     */
    List<View> progressViews() {
        return Arrays.asList(binding.registerUsernameInput,
                binding.registerEmailInput, binding.registerPasswordInput, binding.registerButton);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String errorMessage) {
        NetworkErrors.handleNetworkError(this, context, error, errorMessage);
    }

    @Override
    public Uri getDeepLink(Bundle arguments) {
        // Here and in the navigation overrides below, this fragment is passed to NavigationHelper,
        // which does the actual resolution and navigation.
        return NavigationHelper.resolveDeepLink(this, arguments);
    }

    @Override
    public Intent getDeepLinkIntent(Bundle arguments) {
        return NavigationHelper.resolveDeepLinkIntent(this, arguments);
    }

    @Override
    public boolean hasDeeplink(Bundle arguments) {
        return NavigationHelper.hasDeepLink(this, arguments);
    }

    @Override
    public void navigateUp(Fragment currentFragment) {
        NavigationHelper.navigateUpSafely(this, currentFragment);
    }

    @Override
    public void onBackPress(Fragment currentFragment, SafeNavigation.BackPressCallback backPress) {
        NavigationHelper.handleBackPress(this, currentFragment, backPress);
    }

    @Override
    public void popBack(Fragment currentFragment) {
        NavigationHelper.popBackSafely(this, currentFragment);
    }

    @Override
    public void postPopBack(Fragment currentFragment) {
        NavigationHelper.postPopBack(this, currentFragment);
    }

    @Override
    public void safeNavigateTo(NavDirections directions, Fragment currentFragment) {
        NavigationHelper.safeNavigateToDirection(this, directions, currentFragment);
    }

    @Override
    public void safeNavigateTo(int actionId, Fragment currentFragment) {
        NavigationHelper.safeNavigateToId(this, actionId, currentFragment);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }
}
