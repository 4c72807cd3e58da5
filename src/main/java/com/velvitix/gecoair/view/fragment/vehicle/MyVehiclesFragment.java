/*
 * Shows the user's garage entries as swipeable pages in a ViewPager2 with dot tabs, and turns page
 * actions into deletion, details, activation and picture replacement. On its first ready call it
 * creates the adapter and observes the garage elements. Each vehicles-list emission then refreshes
 * the garage and weather. The new elements arrive in onElements, which fills the adapter and lets
 * onData reattach the dots, decide on the add-vehicle suggestion and select a page. A picture
 * change records its target in onWantChangePicture, gets callbacks from ImagePickerHelper through
 * onImagePreview, onImage and onImageCancel, and uploads in onImageUpdated; handleNetworkError
 * rolls back a pending change.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentMyVehiclesBinding;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.ImageFiles;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.prompts.ImagePickerHelper;
import com.velvitix.gecoair.view.prompts.ImagePickerHost;
import com.velvitix.gecoair.viewmodels.GarageViewModel;
import com.velvitix.gecoair.viewmodels.VehiclesViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

import java.io.File;
import java.util.List;

public class MyVehiclesFragment extends WidgetFragment<FragmentMyVehiclesBinding> implements VehicleStatsAdapter.VehicleStatsAction, ImagePickerHost {

    GarageViewModel mGarageViewModel;

    VehiclesViewModel mVehicleViewModel;

    WeatherViewModel mWeatherViewModel;

    VehicleStatsAdapter mVehicleStatsAdapter;

    TabLayoutMediator mTabMediator;

    /**
     * Set by the first onFragmentReady so the adapter and LiveData observers are created only once
     * per fragment instance; later calls only refresh the garage.
     */
    boolean mIsInit=false;
    boolean mDeletePending=false;

    /**
     * Page to select after each load; first taken from the navigation arguments, then overwritten
     * by user page selections so a reload returns to the last viewed entry.
     */
    String mDefaultType=null;
    String mDefaultVehicleId=null;
    /**
     * False until showDefaultElement has run for the current load; the page callback ignores
     * selections while it is false, so programmatic repositioning is not recorded as a user
     * choice.
     */
    boolean mDefaultDisplayed=false;

    /**
     * mLoadingPending pairs the start and end snackbars; mCanSuggestAddVehicle keeps the
     * add-vehicle bar visible across reloads within this instance once it has been shown.
     */
    boolean mLoadingPending=false;
    boolean mCanSuggestAddVehicle=false;


    private static final int SELECT_PICTURE = 1317;
    private static final String EXTRA_FILENAME="EXTRA_FILENAME";
    /**
     * Adapter position and vehicle targeted by the ongoing picture change; -1 and null when none
     * is pending.
     */
    int mNewPictureIndex=-1;
    Vehicle mNewPictureVehicle=null;

    /**
     * Lazily created cache file for the picked picture, also written to the saved state under
     * EXTRA_FILENAME.
     */
    File output=null;

    public MyVehiclesFragment(){

    }

    @Override
    public File getPictureOutput(Context context) {
        // Created on first request and reused afterwards, so every caller gets the same file.
        if (output==null)
             output=ImageFiles.getCacheFile(context, getSelectPictureName());
        return output;
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.MY_GARAGE;
    }



    public String getSavedImage(Context context)
    {
        // Reads the file name that saveImage stored under the fixed picture name key.
        return PreferenceStore.loadString(getSelectPictureName(), context);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String tokenProposal) {
mDeletePending=false;

// Cancel progress on image change request
        if (mNewPictureIndex>-1)
        {
            mNewPictureIndex=-1;
            mNewPictureVehicle=null;

            // Null with -1 tells the adapter to drop the preview shown for the failed upload; this
            // rollback runs even when the view is gone.
            mVehicleStatsAdapter.onNewPicture(null, -1);
        }

        if (getViews()==null) return;
        getViews().progressBar.setVisibility(View.GONE);
        NetworkErrors.handleNetworkError(this, context, error, tokenProposal);
    }



    void hidePictureLoader()
    {
        // Without a prior showPictureLoader no end message is shown; the flag stays set while the
        // view is missing, so a later call with a view still shows it.
        if (!mLoadingPending) return;
        if (getViews()==null) return;
        mLoadingPending=false;
        FeedbackHelper.showSnackbarResDuration(getViews().getRoot(), R.string.loading_end, -1);

    }

    /**
     * Message bar allowing the user to know that he can add a vehicle
     */
    protected void initMessageBar()
    {
        if (getViews()==null) return;
        // Dismissing clears the session flag and marks the suggestion as made, so onData hides the
        // bar on later loads.
        getViews().messageAddVehicle.messageBar.setDismissListener(() -> {
            mCanSuggestAddVehicle=false;
            mGarageViewModel.onAddVehicleSuggested();
            getViews().messageAddVehicle.messageBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Context context=getContext();
        // Results arriving without a context are dropped.
        if (context==null)
            return;

        handlePictureResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // View models are scoped to the host activity, so their data is shared with the activity's
        // other fragments; for other context types the fields stay null.
        if (context instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) context;
            mGarageViewModel= ViewModelFactory.get(activity, GarageViewModel.class);
            mVehicleViewModel=ViewModelFactory.get(activity, VehiclesViewModel.class);
            mWeatherViewModel=ViewModelFactory.get(activity, WeatherViewModel.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either argument may be null; both null makes showDefaultElement fall back to the active
        // entry.
        if (getArguments()!=null) {
            MyVehiclesFragmentArgs args = MyVehiclesFragmentArgs.fromBundle(getArguments());
            mDefaultType=args.getSelectedVehicleType();
            mDefaultVehicleId=args.getSelectedVehicleId();
        }
    }


    /**
     * Once data is displayed
     */
    void onData(boolean hasPictureAdded)
    {
        if (getViews()==null) return;

        // Adapt adapter for the viewpager
        if (getViews().vehiclesStats.getAdapter()==null&&mVehicleStatsAdapter!=null)
        {
            getViews().vehiclesStats.setAdapter(mVehicleStatsAdapter);
        }

        // A new mediator is built on every data change, so the previous one is detached first; the
        // empty tab callback leaves tabs unlabeled so they serve as page dots.
        if (mTabMediator!=null) mTabMediator.detach();
        mTabMediator=new TabLayoutMediator(getViews().tabDots, getViews().vehiclesStats,
                (tab, position) -> {
                    //..do nothing
                }
        );
        mTabMediator.attach();


        // Compute if all "my garage" entry are not vehicles -> to suggest add vehicle
        boolean hasVehicle=false;
        // An entry with a non-null vehicleId counts as a vehicle, and the scan stops at the first
        // one.
        for (VehicleStats e:mVehicleStatsAdapter.getItems())
        {
            if (e.element.vehicleId!=null) {
                hasVehicle = true;
                break;
            }
        }
        // Suggest add vehicle once
        if (!hasVehicle&&(mCanSuggestAddVehicle||!mGarageViewModel.isAddVehicleSuggested()))
        {
            // Example: first visit with no vehicles, not yet suggested, so the bar shows and the
            // flag is set; reloads in this instance keep it visible, while a later fresh instance
            // sees the flag false and suggested true and hides it.
            mCanSuggestAddVehicle=true;
            mGarageViewModel.onAddVehicleSuggested();
            getViews().messageAddVehicle.messageBar.setVisibility(View.VISIBLE);
        }
        else {
            mCanSuggestAddVehicle=false;
            getViews().messageAddVehicle.messageBar.setVisibility(View.GONE);
        }

        showDefaultElement();

        // Hide pending loaders if needed
        hidePictureLoader();

        // When the list grew, the new last page replaces the default selection.
        if (hasPictureAdded)
        {
            getViews().vehiclesStats.setCurrentItem(mVehicleStatsAdapter.getItemCount()-1);
        }
    }

    /**
     * To Receive when summary elements are loaded and available
     */
    void onElements(List<VehicleStats> elements)
    {
        if (getViews()==null) return;

        // Reset before setItems and the mediator reattach so the page changes they cause are not
        // remembered as user choices.
        mDefaultDisplayed=false;
        // A null list keeps the progress bar visible.
        if (elements!=null) {
            getViews().progressBar.setVisibility(View.GONE);
        }

        boolean hasPictureAdded=false;


        // True only when entries were already shown and the new list is longer: 3 then 4 gives
        // true, 0 then 4 (first load) gives false.
        if (elements!=null&&mVehicleStatsAdapter.getItemCount()>0&&mVehicleStatsAdapter.getItemCount()<elements.size()) {
            hasPictureAdded=true;
        }

        mVehicleStatsAdapter.setItems(elements, true);

        onData(hasPictureAdded);
    }

    @Override
    protected void onFragmentReady() {
        Context context=getContext();
        if (context==null) return;

        if (getViews()==null) return;

        mDefaultDisplayed=false;
        if (!mIsInit) {
            getViews().progressBar.setVisibility(View.VISIBLE);

            mVehicleStatsAdapter = new VehicleStatsAdapter(context, this);

            // Bind view model
            mGarageViewModel.getElements(context, this).observe(this, this::onElements);

            // Every emission of the vehicles list triggers a garage and weather refresh, whose
            // results arrive through the elements observer above.
            mVehicleViewModel.refreshVehicles();

            mVehicleViewModel.getVehicles().observe(this, vehicles -> {

                getViews().progressBar.setVisibility(View.VISIBLE);

                mGarageViewModel.refreshGarage(context, this);
                mWeatherViewModel.forceRefresh(context, null);

            });

            mIsInit=true;
        }
        else
        {
            getViews().progressBar.setVisibility(View.VISIBLE);

            // Refresh the whole garage
            mGarageViewModel.refreshGarage(context, this);
        }

        // Records the page the user lands on in the default fields once the default page has been
        // shown.
        getViews().vehiclesStats.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (!mDefaultDisplayed) return; // avoid first instanciation
                // Remember the selected element for next time
                VehicleStats e=mVehicleStatsAdapter.getItem(position);
                mDefaultType=e.element.type;
                mDefaultVehicleId=e.element.vehicleId;
            }
        });

        getViews().messageAddVehicle.actionButton.setOnClickListener(v -> onWantAddVehicle());

        initMessageBar();
    }

    @Override
    public void onImage(Bitmap bitmap, String fileName, Context context) {
        // The file name is stored before processing so getSavedImage can find it later.
        saveImage(fileName, context);

        onImageUpdated(bitmap, fileName);
    }

    @Override
    public void onImageCancel() {
        hidePictureLoader();
    }

    @Override
    public void onImagePreview(Bitmap bitmap) {
        // The start snackbar and local preview appear before the upload, at the index chosen in
        // onWantChangePicture.
        showPictureLoader();
        if (bitmap!=null)
            mVehicleStatsAdapter.onNewPicture(bitmap, mNewPictureIndex);
    }

    /**
     * Called after image picker activity result
     */
    public void onImageUpdated(Bitmap bitmap, String fileName)
    {
        Context context=getContext();
        if (context==null) return;


        Bitmap picture=bitmap;
        // With no bitmap supplied, the picture is loaded from the named file.
        if (picture==null) picture=this.getBitmap(fileName);

        // Upload image
        if (picture!=null&&mNewPictureVehicle!=null) {
            mVehicleStatsAdapter.onNewPicture(picture, mNewPictureIndex);
            mVehicleViewModel.updateVehiclePicture(context, mNewPictureVehicle, picture, this);
        }
        else {
            // Without a picture or a target vehicle, nothing is uploaded and the pending loader is
            // closed.
            hidePictureLoader();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_FILENAME, output);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews()==null) return;

        // Both the toolbar button and the message bar action lead to onWantAddVehicle.
        getViews().toolbarContainer.getRoot().setTitleRes(R.string.my_vehicles_title,this);
        getViews().toolbarContainer.getRoot().addPlainButton(R.drawable.ic_add_vehicle, R.string.add_a_vehicle, v-> onWantAddVehicle());

        onBackPress(this,
                () -> popBack(this));
    }

    void onWantAddVehicle(){
        MyVehiclesFragmentDirections.ActionMyVehiclesFragmentToAddVehicleFragment navDirect = MyVehiclesFragmentDirections.actionMyVehiclesFragmentToAddVehicleFragment();
        safeNavigateTo(navDirect, this);
    }

    @Override
    public void onWantChangePicture(VehicleStats element) {
        if (getViews()==null) return;

        // The target comes from the pager's current page, not from the element argument.
        mNewPictureIndex=getViews().vehiclesStats.getCurrentItem();

        // Get picture vehicle info if exists
        VehicleStats ee=mVehicleStatsAdapter.getItem(mNewPictureIndex);
        // Entries without a vehicle get a new Vehicle; in both cases the entry's id and type are
        // set on it so the upload carries identifiers.
        if (ee.vehicle!=null)
            mNewPictureVehicle=ee.vehicle;
        else mNewPictureVehicle=new Vehicle();
        // Add extra info
        mNewPictureVehicle.setId(ee.element.vehicleId);
        mNewPictureVehicle.setType(ee.element.type);

        dispatchTakePictureIntent(this);
    }

    @Override
    public void onWantDelete(VehicleStats element) {
        Context context=getContext();
        if (context==null) return;

        // Entries without a vehicle cannot be deleted.
        if (element.vehicle==null) return;

        // Can do a single deletion at a time
        if (mVehicleViewModel.isDeletePending())
            return;

        // The dialog gets a lightweight copy of the vehicle, not the adapter's object.
        MyVehiclesFragmentDirections.ActionToDialogDeleteVehicle navDirect = MyVehiclesFragmentDirections.actionToDialogDeleteVehicle(element.vehicle.getLightweightCopy());
        safeNavigateTo(navDirect, this);
    }

    @Override
    public void onWantDetails(VehicleStats element) {
        if (element.vehicle==null) return;

        GlobalDirections.VehicleDetailsAction navDirect = GlobalDirections.actionGlobalVehicleDetailsDialog(element.vehicle.getLightweightCopy());
        // Marks the vehicle as existing rather than newly added.
        navDirect.setNewVehicle(false);
        safeNavigateTo(navDirect, this);
    }

    @Override
    public void onWantSetActive(VehicleStats element) {
        Context context=getContext();
        if (context==null) return;

        // Entries without a vehicle type are ignored; the vehicle itself may be null.
        VehicleType vt=element.element.getVehicleType();
        if (vt!=null)
            mVehicleViewModel.setDefaultTransportMode(context, vt, element.vehicle, this);
    }

    /**
     * Save image name to be retrieved later
     */
    public void saveImage(String fileName, Context context)
    {
        PreferenceStore.saveStringNoCatch(getSelectPictureName(), fileName, context);
    }

    void showDefaultElement()
    {
        if (getViews()==null) return;
        List<VehicleStats> items=mVehicleStatsAdapter.getItems();

        // Rule: with no id and no type, the first active entry; with an id, the entry with an
        // equal vehicleId, the type then being ignored; with only a type, the first entry of that
        // type. With no match the pager stays put.
        for (int i=0; i<items.size(); i++)
        {
            WidgetsList.MyGarage.MyGarageSummary e=items.get(i).element;
            boolean match=false;

            if (mDefaultVehicleId==null&&mDefaultType==null) {
                if (e.active)
                    match = true;
            }
            else if (mDefaultVehicleId!=null&&mDefaultVehicleId.equals(e.vehicleId)) {
                match = true;
            }
            else if (mDefaultVehicleId==null&&mDefaultType.equals(e.type))
            {
                match = true;
            }

            if (match)
            {
                // Jumps without scrolling animation.
                getViews().vehiclesStats.setCurrentItem(i, false);
                break;
            }
        }

        // Marked as done even without a match, so later page changes are recorded.
        mDefaultDisplayed=true;
    }

    /**
     * UI hint, user should wait a little while an image is being uploaded
     */
    void showPictureLoader()
    {
        if (getViews()==null) return;
        mLoadingPending=true;
        FeedbackHelper.showSnackbarResDuration(getViews().getRoot(), R.string.loading_start, -1);
    }


    @Override
    public FragmentMyVehiclesBinding initView(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyVehiclesBinding.inflate(inflater, container, false);
    }

    @Override
    public Uri getPictureOutputUri(Context context) {
        return ImagePickerHelper.getPictureUri(this, context);
    }

    public void dispatchTakePictureIntent(Fragment fragment) {
        ImagePickerHelper.startImageChooserFromFragment(this, fragment);
    }

    public void handlePictureResult(Context context, int requestCode, int resultCode, Intent data) {
        ImagePickerHelper.handleImageResult(this, context, requestCode, resultCode, data);
    }

    @Override
    public void onImageReceived(Context context, Bitmap bitmap) {
        ImagePickerHelper.previewAndSaveImage(this, context, bitmap);
    }

    public Bitmap getBitmap(String filename) {
        return ImagePickerHelper.loadBitmap(this, filename);
    }

    @Override
    public String getSelectPictureName() {
        // Fixed name used both for the cache file and as the preference key of the saved file
        // name.
        return "user_vehicle.jpg";
    }

    @Override
    public int getSelectPictureRequestCode() {
        // Request code the picker helper uses to recognise its own activity result.
        return SELECT_PICTURE;
    }

}
