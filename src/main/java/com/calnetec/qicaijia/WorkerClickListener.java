/*
 * Selects a worker in the grid on the first tap. A second tap on the already selected worker opens
 * that worker's avatar in an image viewer, if the worker has one.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.AdapterView;

import com.calnetec.image.ImageViewer;
import com.calnetec.model.Worker;
import com.calnetec.util.AppUtils;

class WorkerClickListener implements AdapterView.OnItemClickListener {

	private final AppraisalPostFragment fragment;

	WorkerClickListener(AppraisalPostFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// fragment.workers is the list last passed to showWorkers, so positions match the grid
		// adapter.
		if (fragment.selectedWorkerPos == position) {
			String path = fragment.workers.get(fragment.selectedWorkerPos)
					.getAvtar();
			if (!AppUtils.isBlank(path)) {
				String url = AppUtils.buildUploadImageUrl(path);
				ImageViewer.showImage(fragment.activity, url);
			}
		} else {
			// Stores both the position and the worker id; SubmitClickListener sends the id as eid.
			fragment.selectedWorkerPos = position;
			fragment.workerAdapter.setSelectedPosition(position);
			fragment.workerId = fragment.workers.get(fragment.selectedWorkerPos)
					.getId();
		}
	}
}
