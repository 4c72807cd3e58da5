/*
 * Shows a help dialog on top of the base message dialog that explains the ATMO index. A separate
 * layout is inflated into the base dialog's extra content area. A tap on the backdrop or on that
 * content closes the dialog, and its button opens the index web page in whatever app handles
 * ACTION_VIEW for web addresses.
 */
package com.velvitix.gecoair.view.dialogs.helps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AtmoIndexViewBinding;
import com.velvitix.gecoair.view.dialogs.MessageDialogFragment;

public class DialogATMOIndex extends MessageDialogFragment
{
	AtmoIndexViewBinding binding5;

	private void openAtmoWebsite(View view)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://atmo-france.org/lindice-atmo/"));
		startActivity(intent);
	}

	private void dismissDialog(View view)
	{
		dismiss();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitleRes(R.string.air_quality_atmo_indexes_title);
		if(getContext() != null)
		{
			// Inflated with attachToRoot false so the parent only supplies layout parameters;
			// addContentView then places the view in the dialog.
			binding5 = AtmoIndexViewBinding.inflate(LayoutInflater.from(getContext()), binding.additionalContent, false);
			addContentView(binding5.getRoot());

			setDismissOnOutsideTouch(true);
			binding.getRoot().setOnClickListener(clicked -> dismiss());

			binding5.content.setOnClickListener(this::dismissDialog);
			binding5.moreButton.setOnClickListener(this::openAtmoWebsite);
		}
	}
}
