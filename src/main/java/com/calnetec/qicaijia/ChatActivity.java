/*
 * Runs a one-to-one chat for the static uid. loadHistory posts to the chat list endpoint, and
 * sendQuestion posts text or an uploaded image path. Picked images are appended locally at once
 * and uploaded on the thread pool by uploadImages, which reports through chatHandler. The socket
 * connects on every resume and is asked for status on pause. skipReload links the picker return
 * and onResume, so a local image entry is not followed by a reload.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnetec.AppController;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.picker.ProgressSwipeActivity;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ChatSocketManager;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.ThreadPoolUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.PhotoPickerDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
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
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends ProgressSwipeActivity {

    /**
     * Static and seeded with 1; onCreate reads the extra with the current value as default, so a
     * missing extra keeps the previous uid.
     */
    public static int uid = 1;
    /**
     * Points to the most recently created screen; nothing here ever clears it.
     */
    public static ChatActivity instance = null;
    JSONArray messages;
    PullToRefreshListView listView;
    ChatMessageAdapter messageAdapter;
    EditText contentInput;
    Button sendButton;
    private String chatKey = "user_chat";
    /**
     * Replaced by showPhotoPicker before each pick; onCropUri stores the crop target in it, and
     * getConfig hands it to the picker base class.
     */
    private ImagePickOptions pickOptions = new ImagePickOptions(200);
    String uploadResult;
    String uploadScript = "uploadTalk.php";
    public static boolean fromMain = true;
    /**
     * Receives message 2 after a successful upload and message 4 after a failed one; the same
     * handler is also given to ChatSocketManager.
     */
    private Handler chatHandler = new ChatMessageHandler(this);
    /**
     * Set when a picked image is appended locally, so the onResume that follows the picker skips
     * loadHistory once.
     */
    boolean skipReload = false;

    /**
     * Tints the given drawable in place and returns the same object, not a copy.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        Drawable wrapped = drawable;
        wrapped.setTintList(tint);
        return wrapped;
    }

    /**
     * Synchronized so two uploads from the pool never run at once. Paths that no longer exist are
     * skipped silently; a failure sends chatHandler message 4 instead of 2, which tells the user.
     */
    synchronized void uploadImages(List<String> imgArray, String apiUrl) {
        try {

            String myImages[] = new String[imgArray.size()];

            int listSize = imgArray.size();
            for (int i = 0; i < listSize; i++) {
                final String src = imgArray.get(i);
                myImages[i] = src;
            }

            HttpParams httpParameters = new BasicHttpParams();
            // Both connect and read timeouts are 100000 ms, which is 100 seconds each.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 100000);
            HttpConnectionParams.setSoTimeout(httpParameters, 100000);
            HttpClient client = new DefaultHttpClient(httpParameters);

            HttpPost post = new HttpPost(apiUrl);
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("action", new StringBody("upload", Charset.forName("UTF-8")));
            // device and uid both carry the chat uid.
            entity.addPart("device", new StringBody(uid + "", Charset.forName("UTF-8")));
            entity.addPart("uid", new StringBody(uid + "", Charset.forName("UTF-8")));

            // Every file that still exists is added under the same part name "img".
            for (String imagePath : myImages) {
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    FileBody bin = new FileBody(imageFile, "image/*");
                    entity.addPart("img", bin);
                }

            }
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // The body is read before the connection manager is shut down, because shutting it
            // down releases the connection.
            uploadResult = EntityUtils.toString(response.getEntity());
            client.getConnectionManager().shutdown();
            // Any status but 200 means the picture was not stored.
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException(response.getStatusLine().toString());
            }
            // Strips the JSON wrapper to leave a bare path; for example, {"file":"a\/b.jpg"}
            // becomes a/b.jpg once the backslashes are removed.
            uploadResult = uploadResult.replace("{\"file\":\"", "");
            uploadResult = uploadResult.replace("\"}", "");
            uploadResult = uploadResult.replace("\\", "");
            // uploadResult already holds the stripped value when message 2 is posted.
            chatHandler.sendEmptyMessage(2);
            AppController.log("img=" + uploadResult);
        } catch (Exception e) {
            e.printStackTrace();
            chatHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Both arguments are second counts as strings, and integer division turns their difference
     * into whole minutes. For example, 1000 and 600 give 400/60 = 6, which returns true; 900 and
     * 600 give 5, which returns false. A blank argument returns false, and a non-numeric one
     * throws NumberFormatException.
     */
    boolean isIntervalExpired(String createAt, String lastTime) {
        if (!AppUtils.isBlank(createAt) && !AppUtils.isBlank(lastTime)) {
            long currentTime = Long.parseLong(createAt);
            long interval = (currentTime - Long.parseLong(lastTime)) / 60;
            if (interval > 5) {
                return true;
            }
        }
        return false;
    }

    void sendQuestion(String imgUrl) {
        String content = contentInput.getText().toString();
        // imgUrl must not be null; callers pass "" for a text-only message.
        if (content.equals("") && imgUrl.equals("")) {
            AppController.showToast(activity, "内容不能为空");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", String.valueOf(uid));
            params.put("kefu", "" + PreferenceHelper.getInstance().getKefuId());
            params.put("content", content);
            if (!imgUrl.equals("")) {
                params.put("img", imgUrl);
            }
            params.put("name", PreferenceHelper.getInstance().getKefuName());
            params.put("nick", PreferenceHelper.getInstance().getName());
            params.put("zone_id", PreferenceHelper.getInstance().getInt("zone_id") + "");
            // Disabled to block a second send while the request runs; this method never re-enables
            // it.
            sendButton.setClickable(false);
            VolleyRequests.post("http://chat.messaging.example/question", "question", params, new SendMessageCallback(this,
                    activity, content));
        }
    }

    final void returnToHome() {
        Intent intent;
        if (fromMain) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }
        // REORDER_TO_FRONT brings an existing home screen forward instead of stacking a new one;
        // the chat itself is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onImageUri(Uri uri) {

        try {
            // Set first so the onResume that follows the picker does not reload history over the
            // local entry.
            skipReload = true;
            JSONObject obj = new JSONObject();
            obj.put("reply_name", "");
            obj.put("content", uri.toString());
            obj.put("type", 3);
            // Seconds, matching the unit isIntervalExpired expects.
            obj.put("create_at", "" + System.currentTimeMillis() / 1000);
            messages.put(obj);
            messageAdapter.notifyDataSetChanged();
            // Selecting position length() scrolls past the last row, which accounts for the list's
            // header offset.
            listView.getRefreshableView().setSelection(messages.length());

            List<String> list = new ArrayList<String>();
            list.add(uri.getPath());

            // The upload runs off the main thread; only the file path is sent, not the content
            // URI.
            ThreadPoolUtils.execute(new ChatImageUploadRunnable(this, list));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCropUri(Uri outputUri) {
        pickOptions.outputUri = outputUri;

    }

    @Override
    public ImagePickOptions getConfig() {
        return pickOptions;
    }

    public void showPhotoPicker() {
        // A fresh options object per pick means a crop target from an earlier pick is never
        // reused.
        pickOptions = new ImagePickOptions(200);
        PhotoPickerDialog dialog = new PhotoPickerDialog(activity, pickOptions);
        dialog.show();
    }

    public void loadHistory() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", "" + uid);
        VolleyRequests.post(AppUtils.buildApiUrl(chatKey), "str_note_list", params, new ChatHistoryCallback(this,
                activity));

    }

    @Override
    public void onBackPressed() {
        returnToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activity = this;
        instance = this;
        uid = getIntent().getIntExtra("uid", uid);
        System.out.println("chat create");
        listView = (PullToRefreshListView) findViewById(R.id.pts_list);

        LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
        backButton.setOnClickListener(new ChatBackClickListener(this));

        contentInput = (EditText) findViewById(R.id.etx_content);

        listView.setOnRefreshListener(new ChatPullRefreshListener(this));

        // This looks up R.id.btn_send, the same id as sendButton below, so both variables refer to
        // one view.
        Button sendImageButton = (Button) findViewById(R.id.btn_send);
        LinearLayout addContainer = (LinearLayout) findViewById(R.id.li_add);
        addContainer.setOnClickListener(new ChatAddImageClickListener(this));

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new ChatSendClickListener(this));

        contentInput.addTextChangedListener(new ChatInputWatcher(this, addContainer, sendImageButton));

    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatSocketManager manager = ChatSocketManager.getInstance(chatHandler);
        // Runs on every pause, with the same handler that is passed on resume.
        manager.requestStatus(uid, activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatSocketManager manager = ChatSocketManager.getInstance(chatHandler);
        // Reconnects on each resume, then reloads history unless an image was just appended.
        manager.connect(uid);
        if (skipReload) {
            skipReload = false;
        } else {
            loadHistory();
        }
    }

}
