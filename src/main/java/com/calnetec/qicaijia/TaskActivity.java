/*
 * Repair-request form. It builds a 15-day visit-time picker of half-hour slots, fills the
 * task-type spinners from a server request, and lets the user attach up to five pictures. Each
 * picture is uploaded on a thread pool as soon as it is chosen. Uploads share uploadResults,
 * failedUploads and picCount; while submitPending is true, the upload that brings results plus
 * failures up to picCount posts message 1 to uploadHandler. The description outlives the activity
 * in a static field, and onDestroy hands the uploaded files to a cleanup runnable.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnetec.picker.BitmapLoader;
import com.calnetec.picker.SwipeBackActivity;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.pickerview.lib.OptionsPicker;
import com.calnetec.model.TaskType;
import com.calnetec.util.AppUtils;
import com.calnetec.util.DateUtil;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;
import com.calnetec.util.ThreadPoolUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.ConfirmDialog;
import com.calnetec.view.PhotoPickerDialog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class TaskActivity extends SwipeBackActivity {
	String postAction = "task_post";
	String uploadPath = "uploadImg.php";
	private List<ImagePickOptions> pickRequests;
	private ImagePickOptions pendingRequest;
	private ImageView pic1View;
	private ImageView pic2View;
	private ImageView pic3View;
	private ImageView pic4View;
	private ImageView pic5View;
	EditText descEdit;
	private ImageView currentPicView;
	/**
	 * Set by showPicPicker, but onImageUri picks the target view from picCount, not from this
	 * index.
	 */
	int selectedPicIndex = 0;
	/**
	 * Overwritten in onCreate from the uid extra, which falls back to 0 when absent.
	 */
	int userId = 1;
	String deviceId;
	Map<String, String> postParams;
	
	/**
	 * Static, so the typed text carries over to the next instance. onDestroy copies the text here
	 * while keepDescription is true, and onCreate resets keepDescription to true and restores the
	 * text.
	 */
	public static String savedDescription = "";
	public static boolean keepDescription = true;
	private TextView picCountView;
	OptionsPicker timePicker;
	ConfirmDialog confirmDialog = null;
	private Handler uploadHandler = new SubmitResultHandler(this);
	/**
	 * Number of picture slots filled, from 0 to 5. It rises once per slot, on that slot's first
	 * picture, and is shown as (n/5).
	 */
	int picCount = 0;
	/** Pictures whose upload failed; they are done without a result. */
	int failedUploads = 0;
	boolean needsVisitTime = true;
	/**
	 * Read by uploadImage; while it is false, finished uploads never signal the handler.
	 */
	boolean submitPending = false;
	String visitTime = "";
	/**
	 * Always the first entry of today's list, before any clock times.
	 */
	String asapLabel = "尽快维修";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceId = PreferenceHelper.getInstance().getInstallationId();
		setContentView(R.layout.activity_task);
		activity =this;
		System.out.println("task create");
		Intent intent = getIntent();
		userId = intent.getIntExtra("uid", 0);
		Spinner task_type = (Spinner) findViewById(R.id.sp_type);
		Spinner repair_type = (Spinner) findViewById(R.id.sp_type_detail);
		pic1View = (ImageView) findViewById(R.id.upload_pic1);
		pic2View = (ImageView) findViewById(R.id.upload_pic2);
		pic3View = (ImageView) findViewById(R.id.upload_pic3);
		pic4View = (ImageView) findViewById(R.id.upload_pic4);
		pic5View = (ImageView) findViewById(R.id.upload_pic5);
		descEdit = (EditText) findViewById(R.id.etx_desc);
		keepDescription = true;
		descEdit.setText(savedDescription);
		Button time = (Button) findViewById(R.id.btn_time);
		picCountView = (TextView) findViewById(R.id.tv_pics);
		final TextView select_time = (TextView) findViewById(R.id.txt_select_time);
		timePicker = new OptionsPicker(activity);
		ArrayList<String> timePoints = new ArrayList<String>();
		ArrayList<ArrayList<String>> timeTabs = new ArrayList<ArrayList<String>>();
		
		int hour = DateUtil.getHour();
		int min = DateUtil.getMinute();
		ArrayList<String> initMinitues = new ArrayList<String>();
		ArrayList<String> availableTime;
		timePoints.add("今天");
		// Index 0 is today and indices 1 to 14 are the following days, 15 tabs in all.
		for (int i = 1; i < 15; i++) {
			timePoints.add(DateUtil.dateWithWeekday(i).toString());
		}
		initMinitues.add(asapLabel);
		// Before 08:00 the start is forced to 7:59, which buildTimeSlots rounds up to 08:00, so
		// today offers the label then 08:00 to 17:00. At 14:10 today offers the label then 14:30
		// to 17:00.
		if(hour<8)availableTime = buildTimeSlots(initMinitues, 7, 59);
		else availableTime = buildTimeSlots(
				initMinitues, hour, min);
		
		// This list object is built once and added for every later day, so all 14 of those tabs
		// share it.
		ArrayList<String> laterDaySlots = buildTimeSlots(
				new ArrayList<String>(), 7, 59);
		for(int i=0; i<timePoints.size(); i++) {
			if( i== 0) timeTabs.add(availableTime);
			else 
				timeTabs.add(laterDaySlots);
		}
		timePicker.setOptions(timePoints, timeTabs, true);
		// Preselects today and its first entry, the as-soon-as-possible label.
		timePicker.setSelectOptions(0, 0);
		DateOptionSelectListener dateSelect = new DateOptionSelectListener(this, timePoints, timeTabs, select_time);
		timePicker.setOnOptionsSelectListener(dateSelect);
		time.setOnClickListener(new PopupShowClickListener(this, select_time));
		
		
		// Must exist before any picture is chosen, since uploadImage appends to it.
		uploadResults = new ArrayList<String>();
		pic1View.setOnClickListener(new TaskPicOneClickListener(this));
		pic2View.setOnClickListener(new TaskPicTwoClickListener(this));
		pic3View.setOnClickListener(new TaskPicThreeClickListener(this));
		pic4View.setOnClickListener(new TaskPicFourClickListener(this));
		pic5View.setOnClickListener(new TaskPicFiveClickListener(this));
		LinearLayout headerBack = (LinearLayout) findViewById(R.id.header_left);
		headerBack.setOnClickListener(new TaskActivityCloseClickListener(this));
		
		LinearLayout timeLayout = (LinearLayout) findViewById(R.id.li_time);
		final ArrayList<List<TaskType>> taskTypeLists =new ArrayList<List<TaskType>>();
		final ArrayList<String > task_types =new ArrayList<String >();
		final ArrayList<ArrayAdapter<String>> repairTypes = new ArrayList<ArrayAdapter<String>>();
		String apiPath = AppUtils.buildApiUrl("task_type");
		// The empty lists go to the listener together with both spinners and the time row. The
		// same taskTypeLists object is also given to the submit listener below.
		VolleyRequests.get(apiPath, "task_type",
				new TaskTypeSpinnerLoadListener(this, activity, taskTypeLists,
						task_types, repairTypes, task_type, repair_type, timeLayout));

		Button btn_commit = (Button) findViewById(R.id.button);
		RippleHelper.applyRipple(btn_commit);
		btn_commit.setOnClickListener(new TaskSubmitClickListener(this, task_type, taskTypeLists, repair_type));
	}
	
	// Appends half-hour slots ("HH:mm") from the given time up to 17:00.
	private ArrayList<String> buildTimeSlots(ArrayList<String> timeSlots, int hour, int min) {
		String time;
        // A minute of 30 or more starts at the next full hour; otherwise it starts at half past
        // the current hour. So 14:00 gives 14:30 and 14:30 gives 15:00.
        if (min >= 30 && min < 60) {
            hour++;
            time = "00";
        } else {
            time = "30";
        }
        // Each pass adds two slots half an hour apart and flips time back to its starting value,
        // so i advances one hour per pass. Hours below 10 get a leading zero.
        for(int i=hour; i<=17; i++) {
        	if(i<10) {
        		String tmp = "0"+i+":"+time;
            timeSlots.add(tmp);
            if(time.equals("00")) {
            	time = "30";   
            	hour = i;
            }
            else {
            	time = "00";
            	hour = i+1;
            }
            // Stops as soon as 17:00 has been added, before the second slot of the pass.
            if(tmp.equals("17:00")) break;
            timeSlots.add((hour < 10 ? "0" : "")+hour+":"+time);
            if(time.equals("00")) {
            	time = "30";
            } else {
            	time = "00";
            }
        	} else {
        		String tmp;
        		// When the start is half past, the pass for 17 would begin at 17:30, so the loop
        		// ends here. For example, a start of 14:10 yields 14:30, 15:00, 15:30, 16:00,
        		// 16:30 and 17:00. A start of 17:00 or later adds nothing and returns only the
        		// entries passed in.
        		if(i==17 && time.equals("30")) break;
        		else tmp = i+":"+time;
        		timeSlots.add(tmp);
        		if(time.equals("00")) {
                	time = "30";   
                	hour = i;
                }
                else {
                	time = "00";
                	hour = i+1;
                }
                if(tmp.equals("17:00")) break;
                timeSlots.add(hour+":"+time);
                if(time.equals("00")) {
                	time = "30";
                } else {
                	time = "00";
                }
        	}
        }
        return timeSlots;
	}

	public void showPicPicker(int index) {
		selectedPicIndex = index;
		// Each pick gets a fresh options object, which getConfig returns and onCropUri then
		// changes.
		pendingRequest = new ImagePickOptions(200);
		PhotoPickerDialog dialog = new PhotoPickerDialog(activity, pendingRequest);
		dialog.show();
	}
	
	List<File> uploadFiles;
	List<String> uploadResults;
	@Override
	public void onImageUri(Uri uri) {
		// The slot is chosen by how many pictures are already set. At picCount 5 no case matches,
		// so currentPicView stays the view used last.
		switch (picCount) {
		case 0:
			currentPicView = pic1View;
			break;
		case 1:
			currentPicView = pic2View;
			break;
		case 2:
			currentPicView = pic3View;
			break;
		case 3:
			currentPicView = pic4View;
			break;
		case 4:
			currentPicView = pic5View;
			break;
		}
		Bitmap bitmap = BitmapLoader.loadBitmap(this, uri);
		currentPicView.setImageBitmap(bitmap);
		// The tag marks a filled slot, so a new image for a tagged view replaces the old one
		// without raising picCount.
		if(currentPicView.getTag() == null) {
			currentPicView.setTag("set");
			picCount++;
			picCountView.setText("("+picCount+"/5)");
		}
		String path = uri.getPath();
		// Every chosen picture starts its own upload, even when it replaces an earlier one in the
		// same view.
		ThreadPoolUtils.execute(new UploadImageRunnable(this, path));
		// From here on, clicks on this view go to ImagePickClickListener instead of its numbered
		// slot listener.
		currentPicView.setOnClickListener(new ImagePickClickListener(this));
		
	}

	/**
	 * Synchronized on the activity, so pool threads upload one picture at a time and update the
	 * counters without overlap.
	 */
	synchronized void uploadImage(
			final String path, final String url, final int index) {

		try {
			BasicHttpParams params = new BasicHttpParams();
			// Both timeouts are 100000 ms, which is 100 seconds.
			HttpConnectionParams.setConnectionTimeout(params, 100000);
			HttpConnectionParams.setSoTimeout(params, 100000);
			
			HttpClient client = new DefaultHttpClient(params);
			HttpPost post = new HttpPost(url);
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("action", new StringBody("upload",
					Charset.forName("UTF-8")));
			entity.addPart("index", new StringBody(String.valueOf(index)));
			entity.addPart("uid", new StringBody(String.valueOf(userId)));
			entity.addPart("device", new StringBody(deviceId, Charset.forName("UTF-8")));
			// Created on the first upload, before the file check, so onDestroy starts its cleanup
			// once any upload has been attempted.
			if(uploadFiles == null) uploadFiles= new ArrayList<File>();
			File file = new File(path);
			// A missing file still sends the text parts, without an img part, and is not recorded
			// for cleanup.
			if(file.exists()) {
				entity.addPart("img", new FileBody(file, "image/*"));
				uploadFiles.add(file);
			}
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			
			// Only status 200 counts as a result; any other status or any exception counts as a
			// failure. Each call therefore adds exactly one to the two totals.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				uploadResults.add(result);
			} else {
				failedUploads++;
			}
		} catch (Exception e) {
			failedUploads++;
		}
		// Signals the handler only after submit set submitPending and every counted picture has a
		// reply or has failed, whichever comes last; the report then goes without the failed ones.
		if(submitPending && uploadResults.size() + failedUploads == picCount) {
			uploadHandler.sendEmptyMessage(1);
		}

	}

	@Override
	public ImagePickOptions getConfig() {
		// Null until showPicPicker has run.
		return pendingRequest;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCropUri(Uri uri) {
		// Needs showPicPicker to have run first, since pendingRequest is dereferenced here.
		pendingRequest.outputUri = uri;
	}

	@Override
	public void onImagePath(String path) {

	}

	@Override
	public void onBackPressed() {
		closeForm();
	}

	final void closeForm() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Non-null only once uploadImage has run; the cleanup itself runs on the thread pool.
		if (uploadFiles != null) {
			ThreadPoolUtils.execute(new UploadCleanupRunnable(this));
		}
		if (keepDescription) {
			savedDescription = descEdit.getText().toString();
		}
		
	}
	
	ProgressDialog uploadDialog;
	
}
