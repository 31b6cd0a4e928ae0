/*
 * Builds a two-level task-type picker from a flat JSON array of code and title entries. An entry
 * whose code is a multiple of 100 opens a top-level group, and each later entry joins the latest
 * group as a TaskType. One sub-type adapter is then built per group, in the same order as the
 * names. Finally the top-level spinner gets its adapter and a selection listener that swaps in the
 * matching sub-type adapter. The passed-in lists are only appended to here, so a second reply
 * would add groups after the first.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.calnetec.model.TaskType;
import com.calnetec.util.VolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskTypeSpinnerLoadListener extends VolleyCallback {

	final TaskActivity activity;
	final List<List<TaskType>> taskTypeLists;
	final List<String> typeNames;
	final List<ArrayAdapter<String>> subTypeAdapters;
	final Spinner typeSpinner;
	final Spinner subTypeSpinner;
	final LinearLayout timeLayout;

	TaskTypeSpinnerLoadListener(TaskActivity act, Context context, List<List<TaskType>> lists, List<String> names, List<ArrayAdapter<String>> adapters, Spinner typeView, Spinner subTypeView, LinearLayout layout) {
		super(context);
		activity = act;
		taskTypeLists = lists;
		typeNames = names;
		subTypeAdapters = adapters;
		typeSpinner = typeView;
		subTypeSpinner = subTypeView;
		timeLayout = layout;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = (JSONObject) array.get(i);
				int code = object.optInt("code");
				String title = object.optString("title");
				// codes divisible by 100 start a new top-level type
				if (code % 100 == 0) {
					List<TaskType> list = new ArrayList<>();
					taskTypeLists.add(list);
					typeNames.add(title);
				} else {
					TaskType taskType = new TaskType(title, code);
					// With lists that start empty, a sub-type before any top-level entry finds no
					// group and throws, and that exception is only logged. For example, codes 100,
					// 101, 200 give groups [101] and [].
					taskTypeLists.get(taskTypeLists.size() - 1).add(taskType);
				}
			}

			// Index i of typeNames, taskTypeLists and subTypeAdapters all refer to the same group.
			// The select listener relies on this when it picks an adapter by position.
			for (int i = 0; i < typeNames.size(); i++) {
				String[] subNames = new String[taskTypeLists.get(i).size()];
				for (int j = 0; j < subNames.length; j++) {
					subNames[j] = taskTypeLists.get(i).get(j).getTitle();
				}
				ArrayAdapter<String> subAdapter = new ArrayAdapter<>(activity.activity,
						android.R.layout.simple_spinner_item, subNames);
				subAdapter
						.setDropDownViewResource(R.layout.sp_dropdown);
				subTypeAdapters.add(subAdapter);
			}
			ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(activity.activity,
					android.R.layout.simple_spinner_item, typeNames);
			typeAdapter
					.setDropDownViewResource(R.layout.sp_dropdown);
			typeSpinner.setAdapter(typeAdapter);
			typeSpinner.setOnItemSelectedListener(new TaskTypeSpinnerSelectListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
