/*
 * Shows one progress record as a row with time text, content text and up to five image slots
 * loaded from URLs. The constructor binds everything once and hides the image row when the list is
 * null or empty. Each slot with a URL gets the shared click listener, and that listener is given
 * this view, so it can reach the stored context and image list.
 */
package com.calnetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;
import com.calnetec.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProgressRecordView extends LinearLayout {

    private TextView timeView, contentView;

    /**
     * Stored in bind for use after construction, such as by the image click listener that holds
     * this view.
     */
    Context context;

    /**
     * Holds the caller's list itself, not a copy. It stays null when no images were passed.
     */
    ArrayList<String> images;

    public ProgressRecordView(Context context, String time, String content,
            ArrayList<String> images) {
        super(context);
        bind(context, time, content, images);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bind attaches it to the slots.
     */
    OnClickListener imageClickListener = new ProgressImageClickListener(this);

    private void bind(Context context, String time, String content,
            ArrayList<String> imageUrls) {
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_jinzhan, this);
        timeView = (TextView) findViewById(R.id.txt_time);
        contentView = (TextView) findViewById(R.id.txt_content);
        // Content is set even when empty, but a blank time keeps the layout's text.
        if (!AppUtils.isBlank(time))
            timeView.setText(time);
        contentView.setText(content);
        List<ImageView> imageViews = new ArrayList<ImageView>();
        ImageView view1 = (ImageView) findViewById(R.id.task_img1);
        ImageView view2 = (ImageView) findViewById(R.id.task_img2);
        ImageView view3 = (ImageView) findViewById(R.id.task_img3);
        ImageView view4 = (ImageView) findViewById(R.id.task_img4);
        ImageView view5 = (ImageView) findViewById(R.id.task_img5);
        imageViews.add(view1);
        imageViews.add(view2);
        imageViews.add(view3);
        imageViews.add(view4);
        imageViews.add(view5);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.li_img);
        // Example: with seven URLs only the first five load. With three URLs where the second is
        // blank, slots one and three show images, slot two stays empty and unclickable, and slots
        // four and five keep their layout state.
        if (imageUrls != null && imageUrls.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            this.images = imageUrls;
            // Slots match list indexes one to one; URLs past the fifth get no slot.
            // Slots for blank URLs keep no image and get no click handler.
            for (int i = 0; i < this.images.size() && i < imageViews.size(); i++) {
                String imageurl = this.images.get(i);
                if (!AppUtils.isBlank(imageurl)) {
                    ImageView imageView = imageViews.get(i);
                    ImageLoader.getInstance().displayImage(imageurl, imageView);
                    imageView.setOnClickListener(imageClickListener);
                }
            }
        }
        else
            linearLayout.setVisibility(View.GONE);
    }
}
