/*
 * Shows a message dialog with a swipeable pager of update entries, each with a title, description
 * and picture, and dot tabs below. onAttach takes the view model and navigation controller from
 * the host activity. onViewCreated builds the pager and adapter, and onStart subscribes once to
 * one of two update lists, chosen by the showAll argument. Each delivery replaces the adapter
 * items and relabels the button for the visible page. Pressing that button either opens the store
 * listing or closes the dialog and navigates to the entry's url.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DialogWhatsNewBinding;
import com.velvitix.gecoair.binding.ItemWhatsNewBinding;
import com.velvitix.gecoair.model.app.UpdateInfo;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.viewmodels.AppViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class DialogWhatsNew extends MessageDialogFragment
{
  DialogWhatsNewBinding binding4;

  AppViewModel viewModel;

  NavController navController;

  UpdatesAdapter adapter;
  /**
   * Makes onStart register the observer only once per instance, even when the dialog is started
   * again after being stopped.
   */
  boolean loadDone = false;

  static class UpdateViewHolder extends RecyclerView.ViewHolder
  {
    ItemWhatsNewBinding binding;
    public UpdateViewHolder(ItemWhatsNewBinding b)
    {
      super(b.getRoot());
      binding = b;
    }

    public static UpdateViewHolder create(LayoutInflater inflater, ViewGroup parent)
    {
      ItemWhatsNewBinding b = ItemWhatsNewBinding.inflate(inflater, parent, false);
      return new UpdateViewHolder(b);
    }

    public void bind(UpdateInfo item)
    {
      binding.updateTitle.setText(item.title);
      binding.updateDesc.setText(item.description);
      binding.updatePicto.loadImageFromApi(item.pictoId);
    }
  }

  static class UpdatesAdapter extends RecyclerView.Adapter<UpdateViewHolder>
  {
    List<UpdateInfo> items = new ArrayList<>();
    LayoutInflater inflater;

    public UpdatesAdapter(Context ctx)
    {
      inflater = LayoutInflater.from(ctx);
    }

    /**
     * Returns null instead of throwing for an index past the end, so callers can ask about the
     * current pager position before data arrives, e.g. position 0 on an empty list.
     */
    public UpdateInfo getItem(int position)
    {
      if (position >= items.size()) {
        return null;
      }
      return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogWhatsNew.UpdateViewHolder holder, int position)
    {
      holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public DialogWhatsNew.UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
      return UpdateViewHolder.create(inflater, parent);
    }

    @Override
    public int getItemCount()
    {
      return items.size();
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not reach the
     * pager; a null argument just empties it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<UpdateInfo> items)
    {
      this.items.clear();
      if (items != null) {
        this.items.addAll(items);
      }
      notifyDataSetChanged();
    }
  }

  private void setupPager()
  {
    ViewPager2 pager = binding4.pager;
    // Keeps two pages on each side of the current one bound, so neighbouring entries are ready
    // when swiping.
    pager.setOffscreenPageLimit(2);
    pager.setAdapter(adapter = new UpdatesAdapter(binding4.getRoot().getContext()));
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
    {
      @Override
      public void onPageSelected(int position)
      {
        super.onPageSelected(position);
        updateTryLabel(binding4.pager.getCurrentItem());
      }
    });
    // The empty configure lambda leaves the tabs without text, so they only mark the page
    // position.
    new com.google.android.material.tabs.TabLayoutMediator(binding4.tabDots, binding4.pager, (tab, position) -> {}).attach();
  }

  private void onTryClicked(androidx.fragment.app.DialogFragment fragment, int position)
  {
    // Reads the page from the pager rather than the position argument, so the action matches the
    // label updateTryLabel set for that page.
    UpdateInfo info = adapter.getItem(binding4.pager.getCurrentItem());
    if (info != null) {
      if (info.isAppNeedUpdate()) {
        String appPackageName = getString(R.string.whats_new_update_package);
        try {
          // Tries the store app scheme first and falls back to the web listing when no activity
          // handles it.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

      } else {
        // Dismisses before navigating; a url the navigation graph cannot match raises
        // IllegalArgumentException, which is caught, so the dialog just closes.
        dismiss();
        try {
          navController.navigate(Uri.parse(info.url));
        } catch (IllegalArgumentException e) {
        }
      }
    }
  }

  void updateTryLabel(int page)
  {
    UpdateInfo info = adapter.getItem(page);
    // With no item at this page, the previous label is kept.
    if (info != null) {
      if (info.isAppNeedUpdate()) {
        binding.btNegative.setText(R.string.whats_new_need_update);
      } else {
        binding.btNegative.setText(R.string.whats_new_try);
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context)
  {
    super.onAttach(context);
    // Only an AppActivity host supplies the view model and navigation controller; with any other
    // host both stay null.
    if (context instanceof AppActivity) {
      AppActivity activity = (AppActivity) context;
      viewModel = ViewModelFactory.with(activity).get(AppViewModel.class);
      navController = activity.getNavController();
    }
  }

  void onData(List<UpdateInfo> infos)
  {
    adapter.setItems(infos);
    // After new items arrive the label is set for the page currently shown.
    updateTryLabel(binding4.pager.getCurrentItem());
  }

  @Override
  public void onStart()
  {
    super.onStart();
    WhatsNewDialogArgs args = WhatsNewDialogArgs.fromBundle(getArguments());
    if (loadDone) {
      return;
    }
    loadDone = true;
    if (args.getShowAll()) {
      // The fragment is the lifecycle owner, so deliveries stop once it is destroyed.
      viewModel.getAllUpdatesInfo().observe(this, this::onData);
    } else {
      viewModel.getUpdatesInfo().observe(this, this::onData);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    setTitleRes(R.string.whats_new_title);
    if (getContext() != null) {
      binding4 = DialogWhatsNewBinding.inflate(LayoutInflater.from(getContext()), binding.additionalContent, false);
      addContentView(binding4.getRoot());
      setupPager();
    }
    setCancelable(true);
    setCloseButtonVisible(true);
    setSecondaryButton(R.string.whats_new_try, this::onTryClicked);
  }
}
