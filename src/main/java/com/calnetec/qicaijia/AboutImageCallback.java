/*
 * Handles the server reply for the about screen's image. It reads the first object of a JSON
 * array, stores its ios_img URL on the activity, shows that image in the given view and attaches
 * an ImagePreviewClickListener built from this callback. A failed request or a reply that does not
 * parse changes nothing.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

class AboutImageCallback extends VolleyCallback {

    final AboutActivity activity;
    final ImageView imageView;

    AboutImageCallback(AboutActivity activity, Context context, ImageView imageView) {
        super(context);
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Only the first element is used; an empty array makes getJSONObject throw, so no
            // image is shown and no listener is attached.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            activity.iosImageUrl = jsonObject.getString("ios_img");
            ImageLoader.getInstance().displayImage(activity.iosImageUrl, imageView);
            imageView.setOnClickListener(new ImagePreviewClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
