/*
 * Builds a form that creates either a friend group or a pro (company) group, with an optional
 * picture. The type spinner sets mChoice, which decides which fields show and which validator runs
 * when the create button is pressed. A passing form goes to GroupCreationPresenter, and its
 * success callback closes the activity with RESULT_OK. Picture picking is delegated to
 * ImagePickerHelper through the ImagePickerHost methods, and the saved picture's name is sent
 * along with the group. showLoader and hideLoader toggle the loader and the create button together
 * around every asynchronous step.
 */
package com.velvitix.gecoair.view.activity.v2.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.presenter.GroupCreationCallback;
import com.velvitix.gecoair.presenter.GroupCreationPresenter;
import com.velvitix.gecoair.util.ImageFiles;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.fragment.challenges.StringSpinnerAdapter;
import com.velvitix.gecoair.view.prompts.ImagePickerHelper;
import com.velvitix.gecoair.view.prompts.ImagePickerHost;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.File;
import java.util.List;

public class ChallengeCreateGroupActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, GroupCreationCallback, ImagePickerHost, NetworkErrorHandler {
    /**
     * These values double as positions in the challenge_creation_type spinner, since
     * onItemSelected compares the selected position against them directly.
     */
    private static final int CHOICE_NONE = 0;
    private static final int CHOICE_FRIEND = 1;
    private static final int CHOICE_PRO = 2;

    /**
     * Bundle key under which pictureOutput survives activity recreation.
     */
    private final static String EXTRA_FILENAME = ".EXTRA_FILENAME";

    /* -- Fields -- */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_loader)
    View mLoader;
    @BindView(R.id.bt_create)
    View mBtCreate;
    @BindView(R.id.company_container)
    View mCompanyChoiceContainer;
    @BindView(R.id.spinner_challenge_types)
    Spinner mSpinnerType;
    @BindView(R.id.et_group_name)
    EditText mGroupName;

    @BindView(R.id.et_company_name)
    EditText mCompanyName;
    @BindView(R.id.et_company_postalcode)
    EditText mCompanyPostalCode;
    @BindView(R.id.et_company_admin)
    EditText mCompanyAdmin;
    @BindView(R.id.et_company_phone)
    EditText mCompanyPhone;
    @BindView(R.id.spinner_company_size)
    Spinner mSpinnerCompanySize;
    @BindView(R.id.spinner_company_metropole)
    Spinner mSpinnerCompanyMetropole;

    @BindView(R.id.group_picture)
    ImageView mGroupPic;
    @BindView(R.id.bt_edit_pic)
    View mEditGroupPic;

    private GroupCreationPresenter mCreationPresenter;
    private int mChoice = CHOICE_NONE;
    /**
     * Index of the selected company size row, sent as is to addProGroup; the metropole, by
     * contrast, is kept as the row's label text.
     */
    private int mCompanySize = 0;
    private String mCompanyMetropole = "";

    /**
     * Name of the last picture that onImage could display; it stays null when no picture is picked
     * and is passed unchanged to the presenter.
     */
    private String mGroupPicName = null;

    /* Form validation: group name */
    class CreateFriendGroupFormValidator {
        @NotEmpty(messageResId = R.string.challenge_form_error)
        private EditText name;
        private Validator validator;

        CreateFriendGroupFormValidator(EditText groupName, Validator.ValidationListener listener) {
            name = groupName;
            validator = new Validator(this);
            validator.setValidationListener(listener);
        }

        void validate() {
            validator.validate();
        }
    }

    /**
     * On success the loader stays on until the presenter reports success or a network error; on
     * failure onUpdateFailed hides it and marks the fields.
     */
    private void checkFriendGroup() {
        new CreateFriendGroupFormValidator(mGroupName, new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                showLoader();
                mCreationPresenter.addFriendGroup(ChallengeCreateGroupActivity.this, mGroupName.getText().toString(),
                        mGroupPicName);
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                onUpdateFailed(errors);
            }
        }).validate();
    }

    /* Form validation: name and phone */
    class CreateProGroupFormValidator {
        @NotEmpty(messageResId = R.string.challenge_form_error)
        private EditText name;

        @NotEmpty(messageResId = R.string.challenge_form_error)
        private EditText phoneNumber;

        private Validator validator;

        CreateProGroupFormValidator(EditText groupName, EditText phone,
                Validator.ValidationListener listener) {
            phoneNumber = phone;
            name = groupName;
            validator = new Validator(this);
            validator.setValidationListener(listener);
        }

        void validate() {
            validator.validate();
        }
    }

    /**
     * On success every company field is sent, plus the size index, the metropole label and the
     * picture name, which may be null.
     */
    private void checkProGroup() {
        new CreateProGroupFormValidator(mCompanyName, mCompanyPhone, new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                showLoader();
                mCreationPresenter.addProGroup(ChallengeCreateGroupActivity.this, mCompanyName.getText().toString(),
                        mCompanySize, mCompanyPostalCode.getText().toString(), mCompanyMetropole,
                        mCompanyAdmin.getText().toString(), mCompanyPhone.getText().toString(), mGroupPicName);

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                onUpdateFailed(errors);
            }
        }).validate();
    }

    public void handleCreationSuccess() {
        hideLoader();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses the supplied bitmap, or loads one from the named file when none is given. The name is
     * recorded only when some bitmap is available, so a failed load keeps the previous picture and
     * name. The loader is hidden in both cases.
     */
    public void onImage(Bitmap received, String name, Context context) {
        Bitmap bitmap;
        if (received != null)
            bitmap = received;
        else
            bitmap = getBitmap(name);

        if (bitmap != null) {
            mGroupPic.setImageBitmap(bitmap);
            mGroupPicName = name;
        }
        hideLoader();
    }

    /**
     * Shows the image at once and turns the loader on; it stays visible until a later hideLoader
     * call, such as the one in onImage.
     */
    public void onImagePreview(Bitmap bitmap) {
        showLoader();
        mGroupPic.setImageBitmap(bitmap);
    }

    /**
     * Only hides the loader; no message is shown on this path.
     */
    public void handleNetworkError(Context context, NetworkError networkErrorCode, String function) {
        hideLoader();
    }

    public void handleNetworkError(NetworkError networkError, String function) {
    }

    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    /* -- Methods -- */

    private void hideLoader() {
        // The create button is re-enabled only once a group type is chosen, so in the no-choice
        // state it stays disabled even after loading ends.
        if (mChoice != CHOICE_NONE){
            mBtCreate.setEnabled(true);
        }
        mLoader.setVisibility(View.GONE);
    }

    /**
     * Each error goes onto its EditText through setError, or becomes a toast when the invalid view
     * is not a text field.
     */
    private void onUpdateFailed(List<ValidationError> errors) {
        hideLoader();
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(ChallengeCreateGroupActivity.this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                FeedbackHelper.showToast(ChallengeCreateGroupActivity.this, message);
            }
        }
    }

    private void onWantCreateGroup() {
        // The loader is shown before validation starts; the failure path of both validators goes
        // through onUpdateFailed, which hides it again.
        showLoader();

        switch (mChoice) {
            case CHOICE_FRIEND :
                checkFriendGroup();
                break;
            case CHOICE_PRO :
                checkProGroup();
                break;
        }
    }

    private void showLoader() {
        mBtCreate.setEnabled(false);
        mLoader.setVisibility(View.VISIBLE);
    }

    /* -- Main choice related -- */

    void onFriendMainChoice() {
        // Each mode method sets the company block, the name field and the create button together;
        // friend mode shows only the group name field.
        mCompanyChoiceContainer.setVisibility(View.GONE);
        mGroupName.setVisibility(View.VISIBLE);
        mBtCreate.setEnabled(true);
    }

    void onNoMainChoice() {
        // With no type chosen, neither form part is visible and creation is disabled.
        mCompanyChoiceContainer.setVisibility(View.GONE);
        mGroupName.setVisibility(View.GONE);
        mBtCreate.setEnabled(false);
    }

    void onProMainChoice() {
        // Pro mode swaps the group name field for the company container.
        mCompanyChoiceContainer.setVisibility(View.VISIBLE);
        mGroupName.setVisibility(View.GONE);
        mBtCreate.setEnabled(true);
    }

    /* -- Lifecycle -- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // All three spinners share this activity as listener; onItemSelected tells them apart by
        // the parent view.
        StringSpinnerAdapter adapter = StringSpinnerAdapter.createFromResource(this, R.array.challenge_creation_type);
        mSpinnerType.setAdapter(adapter);
        mSpinnerType.setOnItemSelectedListener(this);

        StringSpinnerAdapter sizeAdapter = StringSpinnerAdapter.createFromResource(this, R.array.challenge_company_size);
        mSpinnerCompanySize.setAdapter(sizeAdapter);
        mSpinnerCompanySize.setOnItemSelectedListener(this);

        StringSpinnerAdapter metroAdapter = StringSpinnerAdapter.createFromResource(this,
                R.array.challenge_metropole_names);
        mSpinnerCompanyMetropole.setAdapter(metroAdapter);
        mSpinnerCompanyMetropole.setOnItemSelectedListener(this);

        mBtCreate.setOnClickListener((View v) -> {
            onWantCreateGroup();
        });

        mEditGroupPic.setOnClickListener((View v) -> {
            dispatchTakePictureIntent(this);
        });

        // Restoring the file reference keeps getPictureOutput from creating the picture file again
        // after recreation, which would delete a photo the camera already wrote there.
        if (savedInstanceState != null) {
            pictureOutput = (File) savedInstanceState.getSerializable(EXTRA_FILENAME);
        }
    }

    /**
     * Used only by getPictureOutput(AppCompatActivity), and kept apart from pictureOutput.
     */
    File output = null;
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves pictureOutput, which may be null, so that onCreate can restore it.
        outState.putSerializable(EXTRA_FILENAME, pictureOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is forwarded to the picker helper.
        handlePictureResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Showing the loader, reapplying the current mode and hiding the loader again makes the
        // form and button match mChoice each time the activity becomes visible; hideLoader enables
        // the button only if a type is chosen.
        showLoader();

        // The presenter is created once and kept across stops and starts.
        if (mCreationPresenter == null) {
            mCreationPresenter = new GroupCreationPresenter(this);
        }
        switch (mChoice) {
            case CHOICE_NONE :
                onNoMainChoice();
                break;
            case CHOICE_FRIEND :
                onFriendMainChoice();
                break;
            case CHOICE_PRO :
                onProMainChoice();
                break;
        }
        hideLoader();

    }

    /* -- Listeners/Observers -- */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On the type spinner, row 0 or any row other than the two types puts the selection back
        // on mChoice, so once a type is picked the form cannot return to the empty state. Example:
        // with mChoice 2, picking row 0 calls setSelection(2, false).
        if (parent.equals(mSpinnerType)) {
            switch (position) {
                default :
                    mSpinnerType.setSelection(mChoice, false);
                    break;
                case CHOICE_FRIEND :
                    mChoice = position;
                    onFriendMainChoice();
                    break;
                case CHOICE_PRO :
                    mChoice = position;
                    onProMainChoice();
                    break;

            }
        } else if (parent.equals(mSpinnerCompanySize)) {
            // Stores the row index, not its label.
            mCompanySize = position;
        } else if (parent.equals(mSpinnerCompanyMetropole)) {
            // The cast expects the metropole adapter to hold strings.
            mCompanyMetropole = (String) mSpinnerCompanyMetropole.getItemAtPosition(position);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    protected int getLayoutRes() {
        return R.layout.activity_create_challenge_group;
    }

    public File getPictureOutput(AppCompatActivity activity) {
        // Creates the cache file named by getSelectPictureName on the first call and returns that
        // same file on later calls.
        if (output == null)
            output = ImageFiles.getCacheFile(activity, getSelectPictureName());

        return output;
    }

    private File pictureOutput;

    @Override
    public File getPictureOutput(Context context) {
        // Created once: getPictureFile deletes the file at that name, the camera's photo included.
        if (pictureOutput == null)
            pictureOutput = ImagePickerHelper.getPictureFile(this, context);
        return pictureOutput;
    }

    @Override
    public Uri getPictureOutputUri(Context context) {
        // The URI is built by the helper, which receives this activity as host.
        return ImagePickerHelper.getPictureUri(this, context);
    }

    public void dispatchTakePictureIntent(AppCompatActivity activity) {
        // Starts the image chooser; its result comes back through onActivityResult.
        ImagePickerHelper.startImageChooser(this, activity);
    }

    public void dispatchTakePictureIntent(Fragment fragment) {
        ImagePickerHelper.startImageChooserFromFragment(this, fragment);
    }

    public void handlePictureResult(Context context, int requestCode, int resultCode, Intent data) {
        ImagePickerHelper.handleImageResult(this, context, requestCode, resultCode, data);
    }

    @Override
    public void onImageReceived(Context context, Bitmap bitmap) {
        // Hands the bitmap to the helper to preview and save, with this activity as host.
        ImagePickerHelper.previewAndSaveImage(this, context, bitmap);
    }

    @Override
    public void onImageCancel() {
        ImagePickerHelper.onImageCancel(this);
    }

    public Bitmap getBitmap(String filename) {
        // Loads a bitmap by file name through the helper; onImage falls back to it when no bitmap
        // is supplied.
        return ImagePickerHelper.loadBitmap(this, filename);
    }

    @Override
    public String getSelectPictureName() {
        // Fixed file name for the group picture, also used for the cache file in
        // getPictureOutput(AppCompatActivity).
        return "challenge_group.jpg";
    }

    @Override
    public int getSelectPictureRequestCode() {
        // Fixed request code exposed to the picker helper through ImagePickerHost.
        return 1029;
    }
}
