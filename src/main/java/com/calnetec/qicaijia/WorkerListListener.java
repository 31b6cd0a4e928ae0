/*
 * Parses the zone's worker list, a JSON array, and adds each Worker to the fragment's list for its
 * type code 1 to 7; other codes are dropped. Entries are appended without clearing the lists
 * first.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.model.Worker;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkerListListener extends VolleyCallback {

	private final AppraisalPostFragment fragment;

	WorkerListListener(AppraisalPostFragment f, Context context) {
		super(context);
		this.fragment = f;
	}

	@Override
	public void onSuccess(String result) {
		// A body that is exactly "[]\n" is skipped. A parse error prints a stack trace and keeps
		// the workers added before it.
		if (!result.equals("[]\n")) {
			JSONArray array;
			try {
				array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					int type = object.optInt("type");
					Worker worker = new Worker(object.optInt("id"),
							object.optString("name"), object.optString("avtar"));

					switch (type) {
					case 1:
						fragment.greenWorkers.add(worker);
						break;
					case 2:
						fragment.cleanWorkers.add(worker);
						break;
					case 3:
						fragment.publicWorkers.add(worker);
						break;
					case 4:
						fragment.securityWorkers.add(worker);
						break;
					case 5:
						fragment.elevatorWorkers.add(worker);
						break;
					case 6:
						fragment.peopleWorkers.add(worker);
						break;
					case 7:
						fragment.otherWorkers.add(worker);
						break;
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
