/*
 * Feeds the chat ListView from a JSONArray of message objects, each read for reply_name, content,
 * type and create_at. getItemViewType sorts each message into one of five row kinds by sender and
 * type. getView inflates or reuses the matching layout through a holder kept as the view tag, then
 * fills in text or an image and decides whether to show a timestamp header. The array is the same
 * instance that ChatActivity holds, and ChatHistoryCallback, ChatMessageHandler and
 * SendMessageCallback append to it before calling notifyDataSetChanged.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.picker.BitmapLoader;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageAdapter extends BaseAdapter {

    /**
     * Owning chat screen; rows use its context and isIntervalExpired, and the image click
     * listeners reach its context and skipReload flag through this field.
     */
    final ChatActivity activity;

    private LayoutInflater inflater;
    /**
     * Message objects in display order, with new ones appended at the end; null is allowed and
     * shows as an empty list.
     */
    private JSONArray messages = null;

    /**
     * Row kinds returned by getItemViewType. Their values must stay within 0 to 4, because
     * getViewTypeCount returns 5 and ListView requires each type to be below that count.
     */
    private static final int TYPE_LEFT_TEXT = 0;
    private static final int TYPE_RIGHT_TEXT = 1;
    private static final int TYPE_LEFT_IMAGE = 2;
    private static final int TYPE_RIGHT_IMAGE = 3;
    /**
     * Type 3 messages: the content string is parsed as a URI and decoded by BitmapLoader instead
     * of being fetched through ImageLoader.
     */
    private static final int TYPE_RIGHT_LOCAL_IMAGE = 4;

    public ChatMessageAdapter(ChatActivity activity, Context context,JSONArray messages) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    /**
     * Swaps the backing array without notifying the list; callers must call notifyDataSetChanged
     * afterwards for the rows to redraw.
     */
    public void setData (JSONArray messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        return messages == null ? 0 : messages.length();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;

        // An out-of-range position or a null array is caught here, so the method returns null
        // instead of throwing.
        try {
            object = messages.get(position);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not message ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The value stays TYPE_LEFT_TEXT when get throws JSONException, for example for an
        // out-of-range position.
        int type = 0;

        try {
            JSONObject jsonObject = (JSONObject) this.messages.get(position);
            // optString gives "" for a missing reply_name and optInt gives 0 for a missing type,
            // so a message with neither field becomes a right-side text row.
            String replyName = jsonObject.optString("reply_name");
            int messageType = jsonObject.optInt("type");

            // An empty reply name marks the user's own messages
            if (replyName.equals("")) {
                // For the user's messages, type 2 (a server path) gives TYPE_RIGHT_IMAGE, type 3
                // gives TYPE_RIGHT_LOCAL_IMAGE, and type 1 or any other value gives
                // TYPE_RIGHT_TEXT.
                if (messageType == 2) {
                    type = TYPE_RIGHT_IMAGE;
                } else if (messageType == 3) {
                    type = TYPE_RIGHT_LOCAL_IMAGE;
                } else {
                    type = TYPE_RIGHT_TEXT;
                }
            } else {
                // Service-side messages have no local-image kind, so a type 3 message with a
                // non-empty reply_name falls through to TYPE_LEFT_TEXT.
                if (messageType == 2) {
                    type = TYPE_LEFT_IMAGE;
                } else {
                    type = TYPE_LEFT_TEXT;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all five TYPE_ constants, because ListView keeps a separate pool of recycled
        // views for each type.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches this row's type gets assigned; the other three stay null
        // and are never read in this call.
        TextMessageHolder leftTextHolder = null;
        TextMessageHolder rightTextHolder = null;
        ImageMessageHolder leftImageHolder = null;
        ImageMessageHolder rightImageHolder = null;
        // Computed once and used both to pick or build the holder and to bind the data, so the two
        // steps always agree on the row kind.
        int type = getItemViewType(position);

        // A recycled view is reused only if it carries a tag. ListView hands back views from the
        // same type's pool, which is why the tag can be cast by type in the else branch.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case  TYPE_LEFT_TEXT:
                    leftTextHolder = new TextMessageHolder(activity);
                    // Inflating with a null parent means the layout root's own layout_ attributes
                    // from the XML are not applied.
                    convertView = inflater.inflate(R.layout.item_chat_left, null);
                    leftTextHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
                    leftTextHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    leftTextHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.li_time);
                    leftTextHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    // timeShown records the last visibility this adapter set on timeLayout, so
                    // setVisibility is called only when that state changes.
                    leftTextHolder.timeShown = false;
                    convertView.setTag(leftTextHolder);
                    break;
                case TYPE_RIGHT_TEXT:
                    rightTextHolder = new TextMessageHolder(activity);
                    convertView = inflater.inflate(R.layout.item_chat_right, null);
                    rightTextHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
                    rightTextHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    rightTextHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.li_time);
                    rightTextHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    rightTextHolder.timeShown = false;
                    // The user's own avatar comes from saved preferences and is loaded only when
                    // the row view is first created, not each time the view is reused.
                    ImageLoader.getInstance().displayImage(PreferenceHelper.getInstance().getHeadImg(), rightTextHolder.avatarView);
                    convertView.setTag(rightTextHolder);
                    break;
                case TYPE_LEFT_IMAGE:
                    leftImageHolder = new ImageMessageHolder(activity);
                    convertView = inflater.inflate(R.layout.item_chat_left_img, null);
                    leftImageHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
                    leftImageHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
                    leftImageHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.li_time);
                    leftImageHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    leftImageHolder.timeShown = false;
                    convertView.setTag(leftImageHolder);
                    break;
                case TYPE_RIGHT_IMAGE:
                    rightImageHolder = new ImageMessageHolder(activity);
                    convertView = inflater.inflate(R.layout.item_chat_right_img, null);
                    rightImageHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
                    rightImageHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
                    rightImageHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.li_time);
                    rightImageHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    rightImageHolder.timeShown = false;
                    ImageLoader.getInstance().displayImage(PreferenceHelper.getInstance().getHeadImg(), rightImageHolder.avatarView);
                    convertView.setTag(rightImageHolder);
                    break;
                // Local images reuse the right-side image layout and holder class; only the way
                // the picture is loaded differs during binding.
                case TYPE_RIGHT_LOCAL_IMAGE:
                    rightImageHolder = new ImageMessageHolder(activity);
                    convertView = inflater.inflate(R.layout.item_chat_right_img, null);
                    rightImageHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
                    rightImageHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
                    rightImageHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.li_time);
                    rightImageHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    rightImageHolder.timeShown = false;
                    ImageLoader.getInstance().displayImage(PreferenceHelper.getInstance().getHeadImg(), rightImageHolder.avatarView);
                    convertView.setTag(rightImageHolder);
                    break;
            }
        } else {
            // Reuse path: the tag is the holder that was created together with a view of this same
            // type.
            switch (type) {
                case TYPE_LEFT_TEXT:
                    leftTextHolder = (TextMessageHolder) convertView.getTag();
                    break;
                case TYPE_RIGHT_TEXT:
                    rightTextHolder = (TextMessageHolder) convertView.getTag();
                    break;
                case TYPE_LEFT_IMAGE:
                    leftImageHolder = (ImageMessageHolder) convertView.getTag();
                    break;
                case TYPE_RIGHT_IMAGE:
                    rightImageHolder = (ImageMessageHolder) convertView.getTag();
                    break;
                case TYPE_RIGHT_LOCAL_IMAGE:
                    rightImageHolder = (ImageMessageHolder) convertView.getTag();
                    break;
            }
        }
        // Binds this row's data. Any exception is printed, and the view is returned with whatever
        // this step had already set.
        try {
            JSONObject jsonObject = (JSONObject) messages.get(position);
            String formatTime = "";
            String createAt = jsonObject.optString("create_at");
            // Stays empty for the first row, which has no previous message to compare against.
            String previousCreateAt = "";

            // A blank create_at leaves formatTime empty, so a timestamp header that is shown for
            // this row is blank.
            if (!AppUtils.isBlank(createAt)) {
                formatTime = AppUtils.formatRelativeTimestamp(createAt);
            }
            if (position > 0) {
                previousCreateAt = ((JSONObject) messages.get(position - 1)).optString("create_at");
            }
            switch (type) {
                case TYPE_LEFT_TEXT:
                    String leftText = jsonObject.optString("content");
                    leftTextHolder.contentView.setText(leftText);
                    // The header shows on row 0 and on any row for which
                    // activity.isIntervalExpired(createAt, previousCreateAt) returns true;
                    // otherwise it is hidden. For example, rows 1 and 2 each show their time only
                    // if that call returns true for them and the row just before.
                    if (position != 0 && !activity.isIntervalExpired(createAt, previousCreateAt)) {
                        if (leftTextHolder.timeShown) {
                            leftTextHolder.timeLayout.setVisibility(View.GONE);
                            leftTextHolder.timeShown = false;
                        }
                    } else {
                        if (!leftTextHolder.timeShown) {
                            leftTextHolder.timeLayout.setVisibility(View.VISIBLE);
                            leftTextHolder.timeShown = true;
                        }
                        // The text is set every time the header is shown, because a reused view
                        // may still hold another row's time.
                        leftTextHolder.timeView.setText(formatTime);
                    }
                    break;
                case TYPE_RIGHT_TEXT:
                    String rightText = jsonObject.optString("content");
                    rightTextHolder.contentView.setText(rightText);
                    if (position != 0 && !activity.isIntervalExpired(createAt, previousCreateAt)) {
                        if (rightTextHolder.timeShown) {
                            rightTextHolder.timeLayout.setVisibility(View.GONE);
                            rightTextHolder.timeShown = false;
                        }
                    } else {
                        if (!rightTextHolder.timeShown) {
                            rightTextHolder.timeLayout.setVisibility(View.VISIBLE);
                            rightTextHolder.timeShown = true;
                        }
                        rightTextHolder.timeView.setText(formatTime);
                    }
                    break;
                case TYPE_LEFT_IMAGE:
                    String leftImagePath = jsonObject.optString("content");
                    // content holds a path that buildImageUrl turns into the full URL; the click
                    // listener below gets that same URL.
                    String leftImageUrl = AppUtils.buildImageUrl(leftImagePath);
                    ImageLoader.getInstance().displayImage(leftImageUrl, leftImageHolder.imageView);
                    if (position != 0 && !activity.isIntervalExpired(createAt, previousCreateAt)) {
                        if (leftImageHolder.timeShown) {
                            leftImageHolder.timeLayout.setVisibility(View.GONE);
                            leftImageHolder.timeShown = false;
                        }
                    } else {
                        if (!leftImageHolder.timeShown) {
                            leftImageHolder.timeLayout.setVisibility(View.VISIBLE);
                            leftImageHolder.timeShown = true;
                        }
                        leftImageHolder.timeView.setText(formatTime);
                    }
                    // A new listener on each bind replaces the one left over from the view's
                    // previous row.
                    leftImageHolder.imageView.setOnClickListener(new ImageUrlClickListener(this, leftImageUrl));
                    break;
                case TYPE_RIGHT_IMAGE:
                    String rightImagePath = jsonObject.optString("content");
                    String rightImageUrl = AppUtils.buildImageUrl(rightImagePath);
                    ImageLoader.getInstance().displayImage(rightImageUrl, rightImageHolder.imageView);
                    if (position != 0 && !activity.isIntervalExpired(createAt, previousCreateAt)) {
                        if (rightImageHolder.timeShown) {
                            rightImageHolder.timeLayout.setVisibility(View.GONE);
                            rightImageHolder.timeShown = false;
                        }
                    } else {
                        if (!rightImageHolder.timeShown) {
                            rightImageHolder.timeLayout.setVisibility(View.VISIBLE);
                            rightImageHolder.timeShown = true;
                        }
                        rightImageHolder.timeView.setText(formatTime);
                    }
                    // The user's server-hosted images use ImageUrlPreviewClickListener, which
                    // opens ImageViewer on the URL and sets skipReload.
                    rightImageHolder.imageView.setOnClickListener(new ImageUrlPreviewClickListener(this, rightImageUrl));
                    break;
                case TYPE_RIGHT_LOCAL_IMAGE:
                    String rightLocalImagePath = jsonObject.optString("content");
                    Uri rightLocalImageUri = Uri.parse(rightLocalImagePath);
                    // The bitmap is decoded through BitmapLoader each time the row is bound, on
                    // the thread running getView, rather than through ImageLoader's cache.
                    Bitmap bitmap = BitmapLoader.loadBitmap(activity.context, rightLocalImageUri);
                    rightImageHolder.imageView.setImageBitmap(bitmap);
                    if (position != 0 && !activity.isIntervalExpired(createAt, previousCreateAt)) {
                        if (rightImageHolder.timeShown) {
                            rightImageHolder.timeLayout.setVisibility(View.GONE);
                            rightImageHolder.timeShown = false;
                        }
                    } else {
                        if (!rightImageHolder.timeShown) {
                            rightImageHolder.timeLayout.setVisibility(View.VISIBLE);
                            rightImageHolder.timeShown = true;
                        }
                        rightImageHolder.timeView.setText(formatTime);
                    }
                    // The listener keeps the URI and hands ImageViewer its path when clicked.
                    rightImageHolder.imageView.setOnClickListener(new LocalImageClickListener(this, rightLocalImageUri));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each of the five types builds or reuses a view, so convertView is non-null here for
        // every value getItemViewType returns.
        return convertView;
    }
}
