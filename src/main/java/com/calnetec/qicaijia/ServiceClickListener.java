/*
 * Handles clicks on the seven category buttons, the yes/no worker toggle and the five photo slots
 * by writing fragment state directly. A category click first resets the previously highlighted
 * button through refreshServiceButtons. It then stores the new label, highlights its own button,
 * and shows that category's workers; if the list is empty it hides the worker area and clears
 * needWorker instead. The yes/no toggle sets needWorker, which SubmitClickListener uses to decide
 * whether a worker is required and whether eid is sent. Photo slots open the picker with slot
 * numbers 1 to 5.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {

	private final AppraisalPostFragment fragment;

	ServiceClickListener(AppraisalPostFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean_service:
			// This must run before selectedItem is overwritten, because it reads the old label to
			// find which button to reset.
			fragment.refreshServiceButtons();
			fragment.selectedItem = "清洁";
			fragment.serviceSelected = true;
			fragment.cleanButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.cleanButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			// The lists fill only after the worker request returns. Before then every list is
			// empty, so the worker area stays hidden and needWorker is false.
			if (fragment.cleanWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.cleanWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.green_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "绿化";
			fragment.serviceSelected = true;
			fragment.greenButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.greenButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			if (fragment.greenWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.greenWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.public_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "工程维修";
			fragment.serviceSelected = true;
			fragment.publicButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.publicButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			if (fragment.publicWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.publicWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.elevator_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "电梯";
			fragment.serviceSelected = true;
			fragment.elevatorButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.elevatorButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			if (fragment.elevatorWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.elevatorWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.security_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "安保";
			fragment.serviceSelected = true;
			fragment.securityButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.securityButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			if (fragment.securityWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.securityWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.other_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "其他";
			fragment.serviceSelected = true;
			fragment.otherButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.otherButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			if (fragment.otherWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.otherWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.people_service:
			fragment.refreshServiceButtons();
			fragment.selectedItem = "服务中心";
			fragment.serviceSelected = true;
			fragment.peopleButton
					.setBackgroundResource(R.drawable.appraisal_item_shap_current);
			fragment.peopleButton.setTextColor(fragment.getResources()
					.getColorStateList(R.color.white));
			// Visibility is set here and then decided again by the size check below, so an empty
			// list still ends up hidden.
			fragment.peopleLayout.setVisibility(View.VISIBLE);
			if (fragment.peopleWorkers.size() > 0) {
				fragment.peopleLayout.setVisibility(View.VISIBLE);
				fragment.showWorkers(fragment.peopleWorkers);
			} else {
				fragment.peopleLayout.setVisibility(View.GONE);
				fragment.needWorker = false;
			}
			break;
		case R.id.upload_pic1:
			// pickImage stores this number in imageIndex, which is later sent as the upload's
			// index field.
			fragment.pickImage(1);
			break;
		case R.id.upload_pic2:
			fragment.pickImage(2);
			break;
		case R.id.upload_pic3:
			fragment.pickImage(3);
			break;
		case R.id.upload_pic4:
			fragment.pickImage(4);
			break;
		case R.id.upload_pic5:
			fragment.pickImage(5);
			break;
		case R.id.tv_you:
			fragment.tvYes.setTextColor(fragment.getResources().getColor(
					R.color.white));
			fragment.tvYes.setBackgroundResource(R.drawable.green_bd);
			fragment.tvNo.setTextColor(fragment.getResources().getColor(
					R.color.green_bd));
			fragment.tvNo.setBackgroundResource(R.drawable.white);
			// With needWorker true, submitting is refused until a worker is tapped, and the worker
			// row is shown.
			fragment.needWorker = true;
			fragment.galleryScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_wu:
			fragment.tvNo.setTextColor(fragment.getResources().getColor(R.color.white));
			fragment.tvNo.setBackgroundResource(R.drawable.green_bd);
			fragment.tvYes.setTextColor(fragment.getResources().getColor(
					R.color.green_bd));
			fragment.tvYes.setBackgroundResource(R.drawable.white);
			// With needWorker false, no worker is required, no eid is sent, and the worker row is
			// hidden.
			fragment.needWorker = false;
			fragment.galleryScroll.setVisibility(View.GONE);
			break;
		}
	}
}
