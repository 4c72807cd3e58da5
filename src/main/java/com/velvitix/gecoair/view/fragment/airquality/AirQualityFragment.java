/*
 * Shows air quality reports in a swipeable pager with dot tabs, fed by a view model obtained from
 * the hosting activity. On the first ready call it creates the adapter, observes the daily and
 * per-city LiveData and starts the per-city load; later calls reuse the adapter and its items.
 * Each daily update rebuilds the today and tomorrow cards, then onData sets the loader, the retry
 * panel and the dots and restores the remembered page. The city label is shared state, set from
 * the today report or by reverse geocoding, and is used on placeholder cards.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.AirQualityItem;
import com.velvitix.gecoair.binding.AirQualityBinding;
import com.velvitix.gecoair.util.LocationUtils;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirQualityFragment extends WidgetFragment<AirQualityBinding>
{
	private AirQualityViewModel viewModel;

	AirQualityListAdapter adapter;
	/**
	 * -1 means no page has been chosen yet; onFragmentReady then takes 0 when showToday is true
	 * and 1 otherwise, and later swipes overwrite the value, so a swiped page survives view
	 * recreation.
	 */
	int currentPage = -1;
	private TabLayoutMediator mediator;
	/**
	 * Stays null until a today report or a geocoded locality provides a name.
	 */
	String city = null;

	private void onRetryClick(Context context, View view)
	{
		// Retries from the last known location. The first load comes from the activity.
		viewModel.loadAirQuality(context, null);
	}

	@Override
	public AirQualityBinding initView(LayoutInflater inflater, ViewGroup container)
	{
		return AirQualityBinding.inflate(inflater, container, false);
	}

	@Override
	protected WIDGET getRelatedWidget()
	{
		return WIDGET.AIR_QUALITY;
	}

	protected void openMoreLink()
	{
		String url = getString(R.string.air_quality_more_link);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	AirQualityItem toItem(AirQualityViewModel.AirQualityDisplay display)
	{
		// Passes null through, so empty city slots in the grouped rows stay null.
		if(display == null)
			return null;
		return AirQualityItem.fromDisplay(display, city);
	}

	void showAirQualities(List<AirQualityViewModel.AirQualityDisplay> payload)
	{
		if (payload == null)
			return;

		// Show airqualities for today and tomorrow
		if (payload.size() == 3)
		{
			// Reached only when the list holds exactly three entries: index 0 is skipped, 1 is
			// today and 2 is tomorrow. Any other size, empty included, clears the adapter so that
			// onData shows the retry panel.
			AirQualityViewModel.AirQualityDisplay todayPayload = payload.get(1);
			AirQualityViewModel.AirQualityDisplay tomorrowPayload = payload.get(2);

			List<AirQualityItem> dailyRows = new ArrayList<>();
			// A missing day still gets a placeholder card with the last known city, so the pager
			// keeps two pages.
			if (todayPayload != null)
			{
				city = todayPayload.getCity();
				dailyRows.add(toItem(todayPayload));
			}
			else
				dailyRows.add(AirQualityItem.placeholder(city));

			if (tomorrowPayload != null)
				dailyRows.add(toItem(tomorrowPayload));
			else
				dailyRows.add(AirQualityItem.placeholder(city));

			adapter.setItems(dailyRows);
		}
		else
		{
			adapter.setItems(new ArrayList<>());
		}

		onData(false);
	}

	void showAllCityAirQualities(List<List<AirQualityViewModel.AirQualityDisplay>> payload)
	{
		if (payload == null)
			return;

		// Show airqualities for all cities
		List<AirQualityViewModel.AirQualityDisplay> cityPayload0 = payload.get(0);
		List<AirQualityViewModel.AirQualityDisplay> cityPayload1 = payload.get(1);
		List<AirQualityViewModel.AirQualityDisplay> cityPayload2 = payload.get(2);
		List<AirQualityViewModel.AirQualityDisplay> cityPayload3 = payload.get(3);

		// Builds two rows of four slots: row 0 from index 1 and row 1 from index 2 of each city's
		// list, and a null city list leaves its slots null. The payload needs at least four lists,
		// and each non-null list at least three entries, or get throws IndexOutOfBoundsException.
		List<AirQualityItem> now = new ArrayList<>(Arrays.<AirQualityItem>asList(null, null, null, null));
		List<AirQualityItem> hour = new ArrayList<>(Arrays.<AirQualityItem>asList(null, null, null, null));

		// for each city and each column add the displays
		if (cityPayload0 != null)
		{
			now.set(0, toItem(cityPayload0.get(1)));
			hour.set(0, toItem(cityPayload0.get(2)));
		}
		if (cityPayload1 != null)
		{
			now.set(1, toItem(cityPayload1.get(1)));
			hour.set(1, toItem(cityPayload1.get(2)));
		}
		if (cityPayload2 != null)
		{
			now.set(2, toItem(cityPayload2.get(1)));
			hour.set(2, toItem(cityPayload2.get(2)));
		}
		if (cityPayload3 != null)
		{
			now.set(3, toItem(cityPayload3.get(1)));
			hour.set(3, toItem(cityPayload3.get(2)));
		}
		List<List<AirQualityItem>> cityRows = new ArrayList<>();
		cityRows.add(now);
		cityRows.add(hour);

		// Unlike showAirQualities, this does not call onData, so the loader and the dots are left
		// as they are.
		adapter.setGroups(cityRows);
	}

	protected void openIndexHelp()
	{
		safeNavigateTo(AirQualityFragmentDirections.actionToDialogAtmoIndex(), this);
	}

	protected void openScaleHelp()
	{
		safeNavigateTo(AirQualityFragmentDirections.actionToPhysicalActivity(), this);
	}

	protected void requestLocation()
	{
		AppActivity activity = getAppActivity();
		if(activity == null)
			return;

		Location location = activity.getLastLocation();
		if(location != null)
			LocationUtils.reverseGeocodeAsync(location, activity, new LocationUtils.LocalityCallback(){
				@Override
				public void onLocalities(List<String> localities)
				{
					if(localities != null && !localities.isEmpty())
					{
						// Re-renders the daily reports already held by the view model so that
						// placeholders pick up the new city.
						city = localities.get(0);
						// Update items
						List<AirQualityViewModel.AirQualityDisplay> all = viewModel.
								getAllAirQualities().getValue();
						showAirQualities(all);
					}
				}
			});
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Get viewmodel
		if(context instanceof FragmentActivity)
			viewModel = ViewModelFactory.get((FragmentActivity) context, AirQualityViewModel.class);
	}

	/**
	 * loaded is true when onFragmentReady calls this before any new data arrives, and false when a
	 * daily update has arrived.
	 */
	void onData(boolean loaded)
	{
		if(getViews() == null)
			return;

		// The old mediator is detached before a new one is attached, so the tabs are rebuilt from
		// the adapter's current item count.
		if(mediator != null)
			mediator.detach();
		// The tab configurator is empty: tabs get no text and serve only as page dots.
		mediator = new TabLayoutMediator(getViews().tabDots, getViews().reports, (tab, position) ->
		{
		});
		mediator.attach();

		int nbAirQualities = adapter.getItemCount();
		if(!loaded)
		{
			getViews().startLoader.getRoot().setVisibility(View.GONE);
			if(nbAirQualities <= 0)
			{
				getViews().retryLoadContainer.getRoot().setVisibility(View.VISIBLE);
			}
			else
			{
				getViews().retryLoadContainer.getRoot().setVisibility(View.GONE);
			}
		}
		else if(nbAirQualities > 0)
		{
			// On a ready call, the loader is hidden here only when items already exist, for
			// example when returning to the fragment.
			getViews().startLoader.getRoot().setVisibility(View.GONE);
		}

		// A single page needs no dots; INVISIBLE rather than GONE keeps their space in the layout.
		if(nbAirQualities > 1)
		{
			getViews().tabDots.setVisibility(View.VISIBLE);
		}
		else
		{
			getViews().tabDots.setVisibility(View.INVISIBLE);
		}

		getViews().reports.setCurrentItem(currentPage, false);
	}

	@Override
	protected void onFragmentReady()
	{
		Context context = getContext();
		if(context == null)
			return;
		if(getViews() == null)
			return;

		// Always look from what page we need default to
		if(currentPage == -1 && getArguments() != null)
			currentPage = AirQualityFragmentArgs.fromBundle(getArguments()).getShowToday() ? 0 : 1;

		// Bound on every ready call because the views may be new; the captured context is used for
		// the retry load.
		getViews().retryLoadContainer.retryButton.setOnClickListener(v -> onRetryClick(context, v));

		// A null adapter marks the first visit: show the loader, build the adapter and start
		// observing and loading.
		if(adapter == null)
		{
			getViews().startLoader.getRoot().setVisibility(View.VISIBLE);
			getViews().retryLoadContainer.getRoot().setVisibility(View.GONE);
			// Get default vehicle for view modifications
			VehicleType vehicleType = VehicleType.CAR;
			if(mUser != null)
				vehicleType = mUser.getDefaultVehicleType();

			adapter = new AirQualityListAdapter(context, vehicleType, this::openMoreLink, this::openScaleHelp, this::openIndexHelp);
			getViews().reports.setAdapter(adapter);

			// Geocoding starts first; its callback re-renders whatever daily reports the view
			// model holds at that moment.
			requestLocation();
			viewModel.getAllAirQualities().observe(this, this::showAirQualities);
			viewModel.getAllAirQualityCities().observe(this, this::showAllCityAirQualities);
			viewModel.loadAllCityAirQuality(context, this);
		}
		else
		{
			getViews().reports.setAdapter(adapter); // Set adapter with state of before leaving
		}

		onData(true);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if(getViews() == null)
			return;

		getViews().toolbarContainer.getRoot().setTitleRes(R.string.air_quality_title, this);

		// Keeps currentPage in step with swipes so that onData can restore it.
		getViews().reports.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
		{
			@Override
			public void onPageSelected(int position)
			{
				super.onPageSelected(position);
				currentPage = position;
			}
		});

		// Hidden until onData knows how many pages there are.
		getViews().tabDots.setVisibility(View.INVISIBLE);

		onBackPress(this, () -> popBack(this));
	}
}
