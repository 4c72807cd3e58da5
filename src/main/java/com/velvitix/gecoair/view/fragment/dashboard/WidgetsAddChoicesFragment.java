/*
 * Shows the widgets available for the user's default vehicle type in a horizontal pager, where
 * each one can be checked or unchecked, and passes each change straight to the DashboardViewModel.
 * onCreate and initView read the navigation arguments. onStart observes the dashboard's widget
 * list and feeds it to updateWidgetList, which builds the adapter and marks the widgets already
 * present as checked. onChecked keeps selectedWidgets and the view model in step, then shows a
 * snackbar whose callback can advance the pager through the shared pendingPage field, which any
 * page scroll clears. When the screen is left in first-choice mode, autoAddDefaultWidgets tops the
 * dashboard up with default widgets.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WidgetsAddChoicesBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.WidgetCatalog;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WidgetsAddChoicesFragment extends AuthenticatedFragment<WidgetsAddChoicesBinding> implements WidgetPickerAdapter.OnWidgetCheckedListener, Navigator
{

    //region Fields

    private DashboardViewModel dashboardViewModel ;
    /**
     * Created once, in the first updateWidgetList call that has a context, views and user; it is
     * null before that, so onChecked and applyPendingPage rely on the list having loaded first.
     */
    WidgetPickerAdapter adapter ;
    /**
     * Widgets currently on the dashboard plus those checked here; updateWidgetList replaces it
     * with each loaded list.
     */
    List<WIDGET> selectedWidgets = new ArrayList<>() ;
    /**
     * Set from the navigation arguments in initView; it selects the theme, the toolbar or close
     * button, the remaining-count hint and the auto-add on exit.
     */
    boolean firstChoice = false ;
    /**
     * Parsed in onCreate and cleared only once the pager has jumped to it, so a widget missing
     * from the adapter stays pending for the next load.
     */
    WIDGET preselectedWidget = null;
    boolean scrolling = false ;
    /**
     * Page to move to after the current snackbar, or -1 when there is none.
     */
    int pendingPage = -1 ;

    //endregion

    //region Methods - Implementation AuthenticatedFragment

    @Override
    public WidgetsAddChoicesBinding initView(LayoutInflater inflater, ViewGroup container)
    {
        if (getArguments() != null) {
            WidgetsAddChoicesFragmentArgs args = WidgetsAddChoicesFragmentArgs.fromBundle(getArguments()) ;
            firstChoice = args.getFirstChoice() ;
        }
        // The theme is chosen before inflation, so firstChoice has to be read here and not only
        // later.
        int themeId = firstChoice ? R.style.LightAppTheme_WhiteBackground : R.style.LightAppTheme_BlueBackground ;
        Context contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(getActivity(), themeId) ;
        // Inflating through the cloned inflater makes the layout's views pick up the chosen theme
        // instead of the activity's theme.
        return WidgetsAddChoicesBinding.inflate(inflater.cloneInContext(contextThemeWrapper), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context) ;
        // dashboardViewModel is only assigned when the host is a FragmentActivity, and every later
        // method uses it without a null check.
        if (context instanceof FragmentActivity)
        {
            dashboardViewModel = ViewModelFactory.get((FragmentActivity) context, DashboardViewModel.class) ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState) ;
        if (getArguments() != null) {
            WidgetsAddChoicesFragmentArgs args = WidgetsAddChoicesFragmentArgs.fromBundle(getArguments()) ;
            String suggestion = args.getWidgetNameSuggestion() ;
            if (suggestion != null && !suggestion.isEmpty())
            {
                // Enum valueOf throws IllegalArgumentException when the suggestion is not the
                // exact name of a WIDGET constant.
                preselectedWidget = WIDGET.valueOf(suggestion);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart() ;
        Context context = getContext() ;
        if (context == null)
            return ;
        final WidgetsAddChoicesBinding views = getViews() ;
        if (views == null)
            return ;
        if (!checkAuth())
            return ;

        updateRemainingHint();

        // Observers this fragment left on the list from the false request are removed before the
        // true request is observed, and onWidgetsLoaded removes them again once a list arrives.
        dashboardViewModel.getWidgetsList(context, this, false).removeObservers(this);
        dashboardViewModel.getWidgetsList(context, this, true)
            .observe(this, (widgets) -> onWidgetsLoaded(context, widgets));

        // Each exit path (toolbar, close button and system back) runs autoAddDefaultWidgets before
        // navigating.
        views.toolbar.setNavigationOnClickListener((v) -> {
            autoAddDefaultWidgets() ;
            navigateUp(this);
        });
        views.closeButton.setOnClickListener((v) -> {
            autoAddDefaultWidgets() ;
            popBack(this);
        });

        if (firstChoice)
        {
            // INVISIBLE keeps the toolbar's space in the layout, while GONE on the close button in
            // the other branch frees its space.
            views.toolbar.setVisibility(View.INVISIBLE);
            views.closeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            views.toolbar.setVisibility(View.VISIBLE);
            views.closeButton.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            views.viewPager.setOnScrollChangeListener((view, x, y, ox, oy) ->
                scrolling = false
            );
        }
    }

    private void onWidgetsLoaded(Context context, List<WIDGET> widgets)
    {
        updateWidgetList(widgets);
        dashboardViewModel.getWidgetsList(context, this, false).removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null)
            return ;

        final ViewPager2 viewPager = getViews().viewPager ;
        // Keeps two pages on each side of the current one attached, so their translation is
        // already applied when they scroll into view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer((page, position)
            ->
        {
            // Pages move at half the scroll speed. On a page 1000 px wide, one page to the right
            // (position 1) is shifted by -500 px and shows 500 px from the left instead of 1000
            // px; in right-to-left layouts the sign is flipped.
            float relativePos = position * -0.5f * page.getWidth() ;
            if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL)
            {
                page.setTranslationX(-relativePos);
            }
            else
            {
                page.setTranslationX(relativePos);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels) ;
                // Any scroll, including a user swipe, cancels an auto-advance that is still
                // waiting for its snackbar.
                pendingPage = -1 ;
            }
        });

        getViews().toolbar.setNavigationOnClickListener((v) -> {
            autoAddDefaultWidgets() ;
            navigateUp(this);
        }) ;

        // System back also tops up defaults before leaving.
        onBackPress(this, () -> {
            autoAddDefaultWidgets() ;
            popBack(this);
        });
    }

    void autoAddDefaultWidgets()
    {
        Context context = getContext() ;
        if (context == null)
            return ;
        if (firstChoice)
        {
            Driver user = mUser ;
            if (user == null)
                return ;
            VehicleType defaultVehicleType = user.getDefaultVehicleType() ;
            List<WIDGET> defaultWidgets = WidgetCatalog.getDefaultWidgetsForVehicle(defaultVehicleType) ;
            int totalToAdd = defaultWidgets.size() ;
            List<WIDGET> currentWidgets = dashboardViewModel.getWidgetsList(context, this, false).getValue() ;
            // Only enough widgets are added to bring the dashboard up to the number of defaults.
            // With defaults [A, B, C] and current [B], two slots are filled by A and C. With
            // current [X, Y], one slot is filled by A alone.
            int autoAddSize = totalToAdd - (currentWidgets != null ? currentWidgets.size() : 0) ;
            if (autoAddSize > 0)
            {
                List<WIDGET> sortedWidgetsToAdd = new ArrayList<>(totalToAdd) ;
                for (WIDGET defaultWidget : defaultWidgets)
                {
                    if (currentWidgets == null || !currentWidgets.contains(defaultWidget))
                    {
                        sortedWidgetsToAdd.add(defaultWidget) ;
                    }
                }
                List<WIDGET> widgetsToAdd = new ArrayList<>() ;
                for (int i = 0; i < autoAddSize; i++)
                {
                    // Guards against fewer missing defaults than free slots.
                    if (sortedWidgetsToAdd.size() > i)
                        widgetsToAdd.add(sortedWidgetsToAdd.get(i)) ;
                }
                // The flag is set on the view model before the add call that follows it.
                dashboardViewModel.widgetAutoAdd = true ;
                dashboardViewModel.addWidgets(widgetsToAdd, context, this);
            }
        }
        // Refresh runs in both modes, even when nothing was added.
        dashboardViewModel.refreshData(context, this) ;
    }

    //endregion

    //region Methods - Implementation OnWidgetCheckedListener

    @Override
    public void onChecked(boolean checked, WIDGET widget)
    {
        Context context = getContext() ;
        if (context == null)
            return;
        boolean addedSuccesfully = false ;
        // Checking a widget that is already selected does nothing, so the view model never
        // receives a duplicate add.
        if (checked && !selectedWidgets.contains(widget))
        {
            addedSuccesfully = selectedWidgets.add(widget);
        }
        else if (!checked)
        {
            selectedWidgets.remove(widget);
            addedSuccesfully = true ;
        }
        if (addedSuccesfully)
        {
            // The adapter is given a copy, so later changes to selectedWidgets do not reach it
            // directly.
            ArrayList<WIDGET> selectedWidgetsUpdate = new ArrayList<>(selectedWidgets);
            adapter.setCheckedWidgets(selectedWidgetsUpdate, false);
            updateRemainingHint() ;
            if (checked)
            {
                dashboardViewModel.addWidget(widget, context, this);
                showAddedMessage();
            }
            else
            {
                dashboardViewModel.removeWidget(widget, context, this);
                showRemovedMessage();
            }
        }
    }

    //endregion

    //region Methods - Private

    private void showAddedMessage() {
        // An add schedules a move to the next page once the snackbar calls back, and a removal
        // cancels any move that is pending.
        scrollToPage(R.string.widgets_message_added, true) ;
    }
    private void showRemovedMessage() {
        scrollToPage(R.string.widgets_message_removed, false) ;
    }

    private void scrollToPage(int messageResId, boolean scrollNext)
    {
        if (getViews() == null)
            return ;
        if (scrollNext)
        {
            pendingPage = getViews().viewPager.getCurrentItem() + 1;
        }
        else
        {
            pendingPage = -1 ;
        }
        // applyPendingPage runs as the snackbar's callback, so the page moves only after the
        // message and only if no scroll cleared pendingPage in the meantime.
        FeedbackHelper.showSnackbarResWithCallback(getViews().getRoot(), messageResId,
                600, this::applyPendingPage) ;
    }

    private void applyPendingPage()
    {
        // On the last page the target equals getItemCount(), so the move is skipped.
        if (pendingPage < 0 || pendingPage >= adapter.getItemCount() || getViews() == null)
            return ;
        getViews().viewPager.setCurrentItem(pendingPage, true);
        pendingPage = -1 ;
    }

    private void updateRemainingHint()
    {
        final WidgetsAddChoicesBinding views = getViews() ;
        if (views == null)
            return ;
        if (firstChoice)
        {
            // Maps the selection count to a remaining-count hint: 0 gives remaining_3, 1 gives
            // remaining_2, 2 gives remaining_1, and 3 or more gives remaining_0. Loaded dashboard
            // widgets count toward the selection.
            int hintId = (selectedWidgets.size() <= 0) ? R.string.widgets_first_choice_remaining_3
                    : (selectedWidgets.size() <= 1) ? R.string.widgets_first_choice_remaining_2
                    : (selectedWidgets.size() <= 2) ? R.string.widgets_first_choice_remaining_1
                    : R.string.widgets_first_choice_remaining_0 ;
            views.title.setText(hintId);
        }
        else
        {
            views.title.setText("");
        }
    }

    List<WIDGET> sortWidgets(List<WIDGET> widgetToCheck, VehicleType defaultType)
    {
        List<WIDGET> vehicleWidgets = WidgetCatalog.getWidgetsForVehicle(defaultType) ;
        List<WIDGET> currentWidgets = dashboardViewModel.getAvailableWidgetsList() ;
        // Only widgets that suit the vehicle and that the view model lists as available are
        // offered.
        List<WIDGET> fullList = WidgetCatalog.intersectWidgets(vehicleWidgets, currentWidgets) ;
        if (widgetToCheck == null)
            return fullList ;

        // Widgets already on the dashboard go to the end
        Collections.sort(fullList, (o1, o2) -> Integer.compare(widgetToCheck.contains(o1) ? 1 : 0, widgetToCheck.contains(o2) ? 1 : 0)) ;
        // Collections.sort is stable, so the catalogue order holds within each group: [A, B, C, D]
        // with B already present becomes [A, C, D, B].
        return fullList ;
    }

    void updateWidgetList(List<WIDGET> widgets)
    {
        Context context = getContext() ;
        if (context == null)
            return ;
        final WidgetsAddChoicesBinding views = getViews() ;
        if (views == null)
            return ;
        Driver user = mUser ;
        if (user == null)
            return ;

        VehicleType vehicle = user.getDefaultVehicleType() ;
        if (adapter == null)
        {
            // The order is fixed when the adapter is created, so later loads update only the check
            // marks and do not re-sort the pages.
            adapter = new WidgetPickerAdapter(context, sortWidgets(widgets, vehicle));
        }
        adapter.setListener(this) ;
        views.viewPager.setAdapter(adapter) ;

        // Checks made on this screen are replaced by the loaded dashboard list each time it
        // arrives.
        selectedWidgets = new ArrayList<>() ;
        if (widgets != null)
        {
            selectedWidgets.addAll(widgets) ;
        }
        ArrayList<WIDGET> selectItemsUpdate = new ArrayList<>(selectedWidgets) ;
        adapter.setCheckedWidgets(selectItemsUpdate, true) ;

        updateRemainingHint();

        if (preselectedWidget != null)
        {
            int position = adapter.positionOf(preselectedWidget) ;
            if (position != -1)
            {
                // Jumps without animation, so the suggested widget is shown directly on load.
                views.viewPager.setCurrentItem(position, false) ;
                preselectedWidget = null ;
            }
        }
    }

    //endregion

}
