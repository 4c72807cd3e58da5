/*
 * Shows the signed-in driver's name, email and transport-mode avatar, and lets them change their
 * password, ask for a reset mail, or delete the account after typing the password again. onStart
 * sets the button listeners on every start. Only on the first start does it also subscribe to
 * dashboard data, create the reset presenter and attach the field watchers; later starts ask the
 * user view model for the driver again. A password change is validated by
 * ChangePasswordFormValidator, then flagged in mPasswordChangePending and sent to the view model.
 * The result comes back through onUserChange on success, or through handleNetworkError, where
 * BAD_REQUEST means the old password was wrong. A full-screen loader covers each request and
 * swallows taps while it is visible.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentAccountBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.ForgotPasswordPresenter;
import com.velvitix.gecoair.presenter.ForgotPasswordView;
import com.velvitix.gecoair.view.adapter.TextInputLayoutAdapter;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.view.dialogs.NewYesNoDialog;
import com.velvitix.gecoair.view.dialogs.NewYesNoWithInputDialog;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

/**
 * Fragment qui affiche le compte
 */
public class AccountFragment extends AuthenticatedFragment<FragmentAccountBinding> implements ForgotPasswordView {
  private DashboardViewModel mDashboardViewModel;
  /**
   * True from a valid password submit until handlePwdChanged, handlePwdChangedFailed or a
   * non-BAD_REQUEST network error clears it; it decides how onUserChange and handleNetworkError
   * read the next event.
   */
  boolean mPasswordChangePending = false;
  /**
   * The delete-confirmation dialog while it is open, otherwise null; both dialog buttons reset it
   * so that a later click can build a new one.
   */
  NewYesNoDialog dialog;
  /**
   * Guards the one-time setup in onStart, so the dashboard observer and the text watchers are not
   * registered again when the fragment restarts.
   */
  private boolean mIsInit=false;
  private ForgotPasswordPresenter mForgotPasswordPresenter;

  /**
   * Saripaar reads the annotated fields of this object (new Validator(this)): the old password
   * must not be empty, and the new one must match the library's mixed-case alpha password scheme.
   */
  static class ChangePasswordFormValidator {
    private Validator validator;
    @NotEmpty(messageResId = R.string.enter_old_password)
    private TextInputLayout oldPwd;
    @Password(messageResId = R.string.pwd_not_valid, scheme = Password.Scheme.ALPHA_MIXED_CASE)
    private TextInputLayout newPwd;

    ChangePasswordFormValidator(TextInputLayout oldPwd, TextInputLayout newPwd, Validator.ValidationListener listener) {
      this.oldPwd = oldPwd;
      this.newPwd = newPwd;
      this.validator = new Validator(this);
      // Lets Saripaar read and judge text held in TextInputLayout fields, which are the annotated
      // field type here.
      this.validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
      this.validator.setValidationListener(listener);
    }

    void validate() {
      this.validator.validate();
    }
  }

  public AccountFragment() {
    // Required empty public constructor
  }

  /**
   * Shows the loader and hands the typed password to the view model; if the call fails with
   * BAD_REQUEST while deletion is pending, handleNetworkError shows an invalid-password dialog.
   */
  private void deleteAccountConfirm(String password){
    Context ctx = getContext();
    if(ctx == null) return;
    if(getViews() != null){
      showLoader();
    }
    mUserViewModel.deleteAccount(ctx, password, this);
  }

  @Override
  public FragmentAccountBinding initView(LayoutInflater inflater, ViewGroup container) {
    return FragmentAccountBinding.inflate(inflater, container, false);
  }

  /**
   * On met des listeners sur les TextView de changement de mot de passe.
   * Si l'utilisateur modifie un champ, les l'erreur précédente est effacée.
   */
  private void initPasswordsTextViews(){
    // Called once thanks to mIsInit, so each field gets a single watcher.
    if(getViews()==null){return;}
    TextWatcher tw1 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clearing in beforeTextChanged removes a stale error on the first keystroke, before the
        // edit lands.
        onUpdateCurrentPasswordField();
      }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    getViews().currentPasswordLayout.getEditText().addTextChangedListener(tw1);
    TextWatcher tw2 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        onUpdateNewPasswordField();
      }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }
      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    getViews().newPasswordLayout.getEditText().addTextChangedListener(tw2);
  }

  private void onUpdateCurrentPasswordField() {
    if(getViews() == null) return;
    getViews().currentPasswordLayout.setError(null);
  }

  private void onUpdateNewPasswordField() {
    if(getViews() == null) return;
    getViews().newPasswordLayout.setError(null);
  }

  /**
   * getCollatedErrorMessage joins the messages of every failed rule for one field; a
   * TextInputLayout shows them inline, and any other view falls back to a snackbar.
   */
  private void onUpdatePasswordFailed(List<ValidationError> errors) {
    Context ctx = getContext();
    if(ctx == null) return;
    if(getViews() == null) return;
    for(ValidationError e : errors){
      View fv = e.getView();
      String msg = e.getCollatedErrorMessage(ctx);
      if(fv instanceof TextInputLayout){
        TextInputLayout tlay = (TextInputLayout) fv;
        tlay.setError(msg);
      }else{
        FeedbackHelper.showSnackbarText(getViews().getRoot(), msg);
      }

    }
  }

  /**
   * The flag is set before the request so that the later onUserChange or network error is read as
   * the password-change outcome.
   */
  private void onUpdatePasswordValid(){
    Context ctx = getContext();
    if(ctx == null) return;
    if(getViews() == null) return;
    mPasswordChangePending = true;
    showLoader();
    String oldPwd = getViews().currentPasswordLayout.getEditText().getText().toString();
    String newPwd = getViews().newPasswordLayout.getEditText().getText().toString();
    // Arguments go new password first, then old.
    mUserViewModel.onUpdatePasswordValid(ctx, newPwd, oldPwd, this);
  }

  /**
   * A fresh validator is built on each save click, bound to the current layouts, and its listener
   * routes the result to the valid or failed handler.
   */
  private void onWantUpdatePassword(){
    if(getViews() == null) return;
    ChangePasswordFormValidator validator = new ChangePasswordFormValidator(getViews().currentPasswordLayout, getViews().newPasswordLayout, new Validator.ValidationListener() {
      @Override
      public void onValidationSucceeded() {
        onUpdatePasswordValid();
      }

      @Override
      public void onValidationFailed(List<ValidationError> errors) {
        onUpdatePasswordFailed(errors);
      }
    });
    validator.validate();
  }

  /**
   * Displays the correct avatar depending on the driver's family mode
   */
  void displayAvatar(VehicleType familyMode) {
    if(getContext() == null) return;

    int res = 0;
    if (familyMode != null) {
      switch (familyMode) {
        case CAR:
          res = R.drawable.avatar_car;
          break;
        case MOTO:
          res = R.drawable.avatar_motorbike;
          break;
        case PUBLIC_TRANSPORT:
          res = R.drawable.avatar_public;
          break;
        case BICYCLE:
          res = R.drawable.avatar_bike;
          break;
        case KICKSCOOTER:
          res = R.drawable.avatar_kickscooter;
          break;
        case WALKING:
          res = R.drawable.avatar_walk;
          break;
        default:
          break;
      }
    }
    if(getViews() != null && res != 0) {
      getViews().avatar.setImageResource(res);
    }
  }


  /**
   * onStart shows the loader before calling this. If mUser is null the method returns with the
   * loader still visible, and a later onUserChange calls it again.
   */
  void displayUser() {
      if (getViews() == null) return;
      if (mUser == null) return;
      hideLoader();
      getViews().username.setText(mUser.getUserName());
      getViews().email.setText(mUser.getTrueMail());
      VehicleType familyMode = getFamilyMode(mUser);
      displayAvatar(familyMode);
  }

  /**
   * Returns null when the default transport is null, empty or maps to a mode outside
   * VALID_FAMILY_MODE; displayAvatar then leaves the avatar unchanged.
   */
  public VehicleType getFamilyMode(Driver user){
    if(user==null) return null;
    String defaultTransport = user.getDefaultTransport();
    if((defaultTransport != null) && !defaultTransport.isEmpty()){
      VehicleType mode = VehicleType.getEnumBy(defaultTransport);
      if(UserDataV3.VALID_FAMILY_MODE.contains(mode)){
        return mode;
      }
    }
    return  null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The dashboard view model is only fetched when the host is a FragmentActivity; onStart's
    // first-time setup uses it.
    if(context instanceof FragmentActivity) {
      mDashboardViewModel = ViewModelFactory.with((FragmentActivity) context).get(DashboardViewModel.class);
    }
  }

  @Override
  protected boolean isGuestAllowed() {
    return false;
  }


  /**
   * Affiche un message indiquant que le mail a été envoyé.
   */
  @Override
  public void handleForgotPassword(){
    if(getContext() == null) return;
    if(getViews() == null) return;
    FeedbackHelper.showSnackbarRes(getViews().getRoot(), R.string.password_sent_msg);
  }

  /**
   * Affiche un dialogue informant que le mail n'a pas pu être trouvé si le mail est invalide.
   */
  @Override
  public void handleForgotPasswordFailed() {
    Context ct = getContext();
    if (ct == null) {
      return;
    }
    DialogHelper.showDetailDialog(ct,
            getString(R.string.mail_not_valid),
            getString(R.string.check_email));
  }

  /**
   * Traite les erreurs réseau.
   *
   * @param error   l'erreur réseau
   * @param message le message associé
   */
  @Override
  public void handleNetworkError(NetworkError error, String message) {
    // Routing: a pending password change with BAD_REQUEST becomes handlePwdChangedFailed. With no
    // password change pending, a pending deletion with BAD_REQUEST shows the invalid-password
    // dialog. Every other case clears the flag and falls through to the inherited handler.
    Context ctx = getContext();
    if (ctx == null) {
      return;
    }
    hideLoader();
    if (mPasswordChangePending) {
      if (error.equals(NetworkError.BAD_REQUEST)) {
        handlePwdChangedFailed();
        return;
      }
    }else{
      if(mUserViewModel.isDeleteAccountPending() && error.equals(NetworkError.BAD_REQUEST)){
        DialogHelper.showYesDialog(ctx,
                getString(R.string.account_deletion_failed),
                getString(R.string.invalid_password));
        return;
      }
    }
    mPasswordChangePending = false;
    handleNetworkError(ctx, error, message);
  }

  /**
   * The flag is cleared before the view check, so that later user updates are not taken as another
   * password success.
   */
  public void handlePwdChanged() {
    mPasswordChangePending = false;
    if (getViews() == null) return;
    hideLoader();
    FeedbackHelper.showSnackbarRes(getViews().getRoot(), R.string.password_dialog_confirm);
    // Emptying the fields fires the watchers, which also clear any field errors.
    getViews().currentPasswordLayout.getEditText().setText("");
    getViews().newPasswordLayout.getEditText().setText("");
  }

  /**
   * Si l'ancien mot de passe est mauvais, on l'indique.
   */
  public void handlePwdChangedFailed() {
    // A failed change marks the current-password field as wrong and leaves the typed values in
    // place.
    mPasswordChangePending = false;
    if (getViews() == null) return;
    hideLoader();
    FeedbackHelper.showSnackbarRes(getViews().getRoot(), R.string.password_not_changed);
    getViews().currentPasswordLayout.setError(getString(R.string.old_pwd_wrong));
  }

  /**
   * Also removes the click interceptor that showLoader installs.
   */
  void hideLoader() {
    if (getViews() == null) return;
    getViews().mainLoader.setVisibility(View.GONE);
    getViews().mainLoader.setOnClickListener(null);
  }

  //Lance un popup demandant le mot de passe pour confirmer la suppression du compte
  public void onDeleteAccountClick(){
    Context ctx = getContext();
    if(ctx == null) return;
    // Prevents a second dialog while one is already showing.
    if(dialog==null||!dialog.isDialogShowing()) {

      dialog = new NewYesNoWithInputDialog(
              ctx,
              getString(R.string.delete_account),
              getString(R.string.delete_account_message),
              (dialogInterface) -> {
                // The field is declared as NewYesNoDialog, so the cast is needed to read the
                // input.
                String password = ((NewYesNoWithInputDialog) dialog).getInputText();
                // An empty password leaves the dialog open and sends nothing.
                if(!password.isEmpty()){
                  deleteAccountConfirm(password);
                  dialogInterface.dismiss();
                  dialog = null;
                }
              },
              (dialogInterface) -> {
                dialogInterface.dismiss();
                dialog = null;
              },
              R.string.password,
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
      );
      ((NewYesNoWithInputDialog)dialog).setButtonTexts(getString(R.string.validate),getString(R.string.cancel));
      dialog.show();
    }
    }


  /**
   * The presenter is created in onStart's first-time setup; its result comes back through
   * handleForgotPassword or handleForgotPasswordFailed.
   */
  void onForgotPassword(){
    mForgotPasswordPresenter.requestReset(mUser);
  }


  /**
   * Methode exécutée à chaque fois que le fragment est affiché.
   * Affiche l'utilisateur et définit les listeners des boutons.
   */
  @Override
  public void onStart() {
    super.onStart();
    Context ctx = getContext();
    if (ctx == null) {
      return;
    }
    if (getViews() == null) return;

    // When this check fails, the second checkAuth variant decides whether the user is sent to the
    // dashboard.
    if (checkAuth()) {
      showLoader();
      displayUser();
      if(!mIsInit) {
        // Observed with the fragment as lifecycle owner, and registered only once; each non-null
        // update redraws the avatar from its family mode.
        mDashboardViewModel.getData(ctx,this).observe(this, newData -> {
          if (newData != null) {
            displayAvatar(newData.getFamilyMode());
          }
        });
        mForgotPasswordPresenter = new ForgotPasswordPresenter(getContext(),this);
        initPasswordsTextViews();
        mIsInit=true;
      } else {
        // On later starts, asks the user view model for the driver again; the result reaches the
        // screen through onUserChange.
        mUserViewModel.getDriverValue(true);
      }
      // Dans le cas où l'utilisation est connecté

      getViews().editButton.setOnClickListener(view -> safeNavigateTo(AccountFragmentDirections.actionToDialogEditUserName(),this));
      getViews().saveButton.setOnClickListener(view -> onWantUpdatePassword());

      getViews().deleteButton.setOnClickListener(view ->   onDeleteAccountClick());


      getViews().avatar.setOnClickListener(view ->
              safeNavigateTo(AccountFragmentDirections.actionAccountFragmentToModeFirstChoiceFragment(),this)
      );
      getViews().forgotPasswordButton.setOnClickListener(view -> onForgotPassword());


    } else if (checkAuth(true,true)) {
      // On renvoie l'utilisateur au dashboard
      safeNavigateTo(GlobalDirections.actionGlobalDashboardFragment(),this);

    }
  }

  /**
   * A user update that arrives while a password change is pending is treated as that change
   * succeeding.
   */
  @Override
  protected void onUserChange() {
    super.onUserChange();
    if(mPasswordChangePending){
      handlePwdChanged();
    }
    displayUser();
  }

  /**
   * Appelé une fois que la vue du fragment a  été créée, de manière à initialiser
   * la barre d'outils et le retour arrière.
   *
   * @param view             La vue "inflated" qui correspond au fichier xml du layout associé
   * @param savedInstanceState Non utilisé
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getViews() == null) return;
    getViews().toolbarContainer.getRoot().setTitleRes(R.string.menu_item_my_account, this);

    // Back press pops this fragment off the navigation stack.
    onBackPress(this,()->popBack(this));
  }

  /**
   * The empty click listener consumes taps, so controls under the loader don't react while a
   * request runs.
   */
  void showLoader() {
    if (getViews() == null) return;
    getViews().mainLoader.setVisibility(View.VISIBLE);
    getViews().mainLoader.setOnClickListener(view -> {
      // Intercepte les clics pendant le chargement
    });
  }
}
