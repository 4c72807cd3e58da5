/*
 * Full-screen dialog that lists air quality pollutant indices and the source they came from.
 * setupContent reads the pollutant list and source name from the argument bundle. It turns each
 * recognized pollutant into an adapter item through toPollutantItem and shows the items in a
 * RecyclerView separated by DividerDecoration. bindSourceInfo then picks the source's label and
 * logo. Both steps are skipped when there is no context, and the list step is also skipped when no
 * pollutants were passed.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.AREA;
import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter.PollutantItem;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter.PollutantType;

import java.util.ArrayList;
import java.util.List;

public class AirQualityDetailsDialog extends FullScreenDialog {

  /**
   * Stores the list of pollutants metrics in the arg bundle.
   */
  private static final String pollutantArgKey =
      AirQualityDetailsDialog.class.getName() + ".ARG_POLLUTANT";

  /**
   * Stores the serialized name of the source in the arg bundle.
   */
  private static final String sourceArgKey =
      AirQualityDetailsDialog.class.getName() + ".ARG_SOURCE";

  @BindView(R.id.list)
  RecyclerView mPollutantList;
  @BindView(R.id.source_logo)
  ImageView mSourceLogo;
  @BindView(R.id.source_name)
  TextView mSourceName;
  private PollutantDetailsAdapter pollutantAdapter;
  private List<AirQualityPollutantData> pollutants;
  private AREA source;

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_pollution_details;
  }

  @Override
  protected int getTitleResId() {
    return R.string.air_quality_dialog_title;
  }

  @Override
  @SuppressLint("SetTextI18n")
  protected void setupContent(View content) {
    ButterKnife.bind(this, content);

    if (getArguments() != null) {
      pollutants = getArguments().getParcelableArrayList(pollutantArgKey);
      // AREA.valueOf throws if the key holds no string, or holds a name that matches no constant.
      source = AREA.valueOf(getArguments().getString(sourceArgKey));
    }

    if (getContext() != null && pollutants != null) {
      DividerDecoration dividerDecoration = new DividerDecoration(
          ContextCompat.getDrawable(getContext(), R.drawable.divider));
      mPollutantList.addItemDecoration(dividerDecoration);

      pollutantAdapter = new PollutantDetailsAdapter(getContext());
      mPollutantList.setAdapter(pollutantAdapter);

      // The initial capacity of 5 matches the five pollutant names that toPollutantItem
      // recognizes.
      List<PollutantItem> pollutantItemList = new ArrayList<>(5);

      for (AirQualityPollutantData pollutant : pollutants) {
        PollutantItem pollutantItem = toPollutantItem(pollutant);
        // Pollutants with unrecognized names come back as null and are left out of the list.
        if (pollutantItem != null) {
          pollutantItemList.add(pollutantItem);
        }
      }

      pollutantAdapter.setItems(pollutantItemList);
    }
    if (getContext() != null
        && source != null) {
      bindSourceInfo();
    }
  }

  private void bindSourceInfo() {
    Resources res = getResources();

    String name;
    int logoRes;

    // Any source other than ATMO and AIRPARIF is shown with the world air quality index name and
    // logo.
    switch (source) {
      case ATMO:
        name = res.getString(R.string.air_quality_source_atmo);
        logoRes = R.drawable.logo_atmo_auvergne_rhonealpes;
        break;
      case AIRPARIF:
        name = res.getString(R.string.air_quality_source_airparif);
        logoRes = R.drawable.logo_airparif;
        break;
      default:
        name = res.getString(R.string.air_quality_source_world);
        logoRes = R.drawable.logo_world_air_quality_index;
        break;
    }
    mSourceLogo.setImageResource(logoRes);

    // The source name is substituted into the air_quality_source format string.
    mSourceName.setText(res.getString(R.string.air_quality_source, name));
  }

  private PollutantItem toPollutantItem(AirQualityPollutantData pollutant) {
    // The index is rounded to the nearest whole number, with halves rounding up: 42.5 becomes 43
    // and 42.4 becomes 42.
    long value = Math.round(pollutant.index);
    // Matching ignores case, using the default locale, so "PM25" and "pm25" both give a PN25_AQI
    // item.
    switch (pollutant.getName().toLowerCase()) {
      case "pm10":
        return new PollutantItem(PollutantType.PN10_AQI, value);
      case "pm25":
        return new PollutantItem(PollutantType.PN25_AQI, value);

      case "no2":
        return new PollutantItem(PollutantType.NO2_AQI, value);

      case "o3":
        return new PollutantItem(PollutantType.O3_AQI, value);

      case "co":
        return new PollutantItem(PollutantType.CO_AQI, value);

      default:
        return null;
    }
  }

  /**
   * Draws the given drawable as a line across the list's width, inside its left and right padding,
   * under each visible row except the last.
   */
  class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerDecoration(Drawable divider) {
      this.divider = divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      int left = parent.getPaddingLeft();
      int right = parent.getWidth() - parent.getPaddingRight();

      int childCount = parent.getChildCount();
      // Stopping at childCount - 2 skips the last visible child. With 4 children, dividers go
      // under children 0, 1 and 2; with 0 or 1 child, none is drawn.
      for (int i = 0; i <= childCount - 2; i++) {
        View child = parent.getChildAt(i);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Each divider starts just below the child's bottom margin and is as tall as the
        // drawable's intrinsic height.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
      }
    }
  }
}
