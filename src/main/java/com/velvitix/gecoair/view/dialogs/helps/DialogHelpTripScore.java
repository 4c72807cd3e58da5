/*
 * Help dialog for the trip score, built like the pollutant scale one: its layout goes into the
 * base dialog's extra content area, and a backdrop tap, a content tap or the OK button dismisses
 * it.
 */
package com.velvitix.gecoair.view.dialogs.helps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ViewHelpTripScoreBinding;
import com.velvitix.gecoair.view.dialogs.MessageDialogFragment;

public class DialogHelpTripScore extends MessageDialogFragment
{
	ViewHelpTripScoreBinding binding7;

	/**
	 * Matches the secondary button's callback shape; the dialog and button index it receives are
	 * ignored.
	 */
	private void onOkClicked(DialogFragment dialog, int which)
	{
		dismiss();
	}

	private void dismissDialog(View view)
	{
		dismiss();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitleRes(R.string.trip_score_help_title);
		// The title is set even when no context is available; everything else waits on one.
		if(getContext() != null)
		{
			binding7 = ViewHelpTripScoreBinding.inflate(LayoutInflater.from(getContext()), binding.additionalContent, false);
			addContentView(binding7.getRoot());

			setDismissOnOutsideTouch(true);
			binding.getRoot().setOnClickListener(clicked -> dismiss());

			binding7.content.setOnClickListener(this::dismissDialog);

			setSecondaryButton(R.string.ok, this::onOkClicked);
		}
	}
}
