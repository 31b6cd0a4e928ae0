package com.calnetec.qicaijia;

import android.view.View;
import android.widget.AdapterView;

/**
 * Swaps the sub-type adapter to match the chosen top-level type and toggles the visit-time row.
 */
class TaskTypeSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final TaskTypeSpinnerLoadListener owner;

	TaskTypeSpinnerSelectListener(TaskTypeSpinnerLoadListener load) {
		owner = load;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
		owner.subTypeSpinner.setAdapter(owner.subTypeAdapters.get(position));
		// Only the first top-level type shows the visit-time row and sets needsVisitTime; every
		// other type hides it and clears the flag.
		if (position == 0) {
			owner.activity.needsVisitTime = true;
			owner.timeLayout.setVisibility(View.VISIBLE);
		} else {
			owner.activity.needsVisitTime = false;
			owner.timeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {

	}
}
