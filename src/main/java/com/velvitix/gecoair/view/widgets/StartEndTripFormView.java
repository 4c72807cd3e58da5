/*
 * Form with start and end address fields that suggest places as the user types and can be filled
 * with the device's current address. The constructor inflates the layout, so the address getters
 * and setters work at once. setup then creates the Places client, gives each field a suggestion
 * adapter, and wires the two current-location buttons and the end field's keyboard action. A
 * button tap goes through fillCurrentLocation and requestCurrentPlace, which ask the Places API
 * for the current place and write the address of the first likelihood into the field.
 */
package com.velvitix.gecoair.view.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import common.android.toolkit.ui.view.KeyboardHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.velvitix.gecoair.binding.ViewStartEndTripFormBinding;
import com.velvitix.gecoair.view.fragment.weather.PlacesSuggestionAdapter;

import java.util.Collections;
import java.util.List;

public class StartEndTripFormView extends FrameLayout
{

	/**
	 * Receives the address found for the current place.
	 */
	private interface AddressCallback
	{
		void onAddress(String address);
	}

	ViewStartEndTripFormBinding binding;

	PlacesSuggestionAdapter startAdapter;
	PlacesSuggestionAdapter endAdapter;

	PlacesClient placesClient;
	FragmentManager fragmentManager;

	public StartEndTripFormView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	private void onUseCurrentStart(Context context, View clickedButton)
	{
		// The application context is what the permission check later runs against.
		Context app = context.getApplicationContext();
		fillCurrentLocation(app, binding.startAddress);
	}

	private void onUseCurrentEnd(Context context, View clickedButton)
	{
		Context app = context.getApplicationContext();
		fillCurrentLocation(app, binding.endAddress);
	}

	void fillCurrentLocation(Context context, AutoCompleteTextView target)
	{
		// The callback writes the address straight into the field with setText.
		requestCurrentPlace(context, target::setText);
	}

	void requestCurrentPlace(Context context, AddressCallback callback)
	{
		// Only the address field is requested for the current place.
		List<Place.Field> fieldList = Collections.singletonList(
				Place.Field.ADDRESS);
		FindCurrentPlaceRequest request =
				FindCurrentPlaceRequest.newInstance(fieldList);

		// Without fine location permission the method returns with no request, no callback and no
		// log.
		if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED)
		{
			Task<FindCurrentPlaceResponse> placeResponse =
					placesClient.findCurrentPlace(request);
			// Task completion listeners added without an executor run on the main thread, so the
			// callback can update views.
			placeResponse.addOnCompleteListener(task ->
			{
				if (task.isSuccessful())
				{
					FindCurrentPlaceResponse response = task.getResult();
					// An empty likelihood list is only logged; the field keeps its text.
					if (response.getPlaceLikelihoods().size() > 0)
					{
						// The first likelihood in the response is taken as the current place.
						PlaceLikelihood placeLikelihood =
								response.getPlaceLikelihoods()
										.get(0);
						String address =
								placeLikelihood.getPlace().getAddress();

						callback.onAddress(address);
					}
					else
					{
						Log.e(StartEndTripFormView.class.getSimpleName(), "Place not found: no result");
					}
				}
				else
				{
					Exception exception = task.getException();
					// Only ApiException failures are logged, with their status code; other
					// failures are not logged.
					if (exception instanceof ApiException)
					{
						ApiException apiException =
								(ApiException) exception;
						Log.e(StartEndTripFormView.class.getSimpleName(), "Place not found: " + apiException.getStatusCode());
					}
				}
			});
		}
	}

	void initView(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = ViewStartEndTripFormBinding.inflate(inflater, this, false);
		View root = binding.getRoot();
		addView(root);
	}

	public String getEndAddress()
	{
		return binding.endAddress.getText().toString();
	}

	public String getStartAddress()
	{
		return binding.startAddress.getText().toString();
	}

	public void setup(Context context, FragmentManager fragmentManager) {

		// Places.createClient requires Places to be initialised beforehand.
		placesClient = Places.createClient(context);
		this.fragmentManager = fragmentManager;

		// Each field gets its own adapter, and both share the one client.
		startAdapter = new PlacesSuggestionAdapter(context, placesClient);
		endAdapter = new PlacesSuggestionAdapter(context, placesClient);

		binding.startAddress.setAdapter(startAdapter);
		binding.endAddress.setAdapter(endAdapter);

		binding.startAddressHere.setOnClickListener(i -> onUseCurrentStart(context, i));
		binding.endAddressHere.setOnClickListener(i -> onUseCurrentEnd(context, i));

		binding.endAddress.setOnEditorActionListener((v, actionId, event) -> {
			// The Next key on the end field hides the keyboard and consumes the action instead of
			// moving focus.
			if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
				KeyboardHelper.hideKeyboard(v);
				return true;
			}
			return false;
		});
	}

	public void setEndAddress(String endAddress)
	{
		// null clears the field, so getEndAddress then returns an empty string.
		if (endAddress == null)
		{
			binding.endAddress.setText("");
			return;
		}
		binding.endAddress.setText(endAddress);
	}

	public void setStartAddress(String startAddress)
	{
		if (startAddress == null)
		{
			binding.startAddress.setText("");
			return;
		}
		binding.startAddress.setText(startAddress);
	}
}
