/*
 * Renders a weather reply into the MainActivity header views passed to the constructor. The reply
 * is a JSON object; only when errNum is 0 is retData mapped by Gson onto Weather, whose
 * description picks a background and an icon and fills the text fields. weatherLoaded records the
 * outcome: false on a network error, true only after every view is set, and unchanged when errNum
 * is nonzero or parsing fails.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.model.Weather;
import com.calnetec.util.VolleyCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

class WeatherResponseListener extends VolleyCallback {

	final MainActivity activity;
	/**
	 * Views supplied by MainActivity; this listener only writes to them.
	 */
	final RelativeLayout background;
	final ImageView icon;
	final TextView weatherText;
	final TextView lowTemp;
	final TextView highTemp;
	final TextView windDirection;
	final TextView windSpeed;

	WeatherResponseListener(MainActivity activity, Context context,
			boolean showLoading, RelativeLayout background, ImageView icon,
			TextView weatherText, TextView lowTemp, TextView highTemp,
			TextView windDirection, TextView windSpeed) {
		super(context, showLoading);
		this.activity = activity;
		this.background = background;
		this.icon = icon;
		this.weatherText = weatherText;
		this.lowTemp = lowTemp;
		this.highTemp = highTemp;
		this.windDirection = windDirection;
		this.windSpeed = windSpeed;
	}

	@Override
	public void onError(VolleyError error) {
		activity.weatherLoaded = false;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject result = new JSONObject(response);
			if (result.getInt("errNum") == 0) {

				String data = result.getString("retData");
				Gson gson = new Gson();
				Weather weather = gson.fromJson(data, Weather.class);
				// A null description throws on contains and falls into the catch, leaving the
				// views and weatherLoaded unchanged.
				String w = weather.getWeather();
				// 晴 is tested before 云 and 阴, so a description holding several keywords, such as
				// 晴转多云, gets the sun visuals; text with none of the three gets the rain visuals,
				// whatever it says.
				if (w.contains("晴")) {
					// 晴
					background.setBackgroundResource(R.drawable.weather_sun);
					icon.setImageResource(R.drawable.iv_sun);
				} else if (w.contains("云")) {
					// 云
					background.setBackgroundResource(R.drawable.weather_cloudy);
					icon.setImageResource(R.drawable.iv_cloudy);
				} else if (w.contains("阴")) {
					// 阴
					background.setBackgroundResource(R.drawable.weather_shade);
					icon.setImageResource(R.drawable.iv_shade);
				} else {
					// 雨
					background.setBackgroundResource(R.drawable.weather_rain);
					icon.setImageResource(R.drawable.iv_rain);
				}

				weatherText.setText(w);
				// The low temperature is shown bare and the high one gets a ～ prefix and a ℃
				// suffix, so low 12 and high 20 read as 12 and ～20℃ side by side.
				lowTemp.setText(weather.getL_tmp());
				highTemp.setText("～" + weather.getH_tmp() + "℃");
				windDirection.setText(weather.getWD());
				windSpeed.setText(weather.getWS());
				// Set last, so it is true only when all the views above were filled.
				activity.weatherLoaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
