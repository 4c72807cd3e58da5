/*
 * Dialog for changing the user's name. It adds a text input below the message, fills it with the
 * driver's current user name when the driver first loads, and sends the typed name to
 * UserViewModel.updateUsername on validate. The driver observer is registered once, in onStart;
 * its first emission only prefills the input, and any later emission dismisses the dialog. Typed
 * text is kept in typedUserName so that onStart can put it back. A network error from the update
 * is shown under the input.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DialogContentInputBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public class DialogEditUserName extends MessageDialogFragment
    implements MessageDialogFragment.OnButtonClickListener, NetworkErrorListener, NetworkErrorHandler {

  UserViewModel userViewModel;

  /**
   * Input layout added to the base dialog's additionalContent area; every other method reaches the
   * text field through it.
   */
  DialogContentInputBinding binding2;

  /**
   * False until the first driver emission has been used to prefill the input.
   */
  boolean driverLoaded = false;
  /**
   * Set once the driver observer is registered, so later onStart calls do not add another.
   */
  boolean driverObserved = false;
  /**
   * The last text typed, copied from the field after every change.
   */
  String typedUserName = "";

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setTitleRes(R.string.update_username_title);
    setSubtitleRes(R.string.update_username_msg);

    if (getContext() != null) {
      binding2 = DialogContentInputBinding.inflate(
          LayoutInflater.from(getContext()), binding.additionalContent, false);
      addContentView(binding2.getRoot());
    }

    setSecondaryButton(R.string.validate, this);
    setPrimaryButton(R.string.cancel, this);

    EditText editText = binding2.input.getEditText();

    if (editText == null) {
      return;
    }

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count,
          int after) { }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Any edit clears an error shown by an earlier failed update.
        binding2.input.setError(null);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        typedUserName = editable.toString();
      }
    });

    editText.setHint(R.string.username);
    editText.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
  }

  @Override
  public void onStart() {
    super.onStart();

    //Reaffectation du nom saisi
    if (typedUserName != null && !typedUserName.isEmpty()) {
      setInputText(typedUserName);
    }

    if (driverObserved) {
      return;
    }
    driverObserved = true;

    // Registered with the fragment as the lifecycle owner, so emissions arrive only while the
    // fragment is started.
    userViewModel.getDriver().observe(this, driver -> {
      if (driverLoaded) {
        dismiss();
        return;
      }

      String inputText = getInputText();
      //only prefill if the user hasn't pre-typed something
      if (inputText == null || inputText.isEmpty()) {
        setInputText(driver.getUserName());
      }

      driverLoaded = true;
    });

  }

  @Override
  public void onClick(DialogFragment dialog, int which) {
    // Only codes 3 (the secondary, validate button) and 1 are handled. Other codes leave the
    // dialog open.
    switch (which) {
      case 3:
          onValidateClicked();
        break;
      case 1:
        onCancelClicked();
        break;
    }
  }

  void onCancelClicked() {
    dismiss();
  }

  void onValidateClicked() {
    Context ctx = getContext();
    if (ctx == null) {
      return;
    }

    if (binding2.input.getEditText() == null) {
      return;
    }

    String text = getInputText();
    // Empty input is ignored, and the dialog stays open with no error shown.
    if (text == null || text.isEmpty()) {
      return;
    }
    // Passes this as the error listener, so a failure comes back to
    // handleNetworkError(NetworkError, String).
    userViewModel.updateUsername(ctx, text, this);
  }

  @Nullable
  String getInputText() {
    if (binding2.input.getEditText() == null) {
      return null;
    }
    return binding2.input.getEditText().getText().toString();
  }

  void setInputText(String text) {
    EditText editText = binding2.input.getEditText();
    if (editText == null) {
      return;
    }

    editText.setText(text);
    // The cursor is moved to the end in a posted runnable, after setText has been handled, so
    // typing continues after the restored name.
    editText.post(() -> {
      editText.setSelection(editText.getText().length());
    });
  }

  @Override
  public void handleNetworkError(NetworkError err, String msg) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    handleNetworkError(context, err, msg);
    // After the shared handler has run, the message is also shown as the input's error.
    binding2.input.setError(msg);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // userViewModel is set only when the host is an AppActivity; onStart and onValidateClicked
    // rely on it.
    if (context instanceof AppActivity) {
      userViewModel = ViewModelFactory.with(((AppActivity) context)).get(UserViewModel.class);
    }
  }

  @Override
  public void handleNetworkError(Context context, NetworkError err, String msg) {
    NetworkErrors.handleNetworkError(this, context, err, msg);
  }

  @Override
  public void updateToken() {
    NetworkErrors.updateToken(this);
  }
}
