/*
 * Profile editing screen for the signed-in user. onCreate reads uid and status from the launching
 * intent and binds the rows. At status 2 it fills the fields from PreferenceHelper; otherwise it
 * fetches the user record from the "user" endpoint through ProfileLoadCallback. Tapping a text row
 * opens ModifyDetailActivity, and onActivityResult writes the returned value to both preferences
 * and the row. Picking an avatar shows the bitmap at once, uploads the file on the thread pool
 * through uploadImages, and posts an "update_avtar" request. saveUserInfo and submitUserInfo send
 * "modfiy_user" requests through the app's shared Volley queue.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnetec.AppController;
import com.calnetec.picker.BitmapLoader;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.picker.SwipeBackActivity;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.ThreadPoolUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.CircleImageView;
import com.calnetec.view.PhotoPickerDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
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

public class ModifyInfoActivity extends SwipeBackActivity {
    public static final int AVATAR_CODE=144;
    int uid;
    /**
     * Status from the intent. 0 keeps the submit button active, 1 marks certification as pending
     * (button relabelled and unclickable), 2 means certified (button hidden, fields filled from
     * preferences).
     */
    int status;
    String avatarUrl;
    String uploadPage="upload.php";
    private String userPath="user";
    int pendingRequestType;
    Bitmap avatarBitmap;
    CircleImageView avatarView;
    TextView nameText;
    TextView ownerNameText;
    TextView relationText;
    TextView mobileText;
    TextView addressText;
    TextView noticeText;
    private LinearLayout headLayout;
    private LinearLayout nameLayout;
    private LinearLayout ownerNameLayout;
	private LinearLayout ownerNameLineLayout;
    private LinearLayout relationLayout;
	private LinearLayout relationLineLayout;
	private LinearLayout addressLayout;
	private String installationId;
    /**
     * Index 0 is selected when the stored sex is 1, and index 1 for any other value.
     */
    private static final String[] SEX_OPTIONS={"男","女"};
    /**
     * At status 2, index 0 is selected when the stored "type" is 2, and index 1 otherwise.
     */
    private static final String[] OWNER_OPTIONS={"业主","非业主"};
    /**
     * The same instance is passed to PhotoPickerDialog and returned by getConfig, so a crop
     * destination stored by onCropUri is seen by the picker.
     */
    private ImagePickOptions pickerConfig=new ImagePickOptions(200);

    Spinner sexSpinner;
    Spinner ownerSpinner;
	Button submitButton;

    /**
     * Each row opens ModifyDetailActivity with its current text; the request code sent here must match
     * the case in onActivityResult that stores the edited value (name 1, address 2, owner name 3,
     * relation 4).
     */
    View.OnClickListener clickListener=new View.OnClickListener(){

		@SuppressWarnings("Convert2Diamond")
        @Override
        public void onClick(View v){
			Intent intent;
            Bundle bundle;
            // The "type" extra and the request code differ per row: name sends type 1 with code 1,
            // owner name type 3 with code 3, relation type 2 with code 4, and address type 0 with
            // code 2.
            switch(v.getId()){
                case R.id.li_name:
                    bundle=new Bundle();
                    bundle.putString("value",nameText.getText().toString());
                    bundle.putInt("type",1);
                    intent=new Intent(ModifyInfoActivity.this,ModifyDetailActivity.class);
                    intent.putExtras(bundle);
                    ModifyInfoActivity.this.startActivityForResult(intent,1);
                    break;
                case R.id.li_name_yezhu:
                    bundle=new Bundle();
                    bundle.putString("value",ownerNameText.getText().toString());
                    bundle.putInt("type",3);
                    intent=new Intent(ModifyInfoActivity.this,ModifyDetailActivity.class);
                    intent.putExtras(bundle);
                    ModifyInfoActivity.this.startActivityForResult(intent,3);
                    break;
                case R.id.li_guanxi:
                    bundle=new Bundle();
                    bundle.putString("value",relationText.getText().toString());
                    bundle.putInt("type",2);
                    intent=new Intent(ModifyInfoActivity.this,ModifyDetailActivity.class);
                    intent.putExtras(bundle);
                    ModifyInfoActivity.this.startActivityForResult(intent,4);
                    break;
                case R.id.li_address:
                    bundle=new Bundle();
                    bundle.putString("value",addressText.getText().toString());
                    bundle.putInt("type",0);
                    intent=new Intent(ModifyInfoActivity.this,ModifyDetailActivity.class);
                    intent.putExtras(bundle);
                    ModifyInfoActivity.this.startActivityForResult(intent,2);
                    break;
            }
        }
	};

	/**
	 * Only type 1 shows the owner-name and relation lines; any other value hides both.
	 */
	void setOwnerFieldsVisible(int type){
		if(type==1){
			this.relationLineLayout.setVisibility(View.VISIBLE);
			this.ownerNameLineLayout.setVisibility(View.VISIBLE);

        }else {
            this.relationLineLayout.setVisibility(View.GONE);
			this.ownerNameLineLayout.setVisibility(View.GONE);
		}
	}

    /**
     * The integer type is handed to ProfileUpdateRequest, and showToast goes to the response
     * listener. Both this method and submitUserInfo queue under the tag "str_obj_modify_user", so
     * the two kinds of request share one tag.
     */
    void saveUserInfo(int type,boolean showToast){
        ProfileUpdateRequest request=new ProfileUpdateRequest(this,Request.Method.POST, AppUtils.buildApiUrl("modfiy_user"),new TypeUpdateResponseListener(this,showToast),
                new ModifyInfoErrorListener(this),type);
        AppController.getInstance().addToRequestQueueWithTag(request, "str_obj_modify_user");
    }

    /**
     * synchronized, so two uploads started on pool threads for the same activity run one after the
     * other. The list is copied into an array and posted as one multipart request with text fields
     * action, device and uid, plus an "img" part for each path.
     */
    synchronized void uploadImages(List<String> fileNames,String page){
        try{
            String[] fileRealNames=new String[fileNames.size()];
            int imSize=fileNames.size();
            for(int i=0;i<imSize;i++){
                fileRealNames[i]=fileNames.get(i);
            }
            MultipartEntity multipartEntity;
            BasicHttpParams basicHttpParams=new BasicHttpParams();
            // Both the connect and the read timeout are 100000 ms, which is 100 seconds.
            HttpConnectionParams.setConnectionTimeout(basicHttpParams,100000);
            HttpConnectionParams.setSoTimeout(basicHttpParams,100000);
            HttpClient httpClient=new DefaultHttpClient(basicHttpParams);
            HttpPost httpPost=new HttpPost(page);
            multipartEntity=new MultipartEntity();
            multipartEntity.addPart("action",new StringBody("upload",Charset.forName("UTF-8")));
            multipartEntity.addPart("device",new StringBody(uid+"",Charset.forName("UTF-8")));
            multipartEntity.addPart("uid",new StringBody(uid+"",Charset.forName("UTF-8")));
            File f;
            // A path with no file behind it is skipped without error. If no path exists, the
            // request still goes out with only the three text fields.
            for(String fileName:fileRealNames){
                f=new File(fileName);
                boolean b=f.exists();
                if(b){
                    FileBody fileBody=new FileBody(f,"image/*");
                    multipartEntity.addPart("img",fileBody);
                }
            }
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse=httpClient.execute(httpPost);
            HttpEntity he=httpResponse.getEntity();
            // The body is read and logged before the status check, so the server's reply is logged
            // even when the upload fails.
            String value=EntityUtils.toString(he);
            AppController.log("img="+value);
            // Any status but 200 means the file was not stored.
            if(httpResponse.getStatusLine().getStatusCode()!=200){
                throw new IOException(httpResponse.getStatusLine().toString());
            }
        }catch(Exception ex){
            runOnUiThread(new AvatarUploadFailRunnable(this));
        }
    }

    private String modifyUserAction="modfiy_user";

    private String updateAvatarAction="update_avtar";

    /**
     * Uses the same endpoint and queue tag as saveUserInfo, but sends a caller-built parameter map
     * and reports through its own pair of listeners.
     */
    void submitUserInfo(Map<String,String> params,boolean showToast){
        ProfileUpdateRequest request=new ProfileUpdateRequest(this,Request.Method.POST,AppUtils.buildApiUrl(modifyUserAction),new SubmitUserInfoResponseListener(this,showToast),new SubmitUserInfoErrorListener(this),params);
        AppController.getInstance().addToRequestQueueWithTag(request, "str_obj_modify_user");
    }

	@Override
	public void onImageUri(Uri pickUri){
		avatarBitmap=BitmapLoader.loadBitmap(this,pickUri);
		avatarView.setImageBitmap(avatarBitmap);
        List<String> list=new ArrayList<>();
        // The URI's path is used as a file path. If it does not name a real file, uploadImages
        // skips the img part.
        String realPath=pickUri.getPath();
        list.add(realPath);
        Runnable runnable=new ImageUploadRunnable(this,list);
        ThreadPoolUtils.execute(runnable);

		// 更新头像
        Map<String,String> mBasicParams=new HashMap<>();
        mBasicParams.put("uid",String.valueOf(uid));
        // installationId is filled in onCreate, so this relies on onCreate having run.
        mBasicParams.put("device",installationId);
        boolean isShouldHideProgressIfSuccessful=true;
        AvatarUploadCallback avatarUploadCallback=new AvatarUploadCallback(this,activity,isShouldHideProgressIfSuccessful);
        String action=updateAvatarAction;
        VolleyRequests.post(AppUtils.buildApiUrl(action),"str_obj_modify_avtar",mBasicParams,avatarUploadCallback);
	}

	@Override
	public void onImagePath(String path){

	}

	public void showPhotoPicker(){
		PhotoPickerDialog dialog=new PhotoPickerDialog(activity,pickerConfig);
		dialog.show();
	}

	@Override
	public void onCropUri(Uri uri){
		pickerConfig.outputUri=uri;
	}

	@Override
	public void onCancel(){
	}

	@Override
	public ImagePickOptions getConfig(){
		return pickerConfig;
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		try{
			String result;
			switch(requestCode){
				case 1:
					result=data.getExtras().getString("value");
					PreferenceHelper.getInstance().saveString("name",result);
					nameText.setText(result);
					break;
				case 2:
					result=data.getExtras().getString("value");
					PreferenceHelper.getInstance().saveString("address",result);
					addressText.setText(result);
					break;
				case 3:
					result=data.getExtras().getString("value");
					PreferenceHelper.getInstance().saveString("name_yezhu",result);
					ownerNameText.setText(result);
					break;
				case 4:
					result=data.getExtras().getString("value");
					PreferenceHelper.getInstance().saveString("guanxi",result);
					relationText.setText(result);
					break;
				// Any request code outside 1 to 4 goes to the superclass.
				default:
					super.onActivityResult(requestCode,resultCode,data);
					break;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Read first because onImageUri sends it as the device parameter.
		this.installationId=PreferenceHelper.getInstance().getInstallationId();
		this.setContentView(R.layout.activity_uinfo);
		this.activity=this;
		final Intent intent=this.getIntent();
		// Both extras default to 0 when absent, so a bare launch behaves like status 0 with uid 0.
		this.uid=intent.getIntExtra("uid",0);
		this.status=intent.getIntExtra("status",0);
		avatarView=(CircleImageView)findViewById(R.id.user_avtar);
		this.headLayout=(LinearLayout)findViewById(R.id.li_head);

		this.nameLayout=(LinearLayout)findViewById(R.id.li_name);

		this.ownerNameLayout=(LinearLayout)findViewById(R.id.li_name_yezhu);
		this.ownerNameLineLayout=(LinearLayout)findViewById(R.id.line_name_yezhu);
		this.relationLineLayout=(LinearLayout)findViewById(R.id.line_guanxi);
		this.relationLayout=(LinearLayout)findViewById(R.id.li_guanxi);
		this.addressLayout=(LinearLayout)findViewById(R.id.li_address);
		this.nameText=(TextView)findViewById(R.id.ext_name);
		this.ownerNameText=(TextView)findViewById(R.id.ext_name_yezhu);
		this.relationText=(TextView)findViewById(R.id.ext_guanxi);
		this.mobileText=(TextView)findViewById(R.id.ext_mobile);
		this.addressText=(TextView)findViewById(R.id.ext_address);
		this.noticeText=(TextView)findViewById(R.id.tv_notice);
		this.submitButton=(Button)findViewById(R.id.button);

		nameLayout.setOnClickListener(new InfoRowClickListener(this));
		ownerNameLayout.setOnClickListener(new InfoRowClickListener(this));
		relationLayout.setOnClickListener(new InfoRowClickListener(this));
		addressLayout.setOnClickListener(new InfoRowClickListener(this));
		headLayout.setOnClickListener(new AvatarClickListener(this));
        this.avatarUrl=PreferenceHelper.getInstance().getHeadImg();
		// An empty stored URL means there is no avatar yet, so the view keeps its layout default.
		if(!this.avatarUrl.equals("")){
			String url=this.avatarUrl;
			ImageCache.displayImage(this.activity,avatarView,url);
			AppController.getInstance();
			AppController.log("head="+this.avatarUrl);
		}
		this.sexSpinner=(Spinner)findViewById(R.id.sp_sex);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinnerlayout,SEX_OPTIONS);
		adapter.setDropDownViewResource(R.layout.sp_dropdown);
		this.ownerSpinner=(Spinner)findViewById(R.id.sp_yezhu);
		ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this,R.layout.spinnerlayout,ModifyInfoActivity.OWNER_OPTIONS);
		adapter2.setDropDownViewResource(R.layout.sp_dropdown);
		this.sexSpinner.setAdapter(adapter);
		this.sexSpinner.setVisibility(View.VISIBLE);
		this.ownerSpinner.setAdapter(adapter2);
		this.ownerSpinner.setVisibility(View.VISIBLE);
		LinearLayout linearLayout=(LinearLayout)findViewById(R.id.header_left);
        linearLayout.setOnClickListener(new ModifyInfoCloseListener(this));
		// Only status 0 binds the submit action. Status 1 makes the button unclickable, and status
		// 2 hides it.
		if(this.status==0){
			this.submitButton.setOnClickListener(new CertifyClickListener(this));
		}
		// The activity itself is the touch listener for the outer touch area.
		this.findViewById(R.id.li_touch).setOnTouchListener(this);
        if(this.status==1){
            this.submitButton.setText("认证中");
            this.submitButton.setClickable(false);
            // While certification is pending, both spinners get touch listeners, and the sex
            // spinner shows the stored value (sex 1 gives index 0).
            this.ownerSpinner.setOnTouchListener(new CertifyingTouchListener(this));
            this.sexSpinner.setOnTouchListener(new CertifyingTouchBlocker(this));
            if(PreferenceHelper.getInstance().getSex()==1){
                this.sexSpinner.setSelection(0,true);
            }else {
                this.sexSpinner.setSelection(1,true);
            }
        }
        if(this.status==2){
            this.submitButton.setVisibility(View.GONE);
            this.ownerSpinner.setOnTouchListener(new CertifiedTouchListener(this));
            this.sexSpinner.setOnTouchListener(new CertifiedTouchBlocker(this));
            if(PreferenceHelper.getInstance().getSex()==1){
                this.sexSpinner.setSelection(0,true);
            }else {
                this.sexSpinner.setSelection(1,true);
            }
            // Example: stored type 2 selects index 0 ("业主"). Stored type 1 selects index 1 ("非业主")
            // and, below, also shows the owner-name and relation lines with their saved values.
            if(PreferenceHelper.getInstance().getInt("type")==2){
                this.ownerSpinner.setSelection(0,true);
            }else {
                this.ownerSpinner.setSelection(1,true);
            }
            this.nameText.setText(PreferenceHelper.getInstance().getName());
            this.addressText.setText(PreferenceHelper.getInstance().getAddress());
            this.mobileText.setText(PreferenceHelper.getInstance().getString("mobile"));
            if(PreferenceHelper.getInstance().getInt("type")==1){
                this.ownerNameLineLayout.setVisibility(View.VISIBLE);
                this.relationLineLayout.setVisibility(View.VISIBLE);
                this.ownerNameText.setText(PreferenceHelper.getInstance().getString("name_yezhu"));
                this.relationText.setText(PreferenceHelper.getInstance().getString("guanxi"));
            }
        }else{
            String userId=String.valueOf(this.uid);
            Map<String,String> mBasicParams=new HashMap<>();
            mBasicParams.put("id",userId);
            VolleyRequests.post(AppUtils.buildApiUrl(userPath),"str_obj_user_modify",mBasicParams,new ProfileLoadCallback(this,activity));
        }
	}

	@Override
	protected void onResume(){
		super.onResume();
		// The waiting notice needs all of these: status 1 from the intent, a stored status other
		// than 1, and non-empty name and address rows.
		if(PreferenceHelper.getInstance().getStatus()!=1&&this.status==1&&!this.nameText.getText().toString().equals("")&&!this.addressText.getText().toString().equals("")){
			this.noticeText.setText("请耐心等待认证");
		}
	}
}
