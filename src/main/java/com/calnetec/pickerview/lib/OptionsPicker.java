/*
 * Builds its whole layout in code: a grey bar with cancel and confirm texts above two NumberPicker
 * wheels that share the width equally, shown as a full-width focusable popup. setOptions fills
 * both wheels and stores the lists and the linked flag, which fillSecondColumn and the first
 * wheel's change listener read later. Wheel values are list indexes, so confirm hands the listener
 * the chosen positions.
 */
package com.calnetec.pickerview.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom popup with two wheel columns (e.g. days and times of day) and 取消/确定 buttons. When the
 * options are linked, the second column shows the list that belongs to the item chosen in the first.
 */
public class OptionsPicker extends PopupWindow {

	private final NumberPicker wheel1;
	private final NumberPicker wheel2;
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private boolean linked;
	private OnPickerSelectListener selectListener;

	public OptionsPicker(Activity activity) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		// 12 dp in pixels, e.g. 36 on a screen of density 3.0, used as padding on every side of
		// both buttons.
		int pad = (int) (12 * density);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(0xffeeeeee);
		TextView cancel = new TextView(activity);
		cancel.setText("取消");
		cancel.setTextSize(16);
		cancel.setTextColor(0xff666666);
		cancel.setPadding(pad, pad, pad, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		View space = new View(activity);
		TextView submit = new TextView(activity);
		submit.setText("确定");
		submit.setTextSize(16);
		submit.setTextColor(0xff1fbd7a);
		submit.setPadding(pad, pad, pad, pad);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectListener != null) {
					// setValues gives each wheel the range 0 to size minus 1, so getValue is a
					// list index; an empty list yields 0 for its blank row.
					selectListener.onSelect(wheel1.getValue(), wheel2.getValue(), 0);
				}
				dismiss();
			}
		});
		bar.addView(cancel, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A zero-width view with weight 1 takes the spare width, pushing the confirm text to the
		// right edge.
		bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
		bar.addView(submit, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);
		wheel1 = new NumberPicker(activity);
		wheel2 = new NumberPicker(activity);
		wheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (linked) {
					// The current second value is passed on, so the position is kept where the new
					// list is long enough and clamped otherwise.
					fillSecondColumn(newVal, wheel2.getValue());
				}
			}
		});
		wheels.addView(wheel1, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		wheels.addView(wheel2, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(wheels, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/**
	 * @param options1 items of the first column
	 * @param options2 one list per first-column item when linked; else only the first list is used
	 * @param linked whether the second column follows the first
	 */
	public void setOptions(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
			boolean linked) {
		this.options1Items = options1 != null ? options1 : new ArrayList<String>();
		this.options2Items = options2 != null ? options2 : new ArrayList<ArrayList<String>>();
		this.linked = linked;
		setValues(wheel1, options1Items, 0);
		fillSecondColumn(0, 0);
	}

	/**
	 * Moves both columns to the given positions.
	 */
	public void setSelectOptions(int option1, int option2) {
		setValues(wheel1, options1Items, option1);
		// The first column is clamped before it is read, so option1 9 on three items picks index
		// 2's list.
		fillSecondColumn(wheel1.getValue(), option2);
	}

	public void setOnOptionsSelectListener(OnPickerSelectListener listener) {
		this.selectListener = listener;
	}

	private void fillSecondColumn(int option1, int option2) {
		ArrayList<String> items = new ArrayList<String>();
		// Unlinked mode always uses the first list; an index outside options2, or a null list,
		// gives an empty column.
		int index = linked ? option1 : 0;
		if (index >= 0 && index < options2Items.size() && options2Items.get(index) != null) {
			items = options2Items.get(index);
		}
		setValues(wheel2, items, option2);
	}

	// An empty list shows one blank row, since a NumberPicker needs at least one value.
	private static void setValues(NumberPicker wheel, ArrayList<String> items, int selected) {
		String[] values = items.isEmpty() ? new String[] {""}
				: items.toArray(new String[items.size()]);
		// Old displayed values are cleared before the range changes, so the new range never meets
		// a shorter old array.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(values.length - 1);
		wheel.setDisplayedValues(values);
		wheel.setWrapSelectorWheel(false);
		// The selection is clamped into range, e.g. 5 on three items becomes 2 and -1 becomes 0.
		wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
	}
}
