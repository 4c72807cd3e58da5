/*
 * Full-screen dialog that asks for a group's password before joining the group. showPasswordDialog
 * stores a lightweight copy of the group in the arguments, keeps the callback in a field and shows
 * the dialog. setupContent reads the group back and wires the input field and the button. Both the
 * button and the keyboard's done action submit the password to GroupsViewModel.joinGroup while a
 * loader is shown. On failure the loader is hidden and a wrong-password error appears on the
 * field. On success the loader is hidden, the callback is notified and the dialog closes. The
 * callback is not stored in the arguments, so it is not restored with them.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.PasswordInputBinding;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class GroupPasswordDialog extends FullScreenDialog {
    /**
     * Fragment tag under which showPasswordDialog adds the dialog.
     */
    public static String TAG = GroupPasswordDialog.class.getSimpleName();
    /**
     * Built from the full class name so the key does not clash with other keys in the same
     * arguments bundle.
     */
    private static final String ARG_GROUP_KEY = GroupPasswordDialog.class.getName() + ".ARG_GROUP";

    /**
     * The view binding
     */
    PasswordInputBinding binding;

    /**
     * Read from the arguments in setupContent; when it stays null, joinGroup2 ignores every
     * submission.
     */
    private ChallengeGroup group;

    /**
     * Set only through setCallback; when null, a successful join neither notifies anyone nor
     * closes the dialog.
     */
    private GroupPasswordCallback callback;


    public static GroupPasswordDialog showPasswordDialog(FragmentManager fm, ChallengeGroup group, GroupPasswordCallback callback)
    {
        Bundle args = new Bundle();
        // Only a lightweight copy of the group is passed as argument.
        args.putParcelable(ARG_GROUP_KEY,group.getLightweightCopy());

        GroupPasswordDialog dialog = new GroupPasswordDialog();
        dialog.setArguments(args);
        dialog.setCallback(callback);
        // Shown through a fresh transaction from fm; the instance is returned so the caller keeps
        // a handle on it.
        dialog.show(fm.beginTransaction(), TAG);
        return dialog;
    }

    public interface GroupPasswordCallback {
        void onPasswordAccepted();
    }

    @Override
    protected void setupContent(View rootView) {

        if (getArguments()!= null ) {
            this.group = getArguments().getParcelable(ARG_GROUP_KEY);
        }

        // binding is assigned in onViewCreated only when a content view exists; without one, no
        // listeners are attached.
        if(binding == null)
            return;

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit clears the wrong-password error left by an earlier attempt.
                binding.passwordLayout.setError(null);
            }

        });
        binding.passwordInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.validateButton.setOnClickListener(this::onSubmitClicked);

    }

    /**
     * Only IME_ACTION_DONE submits. Returning false leaves the event unconsumed, so the keyboard's
     * default handling still runs.
     */
    private boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
        switch(actionId)
        {
            case EditorInfo.IME_ACTION_DONE:
                submitPassword();
                break;
        }
        return false;
    }

    private void onSubmitClicked(View v) {
        submitPassword();
    }

    private void submitPassword() {
        if (binding == null) {
            return;
        }
        String password = binding.passwordInput.getText().toString();

        joinGroup2(password, this.group);
    }

    /**
     * errorCode and message are not used; every failure shows the same wrong-password error.
     */
    private void onJoinFailed(NetworkError errorCode, String message) {
        showWrongPasswordError();
    }

    /**
     * Checks run in order: a missing group aborts silently, and a null or empty password shows the
     * error without making a request. Only a FragmentActivity context starts the join.
     */
    private void joinGroup2(String pwd, ChallengeGroup solution) {
        if (solution == null) {
            return;
        }
        if (pwd == null || pwd.isEmpty()) {
            binding.passwordLayout.setError(getString(R.string.wrong_password));
            return;
        }
        Context context = getContext();
        // A null context, or one that is not a FragmentActivity, skips the request and leaves the
        // loader as it was.
        if (context instanceof FragmentActivity) {
            // The loader is shown before the asynchronous call; both showWrongPasswordError and
            // onJoinSucceeded hide it again.
            mMainLoader.setVisibility(View.VISIBLE);
            GroupsViewModel controller = ViewModelFactory.get((FragmentActivity) context, GroupsViewModel.class);
            controller.joinGroup(getContext(), solution, pwd, this::onJoinSucceeded, this::onJoinFailed);

        }
    }

    protected void showWrongPasswordError() {
        mMainLoader.setVisibility(View.GONE);
        binding.passwordLayout.setError(getString(R.string.wrong_password));
    }

    /**
     * The dialog closes only after the callback has been notified.
     */
    protected void onJoinSucceeded() {
        mMainLoader.setVisibility(View.GONE);
        if (callback != null) {
            callback.onPasswordAccepted();
            onCloseRequested();
        }
    }

    public void setCallback(GroupPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getTitleResId() {
        return R.string.group_password_required_title;
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.group_password_required_description;
    }

    @Override
    protected int getRootLayoutResId() {
        return R.layout.dialog_fullscreen_centered;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_group_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View header = getContentView();
        // binding is assigned before super.onViewCreated, so code reached from that call already
        // sees it set.
        if (header != null) binding = PasswordInputBinding.bind(header);
        super.onViewCreated(view, savedInstanceState);
    }
}
