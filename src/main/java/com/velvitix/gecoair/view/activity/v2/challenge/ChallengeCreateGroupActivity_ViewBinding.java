/*
 * Connects ChallengeCreateGroupActivity's view fields to the views of its layout and releases them
 * again. The constructor looks up each view by id under a root view and writes it straight into
 * the activity's package-private fields. unbind clears those fields. The lookups need the layout
 * already set on the activity, since every view is required.
 */
package com.velvitix.gecoair.view.activity.v2.challenge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class ChallengeCreateGroupActivity_ViewBinding implements Unbinder {
  private ChallengeCreateGroupActivity target;

  public ChallengeCreateGroupActivity_ViewBinding(ChallengeCreateGroupActivity target) {
    // With no root given, the search starts at the window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeCreateGroupActivity_ViewBinding(ChallengeCreateGroupActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id makes ButterKnife's Utils throw with the quoted field
    // name in the message. The typed variant also checks the view's class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoader = Utils.findRequiredView(source, R.id.main_loader, "field 'mLoader'");
    target.mBtCreate = Utils.findRequiredView(source, R.id.bt_create, "field 'mBtCreate'");
    target.mCompanyChoiceContainer = Utils.findRequiredView(source, R.id.company_container, "field 'mCompanyChoiceContainer'");
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_challenge_types, "field 'mSpinnerType'", Spinner.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mGroupName'", EditText.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyName'", EditText.class);
    target.mCompanyPostalCode = Utils.findRequiredViewAsType(source, R.id.et_company_postalcode, "field 'mCompanyPostalCode'", EditText.class);
    target.mCompanyAdmin = Utils.findRequiredViewAsType(source, R.id.et_company_admin, "field 'mCompanyAdmin'", EditText.class);
    target.mCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'mCompanyPhone'", EditText.class);
    target.mSpinnerCompanySize = Utils.findRequiredViewAsType(source, R.id.spinner_company_size, "field 'mSpinnerCompanySize'", Spinner.class);
    target.mSpinnerCompanyMetropole = Utils.findRequiredViewAsType(source, R.id.spinner_company_metropole, "field 'mSpinnerCompanyMetropole'", Spinner.class);
    target.mGroupPic = Utils.findRequiredViewAsType(source, R.id.group_picture, "field 'mGroupPic'", ImageView.class);
    target.mEditGroupPic = Utils.findRequiredView(source, R.id.bt_edit_pic, "field 'mEditGroupPic'");
  }

  @Override
  public void unbind() {
    ChallengeCreateGroupActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, including the container
    // and both spinners of the company form.
    target.mToolbar = null;
    target.mLoader = null;
    target.mBtCreate = null;
    target.mCompanyChoiceContainer = null;
    target.mSpinnerType = null;
    target.mGroupName = null;
    target.mCompanyName = null;
    target.mCompanyPostalCode = null;
    target.mCompanyAdmin = null;
    target.mCompanyPhone = null;
    target.mSpinnerCompanySize = null;
    target.mSpinnerCompanyMetropole = null;
    target.mGroupPic = null;
    target.mEditGroupPic = null;
  }
}
