/*
 * Creates the app's view models for a ViewModelProvider scoped to a FragmentActivity, so later
 * requests for the same class on the same activity get the instance already held in that
 * activity's ViewModelStore. The provider calls create only when no instance exists yet. create
 * matches the requested class against a fixed chain of checks and passes the stored context (the
 * activity, when built through with) to the constructors that take one.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velvitix.gecoair.ActionLogger;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Context mContext;

    public ViewModelFactory(final Context context) {
        mContext = context;
    }

    /**
     * Shorthand for fetching or creating one model class on the given activity.
     */
    public static <T extends ViewModel> T get(final FragmentActivity fragment, final Class<T> modelClass) {
        return with(fragment).get(modelClass);
    }

    /**
     * A new provider and factory are built on each call, but instances live in the activity's
     * store, so repeated calls still return the same model.
     */
    public static ViewModelProvider with(final FragmentActivity fragment) {
        return new ViewModelProvider(fragment, new ViewModelFactory(fragment));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        if ( modelClass.isAssignableFrom(DashboardViewModel.class) ) {
            // DashboardViewModel also receives a new ActionLogger each time it is created.
            return (T)new DashboardViewModel(mContext, new ActionLogger());
        }

        if ( modelClass.isAssignableFrom(UserViewModel.class) ) {
            return (T)new UserViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(VehiclesViewModel.class) ) {
            return (T)new VehiclesViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(TripViewModel.class) ) {
            return (T)new TripViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(GarageViewModel.class) ) {
            return (T) new GarageViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(AppViewModel.class) ) {
            return (T) new AppViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(PollutantViewModel.class) ) {
            return (T) new PollutantViewModel();
        }

        if ( modelClass.isAssignableFrom(MobilityViewModel.class) ) {
            return (T) new MobilityViewModel();
        }

        if ( modelClass.isAssignableFrom(WeatherViewModel.class) ) {
            return (T) new WeatherViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(PersonalChallengesViewModel.class) ) {
            return (T) new PersonalChallengesViewModel();
        }

        if ( modelClass.isAssignableFrom(AirQualityViewModel.class) ) {
            return (T) new AirQualityViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(PhysicalActivityViewModel.class) ) {
            return (T) new PhysicalActivityViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(GroupsViewModel.class) ) {
            return (T) new GroupsViewModel();
        }

        if ( modelClass.isAssignableFrom(GroupDetailsViewModel.class) ) {
            return (T) new GroupDetailsViewModel();
        }
        
        if ( modelClass.isAssignableFrom(BicycleUsageViewModel.class) ) {
            return (T) new BicycleUsageViewModel(mContext);
        }
        
        if ( modelClass.isAssignableFrom(ExposureViewModel.class) ) {
            return (T) new ExposureViewModel(mContext);
        }
                
        if ( modelClass.isAssignableFrom(ActuViewModel.class) ) {
            return (T) new ActuViewModel(mContext);
        }

        if ( modelClass.isAssignableFrom(WorkViewModel.class) ) {
            return (T) new WorkViewModel();
        }

        if ( modelClass.isAssignableFrom(ConsumptionViewModel.class) ) {
            return (T) new ConsumptionViewModel();
        }

        // A class that matches none of the checks above cannot be created through this factory.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
