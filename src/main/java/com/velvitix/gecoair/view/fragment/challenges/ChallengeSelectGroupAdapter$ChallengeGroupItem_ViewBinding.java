/*
 * Binds the group item holder: the base holder binding runs first, then the required name view is
 * looked up by id as a TextView.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter$BaseItemHolder_ViewBinding;

public class ChallengeSelectGroupAdapter$ChallengeGroupItem_ViewBinding extends
	SimpleBaseAdapter$BaseItemHolder_ViewBinding {

	public ChallengeSelectGroupAdapter$ChallengeGroupItem_ViewBinding(
		ChallengeSelectGroupAdapter$ChallengeGroupItem target, View source) {
		super(target, source);
		TextView mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		throw null;
	}

}
