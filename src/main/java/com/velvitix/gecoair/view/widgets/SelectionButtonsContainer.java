/*
 * Horizontal scrolling row of buttons in which select keeps at most one selected. Buttons are
 * inflated from a layout and appended to an inner LinearLayout. Each tap marks the tapped button
 * selected through select, then calls the listener given when that button was added.
 * selectedButton holds the selection: getSelectedButtonPosition reads it, and select,
 * setSelectedPosition and clearButtons change it.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.binding.SelectionButtonBinding;

/**
 * Horizontal scroll view container for radio-like buttons.
 * One button at a time can be selected.
 */
public class SelectionButtonsContainer extends HorizontalScrollView {
	public interface OnButtonClickListener
	{
		void onClick();
	}

	LayoutInflater inflater;
	LinearLayout buttonsLayout;
	/**
	 * Currently selected child of buttonsLayout, or null.
	 */
	View selectedButton = null;
	int buttonMargin;

	public SelectionButtonsContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	private void onButtonClicked(OnButtonClickListener listener, View clickedButton)
	{
		select(clickedButton);
		listener.onClick();
	}

	private void scrollToX(int x)
	{
		scrollTo(x, 0);
	}

	public void addButtonRes(int titleRes, boolean enabled, OnButtonClickListener listener)
	{
		View buttonView = createButtonFromRes(titleRes);
		addButtonView(buttonView, enabled, listener);
	}

	void addButtonView(View buttonView, boolean enabled, OnButtonClickListener listener)
	{
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only buttons after the first get a left margin, so gaps appear between buttons and not
		// before the first one.
		if (buttonsLayout.getChildCount() > 0)
		{
			layoutParams.setMargins(buttonMargin, 0, 0, 0);
		}
		buttonsLayout.addView(buttonView, layoutParams);

		buttonView.setEnabled(enabled);
		buttonView.setOnClickListener(clicked -> onButtonClicked(listener, clicked));
	}

	public void addButtonText(String title, boolean enabled, OnButtonClickListener listener)
	{
		View buttonView = createButtonFromText(title);
		addButtonView(buttonView, enabled, listener);
	}

	void scrollToSelected()
	{
		if (selectedButton != null)
		{
			// Offset that centres the selection: its left edge, minus half the container width,
			// plus half its own width, plus its start margin. For left 800, width 200, container
			// 400 and margin 24, this gives 800 - 200 + 100 + 24 = 724. The cast depends on the
			// LinearLayout params set in addButtonView.
			int scrollX = (int) (
					selectedButton.getLeft()
							- getWidth() * 0.5
							+ selectedButton.getWidth() * 0.5)
					+ ((LinearLayout.LayoutParams) selectedButton.getLayoutParams()).getMarginStart();
			// Only the scroll is posted to the button's queue; the offset uses the positions known
			// at call time.
			selectedButton.post(() -> scrollToX(scrollX));
		}
	}

	public void clearButtons()
	{
		buttonsLayout.removeAllViews();
		// Reset together with the views, so a removed button is not kept as the selection.
		selectedButton = null;
	}

	View createButtonFromRes(int titleRes)
	{
		SelectionButtonBinding binding = SelectionButtonBinding.inflate(inflater, buttonsLayout, false);
		binding.getRoot().setHtmlStringRes(titleRes);
		return binding.getRoot();
	}

	View createButtonFromText(String title)
	{
		SelectionButtonBinding binding = SelectionButtonBinding.inflate(inflater, buttonsLayout, false);
		binding.getRoot().setHtmlString(title);
		return binding.getRoot();
	}

	public int getSelectedButtonPosition()
	{
		if (selectedButton == null)
		{
			return -1;
		}
		// Linear search for the selection among the buttons. Returns -1 when nothing is selected
		// or the selection is not one of them.
		for (int i = 0; i < buttonsLayout.getChildCount(); i++)
		{
			if (buttonsLayout.getChildAt(i) == selectedButton)
			{
				return i;
			}
		}
		return -1;
	}

	void init(Context context, AttributeSet attrs)
	{
		int[] attrIds = StyleableIds.SelectionButtonsContainer;
		int gravity;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, attrIds);
		try
		{
			// Reads the first attribute of the styleable array, with a default of 0, and later
			// applies it as the buttons' gravity. The TypedArray is recycled even if reading
			// fails.
			gravity = typedArray.getInt(
					0,
					0);
		}
		finally
		{
			typedArray.recycle();
		}

		inflater = LayoutInflater.from(context);
		buttonMargin = context.getResources().getDimensionPixelSize(R.dimen.large_margin);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setClipChildren(false);
		setClipToPadding(false);
		buttonsLayout = new LinearLayout(context);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setGravity(gravity);

		ViewGroup.LayoutParams layoutParams =
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(buttonsLayout, layoutParams);

		// Layout editor preview only: six sample buttons, the second one disabled.
		if (isInEditMode())
		{
			addButtonRes(R.string.bicycle_usage_since_a_week, true, () -> {});
			addButtonRes(R.string.bicycle_usage_since_a_month, false, () -> {});

			addButtonRes(R.string.bicycle_usage_since_a_week, true, () -> {});
			addButtonRes(R.string.bicycle_usage_since_a_month, true, () -> {});
			addButtonRes(R.string.bicycle_usage_since_a_week, true, () -> {});
			addButtonRes(R.string.bicycle_usage_since_a_month, true, () -> {});
		}
	}

	void select(View newSelectedButton)
	{
		// Taken before the reassignment, so scrolling happens only on a first selection and not
		// when the selection moves between buttons.
		boolean noPreviousSelection = selectedButton == null;
		if (selectedButton != null && selectedButton != newSelectedButton)
		{
			selectedButton.setSelected(false);
		}
		selectedButton = newSelectedButton;
		if (selectedButton != null)
		{
			selectedButton.setSelected(true);
			if (noPreviousSelection)
			{
				scrollToSelected();
			}
		}
	}

	public void setSelectedPosition(int index)
	{
		// -1 clears the selection without scrolling.
		if (index == -1 && selectedButton != null)
		{
			selectedButton.setSelected(false);
			selectedButton = null;
			return;
		}
		if (index == -1)
		{
			return;
		}
		// Indexes past the last button are ignored.
		if (index >= buttonsLayout.getChildCount())
		{
			return;
		}
		// A negative index other than -1 makes getChildAt return null, and select(null) then
		// clears any current selection.
		View newSelection = buttonsLayout.getChildAt(index);
		select(newSelection);
	}

}
