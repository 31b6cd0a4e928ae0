/*
 * Builds a form where the user picks a service category, optionally picks a worker from that
 * category, writes text and attaches up to five photos, then submits it. Worker lists are fetched
 * once when the activity is created. WorkerListListener splits them by category, and
 * ServiceClickListener shows the matching list through showWorkers. Each picked photo is uploaded
 * on a pool thread through ImageUploadTask and uploadImage, which adds the returned URL to
 * imageUrls. SubmitClickListener validates the form and then either opens the confirm dialog at
 * once or sets pendingSubmit, so that the last outstanding upload triggers SubmitHandler to finish
 * the submit.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Worker;
import com.calnetec.picker.BitmapLoader;
import com.calnetec.picker.ImagePickCallback;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.util.AppUtils;
import com.calnetec.util.DimenUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;
import com.calnetec.util.ThreadPoolUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.PhotoPickerDialog;
import com.calnetec.view.adapter.WorkerAdapter;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class AppraisalPostFragment extends Fragment implements
		ImagePickCallback {

	/**
	 * onCreate reads type and uid back from the argument Bundle, which Android keeps when it
	 * re-creates the fragment.
	 */
	static AppraisalPostFragment createInstance(int type, int uid) {
		AppraisalPostFragment f = new AppraisalPostFragment();

		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("uid", uid);
		f.setArguments(args);

		return f;
	}

	ProgressDialog progressDialog;
	private View rootView;
	Activity activity;
	private Button confirmButton;
	TextView tvYes;
	TextView tvNo;
	/**
	 * Stays empty until a category is clicked. SubmitClickListener treats empty as no choice, and
	 * refreshServiceButtons reads its first character.
	 */
	String selectedItem = "";
	EditText contentEdit;
	TextView cleanButton, securityButton, elevatorButton, publicButton,
			greenButton, peopleButton, otherButton;
	private ImageView uploadPic1;
	private ImageView currentImage;
	private ImageView uploadPic2;
	private ImageView uploadPic3;
	private ImageView uploadPic4;
	private ImageView uploadPic5;
	private ImagePickOptions pickRequest;
	private GridView galleryGrid;
	HorizontalScrollView galleryScroll;
	/**
	 * Per-category worker lists, created in onActivityCreated and filled by WorkerListListener
	 * from the server's type codes 1 to 7.
	 */
	List<Worker> elevatorWorkers;
	List<Worker> securityWorkers;
	List<Worker> otherWorkers;
	List<Worker> peopleWorkers;
	List<Worker> publicWorkers;
	List<Worker> greenWorkers;
	List<Worker> cleanWorkers;
	/**
	 * The list currently bound to the grid; WorkerClickListener indexes into it by grid position.
	 */
	List<Worker> workers;
	/**
	 * URLs returned by successful uploads, in the order the uploads finished.
	 */
	List<String> imageUrls;
	/**
	 * Created lazily by uploadImage and holding each photo file that existed when it was uploaded;
	 * PostPhotoClickListener previews from it.
	 */
	List<File> tempFiles;
	Map<String, String> formParams;
	WorkerAdapter workerAdapter;
	int type = 0;
	String deviceId;
	int uid = 1;
	/**
	 * Number of photo slots filled; a slot counts once even when its photo is replaced, because
	 * onImageUri tags it on first fill.
	 */
	int imageCount = 0;
	/** Photos whose upload failed; they are done without a URL. */
	int failedUploads = 0;
	String apiAction = "appraisal_post";
	int workerId = 0; // 点赞工人id
	boolean needWorker = false;
	/**
	 * -1 means no worker is selected; showWorkers resets it together with workerId.
	 */
	int selectedWorkerPos = -1;
	LinearLayout peopleLayout;
	boolean serviceSelected = false; // 是否选择了服务
	/**
	 * Set by SubmitClickListener while it waits for uploads; uploadImage checks it after each
	 * upload.
	 */
	boolean pendingSubmit = false; // 是否正在上传
	String uploadPath = "uploadImg.php";
	/**
	 * Slot number 1 to 5 stored by pickImage and sent as the upload's index field; ImageUploadTask
	 * reads it when it runs, not when it is created.
	 */
	int imageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments both type and uid become 0, replacing the field initialisers.
		type = getArguments() != null ? getArguments().getInt("type") : 0;
		uid = getArguments() != null ? getArguments().getInt("uid") : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.activity_apprpost, container, false);

		return rootView;
	}

	// 清空其他按钮的选择状态
	void refreshServiceButtons() {
		// Nothing is highlighted before the first category click, and charAt(0) on the empty
		// selectedItem would throw.
		if (!serviceSelected) {

			return;
		}
		// Each label set by ServiceClickListener starts with a different character, so the first
		// character identifies the previously highlighted button. That button is reset to the
		// unselected look; ServiceClickListener calls this before it overwrites selectedItem.
		switch (selectedItem.charAt(0)) {
		case '安':
			securityButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			securityButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '清':
			cleanButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			cleanButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '工':
			publicButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			publicButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '绿':
			greenButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			greenButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '服':
			peopleButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			peopleButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '其':
			otherButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			otherButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		case '电':
			elevatorButton.setBackgroundResource(R.drawable.appraisal_item_shap);
			elevatorButton.setTextColor(getResources().getColorStateList(
					R.color.gray_b3));
			break;
		}
	}

	/**
	 * One listener serves the category buttons, the yes/no toggle and the five photo slots, and
	 * tells them apart by view id.
	 */
	private View.OnClickListener serviceClickListener = new ServiceClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, so onCreateView must already have set rootView.
		activity = getActivity();
		deviceId = PreferenceHelper.getInstance().getInstallationId();
		confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
		peopleLayout = (LinearLayout) rootView.findViewById(R.id.line_people);
		tvNo = (TextView) rootView.findViewById(R.id.tv_wu);
		tvYes = (TextView) rootView.findViewById(R.id.tv_you);
		tvYes.setOnClickListener(serviceClickListener);
		tvNo.setOnClickListener(serviceClickListener);
		cleanButton = (TextView) rootView.findViewById(R.id.clean_service);
		securityButton = (TextView) rootView.findViewById(R.id.security_service);
		elevatorButton = (TextView) rootView.findViewById(R.id.elevator_service);
		publicButton = (TextView) rootView.findViewById(R.id.public_service);
		greenButton = (TextView) rootView.findViewById(R.id.green_service);
		peopleButton = (TextView) rootView.findViewById(R.id.people_service);
		otherButton = (TextView) rootView.findViewById(R.id.other_service);
		cleanButton.setOnClickListener(serviceClickListener);
		securityButton.setOnClickListener(serviceClickListener);
		elevatorButton.setOnClickListener(serviceClickListener);
		publicButton.setOnClickListener(serviceClickListener);
		greenButton.setOnClickListener(serviceClickListener);
		peopleButton.setOnClickListener(serviceClickListener);
		otherButton.setOnClickListener(serviceClickListener);
		galleryScroll = (HorizontalScrollView) rootView
				.findViewById(R.id.galleryScroll);
		galleryGrid = (GridView) rootView.findViewById(R.id.gallery);
		galleryGrid.setOnItemClickListener(new WorkerClickListener(this));
		uploadPic1 = (ImageView) rootView.findViewById(R.id.upload_pic1);
		uploadPic2 = (ImageView) rootView.findViewById(R.id.upload_pic2);
		uploadPic3 = (ImageView) rootView.findViewById(R.id.upload_pic3);
		uploadPic4 = (ImageView) rootView.findViewById(R.id.upload_pic4);
		uploadPic5 = (ImageView) rootView.findViewById(R.id.upload_pic5);
		contentEdit = (EditText) rootView.findViewById(R.id.etx_content);
		// Created before any photo can be picked, so uploadImage always has a list to add to.
		imageUrls = new ArrayList<String>();
		updateConfirmText();
		uploadPic1.setOnClickListener(serviceClickListener);
		uploadPic2.setOnClickListener(serviceClickListener);
		uploadPic3.setOnClickListener(serviceClickListener);
		uploadPic4.setOnClickListener(serviceClickListener);
		uploadPic5.setOnClickListener(serviceClickListener);
		// The lists must exist before the worker request is sent, because WorkerListListener adds
		// to them directly.
		greenWorkers = new ArrayList<Worker>();
		cleanWorkers = new ArrayList<Worker>();
		publicWorkers = new ArrayList<Worker>();
		securityWorkers = new ArrayList<Worker>();
		elevatorWorkers = new ArrayList<Worker>();
		peopleWorkers = new ArrayList<Worker>();
		otherWorkers = new ArrayList<Worker>();
		// The zone_id saved in preferences limits the request to workers of the current zone.
		String url = AppUtils.buildApiUrl("workers?zone_id="
				+ PreferenceHelper.getInstance().getInt("zone_id"));
		VolleyRequests.get(url, "service", new WorkerListListener(this,
				activity));

		RippleHelper.applyRipple(confirmButton);
		confirmButton.setOnClickListener(new SubmitClickListener(this));

	}

	void showWorkers(List<Worker> workers) {
		this.workers = workers;
		ViewGroup.LayoutParams params = galleryGrid.getLayoutParams();
		int count = workers.size();
		// Lays the workers out in a single scrollable row: 80dp per worker and one column each.
		// For example, 3 workers give a grid 240dp wide with 3 columns.
		int baseWidth = DimenUtils.dpToPx(activity, 80);
		params.width = baseWidth * count;
		galleryGrid.setLayoutParams(params);
		galleryGrid.setNumColumns(count);
		workerAdapter = new WorkerAdapter(activity, workers);
		galleryGrid.setAdapter(workerAdapter);
		// Switching category clears the selection so a worker from the previous list is not
		// submitted.
		selectedWorkerPos = -1;
		workerId = 0;
	}

	private void updateConfirmText() {
		// Type 1 gets one button label; every other type gets the other.
		if (type == 1) {
			confirmButton.setText(getString(R.string.txt_confirm_greate));
		} else {
			confirmButton.setText(getString(R.string.complain_woyao));
		}
	}

	@Override
	public void onImagePath(String path) {

	}

	@Override
	public void onImageUri(Uri uri) {
		// imageCount picks the next empty slot: 0 to pic1 up to 4 to pic5. At 5 no case matches,
		// and currentImage stays the view used last.
		switch (imageCount) {
		case 0:
			currentImage = uploadPic1;
			break;
		case 1:
			currentImage = uploadPic2;
			break;
		case 2:
			currentImage = uploadPic3;
			break;
		case 3:
			currentImage = uploadPic4;
			break;
		case 4:
			currentImage = uploadPic5;
			break;
		}
		Bitmap bitmap = BitmapLoader.loadBitmap(activity, uri);
		currentImage.setImageBitmap(bitmap);
		// The tag marks the slot as filled, so re-picking into it does not count it again.
		if (currentImage.getTag() == null) {
			currentImage.setTag("set");
			imageCount++;
		}
		String path = uri.getPath();
		// The upload runs on a pool thread; uri.getPath() is used as the file path.
		ThreadPoolUtils.execute(new ImageUploadTask(this, path));
		// Replaces the picker listener on this slot, so later clicks preview the photos instead of
		// picking again.
		currentImage.setOnClickListener(new PostPhotoClickListener(this));
	}

	@Override
	public void onCropUri(Uri uri) {
		// Stores the crop output location in the options of the pick in progress.
		pickRequest.outputUri = uri;
	}

	@Override
	public void onCancel() {

	}

	public void pickImage(int index) {
		imageIndex = index;
		// Each pick gets fresh options, which getConfig hands to the picker machinery.
		pickRequest = new ImagePickOptions(200);
		new PhotoPickerDialog(activity, pickRequest).show();
	}

	@Override
	public ImagePickOptions getConfig() {
		return pickRequest;
	}

	public Activity getHostActivity() {
		return activity;
	}

	/**
	 * Returns the activity captured in onActivityCreated, so it is null before that callback has
	 * run.
	 */
	public Context getContext() {
		return getHostActivity();
	}

	/**
	 * Synchronized so uploads run one at a time and the size check against imageCount sees a
	 * consistent list. A failed upload adds no URL; it is counted in failedUploads.
	 */
	synchronized void uploadImage(String photoPath, String url, int index) {

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			// 100 seconds, used for both the connect and the read timeout.
			int timeout = 100 * 1000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters, timeout);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(url);

			// The multipart body carries action, index, uid and device text parts, plus the img
			// file part when the file exists.
			MultipartEntity entity = new MultipartEntity();
			StringBody actionBody = new StringBody("upload",
					Charset.forName("UTF-8"));
			entity.addPart("action", actionBody);
			StringBody indexBody = new StringBody(String.valueOf(index));
			entity.addPart("index", indexBody);
			StringBody userBody = new StringBody(String.valueOf(uid));
			entity.addPart("uid", userBody);
			StringBody deviceIdBody = new StringBody(deviceId,
					Charset.forName("UTF-8"));
			entity.addPart("device", deviceIdBody);
			if (tempFiles == null) {
				tempFiles = new ArrayList<File>();
			}
			File file = new File(photoPath);
			// If the path does not exist, the request is sent without an img part and nothing is
			// added to tempFiles.
			if (file.exists()) {
				FileBody body = new FileBody(file, "image/*");
				entity.addPart("img", body);
				tempFiles.add(file);
			}
			httpPost.setEntity(entity);
			HttpResponse res = httpClient.execute(httpPost);
			final int code = res.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				// The whole response body is stored as the image URL.
				String resUrl = EntityUtils.toString(res.getEntity());
				imageUrls.add(resUrl);
			} else {
				failedUploads++;
			}
		} catch (Exception e) {
			failedUploads++;
		}
		// Example: with imageCount 3, two stored URLs plus one failure make 3, so the waiting
		// submit is released.
		if (pendingSubmit) {
			// The submit goes ahead once every counted photo has a URL or has failed; the
			// failed ones are left out.
			if (imageUrls.size() + failedUploads == imageCount) {
				// uploadImage runs on a pool thread, so the submit is handed to the handler, which
				// runs it on the thread it was created on.
				handler.sendEmptyMessage(1);
			}
		}
	}

	private Handler handler = new SubmitHandler(this);

}
