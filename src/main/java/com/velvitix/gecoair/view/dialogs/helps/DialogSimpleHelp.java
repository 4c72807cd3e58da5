/*
 * Generic help dialog whose title and HTML message both come from string resource ids in the
 * navigation arguments, read through DialogSimpleHelpArgs before anything is shown.
 */
package com.velvitix.gecoair.view.dialogs.helps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.HelpContentBinding;
import com.velvitix.gecoair.view.dialogs.MessageDialogFragment;

public class DialogSimpleHelp extends MessageDialogFragment
{
	HelpContentBinding binding8;

	private void onOkClicked(DialogFragment dialog, int which)
	{
		dismiss();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Throws IllegalArgumentException if either id is absent from the arguments, so callers
		// must always pass both.
		DialogSimpleHelpArgs params = DialogSimpleHelpArgs.fromBundle(getArguments());
		setTitleRes(params.getTitleRes());
		if(getContext() != null)
		{
			binding8 = HelpContentBinding.inflate(LayoutInflater.from(getContext()), binding.additionalContent, false);
			addContentView(binding8.getRoot());
			binding8.contentView.setHtmlStringRes(params.getMessageRes());
		}
		// Unlike the other help dialogs, outside-touch dismissal and the OK button are set up even
		// when the context was null.
		setDismissOnOutsideTouch(true);
		binding.getRoot().setOnClickListener(clicked -> dismiss());
		setSecondaryButton(R.string.ok, this::onOkClicked);
	}
}
