/*
 * A scrolling form that collects a vehicle name, a registration and an owner name, checks with
 * Saripaar that the registration and owner fields are not empty, and passes all three strings to a
 * listener. The search button and the keyboard's search action on the owner field both go through
 * onWantSearchVehicle, which hides the keyboard and then validates. Validation errors appear on
 * the field itself when it is an EditText, or as a toast otherwise. A second button asks the
 * listener to switch to the search without a registration, and an info icon opens an explanatory
 * dialog. Listener callbacks are skipped while no listener is set.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AddArgusVehicleViewBinding;
import com.velvitix.gecoair.view.dialogs.DialogHelper;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import common.android.toolkit.ui.view.KeyboardHelper;

public class AddArgusVehicleView extends NestedScrollView {
    AddArgusVehicleViewBinding mBinding;
    AddArgusVehicleListener mListener;

    public AddArgusVehicleView(Context context) {
        super(context);
    }

    private void onClickSearchWithoutImmat() {
        if (mListener != null) {
            mListener.onClickSearchWithoutImmat();
        }
    }

    /**
     * Each error is routed on its own: an EditText gets setError so the message shows on that
     * field, and any other view falls back to a toast, so several non-EditText errors give several
     * toasts.
     */
    private void onSearchFailed(List<ValidationError> errors) {
        Context context = getContext();
        if (context == null) return;

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(context);
            if (view instanceof EditText) { //Show error on view
                EditText editText = (EditText) view;
                editText.setError(message);
            } else {
                FeedbackHelper.showToast(context, message);
            }
        }
    }

    protected void onClickInfo() {
        Context context = getContext();
        if (context == null) return;
        DialogHelper.showYesDialog(context, context.getString(R.string.argus_dialog_title), context.getString(R.string.argus_dialog_message));
    }

    @Override
    protected void onFinishInflate() {
        // mBinding is assigned only here, once the XML children exist; onWantSearchVehicle and the
        // click handlers read it, so they only work after inflation has finished.
        super.onFinishInflate();
        //Bind XML
        mBinding = AddArgusVehicleViewBinding.bind(this);

        //UI
        mBinding.etVehicleOwner.setOnEditorActionListener((view, actionId, event) -> {
            // Returning true consumes the search action so the keyboard does not handle it again;
            // any other action returns false and keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onWantSearchVehicle();
                return true;
            }

            return false;
        });

        mBinding.info.setOnClickListener(view -> onClickInfo());

        //Search
        mBinding.btSearch.setOnClickListener(view -> onWantSearchVehicle());
        mBinding.btSearchWithoutImmatriculation.setOnClickListener(view -> onClickSearchWithoutImmat());
    }

    void onWantSearchVehicle() {
        KeyboardHelper.hideKeyboard(this);
        // A new validator is built for every attempt and bound to the current fields. The vehicle
        // name is passed on but never validated, so it may be an empty string.
        new SearchFormValidator(mBinding.etVehicleImmatriculation, mBinding.etVehicleOwner, new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // With no listener set, a successful validation does nothing.
                if (mListener == null) return;
                mListener.searchVehicle(mBinding.etVehicleName.getText().toString(), mBinding.etVehicleImmatriculation.getText().toString(), mBinding.etVehicleOwner.getText().toString());
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                onSearchFailed(errors);
            }
        }).validate();
    }

    public void setListener(AddArgusVehicleListener listener) {
        mListener = listener;
    }

    public AddArgusVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddArgusVehicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //<editor-fold desc="Form">
    private static class SearchFormValidator {
        private Validator validator;

        @NotEmpty(messageResId = R.string.challenge_form_error)
        private EditText immatriculation;
        @NotEmpty(messageResId = R.string.challenge_form_error)
        private EditText ownerNameStart;

        SearchFormValidator(EditText immatriculation, EditText ownerNameStart, Validator.ValidationListener listener) {
            this.immatriculation = immatriculation;
            this.ownerNameStart = ownerNameStart;
            validator = new Validator(this);
            validator.setValidationListener(listener);
        }

        void validate() {
            validator.validate();
        }
    }
    //</editor-fold>

    public interface AddArgusVehicleListener {
        void onClickSearchWithoutImmat();

        /**
         * customerName receives the text of the owner field.
         */
        void searchVehicle(String vehicleName, String vehicleImmatriculation, String customerName);
    }
}
