/*
 * A holder for group rows whose only constructor passes null to the base holder constructor.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;

public class ChallengeSelectGroupAdapter$ChallengeGroupItem extends
SimpleBaseAdapter.BaseItemHolder<ChallengeGroup> {

	//region Constructors
	protected ChallengeSelectGroupAdapter$ChallengeGroupItem() {
		super(null);
	}
	//endregion
}
