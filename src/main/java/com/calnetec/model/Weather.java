/*
 * Holds one weather reading as strings: high and low temperature, the wind fields WD and WS, and a
 * description; only getWS does more than return its field.
 */
package com.calnetec.model;

public class Weather {
	private String h_tmp;
	private String l_tmp;
	private String WD;
	private String WS;
	private String weather;

	public String getH_tmp() {
		return h_tmp;
	}

	public String getL_tmp() {
		return l_tmp;
	}

	public String getWD() {
		return WD;
	}

	public String getWS() {
		// Strip the parenthesised suffix, if any
		int index = WS.indexOf("(");
		// When there is no "(", indexOf gives -1 and WS is returned unchanged.
		if (index >= 0) {
			// This overwrites the field, so "3(12)" becomes "3" and later calls return the
			// shortened value.
			WS = WS.substring(0, index);
		}
		return WS;
	}

	public String getWeather() {
		return weather;
	}

	public void setH_tmp(String h_tmp) {
		this.h_tmp = h_tmp;
	}

	public void setL_tmp(String l_tmp) {
		this.l_tmp = l_tmp;
	}

	public void setWD(String wD) {
		WD = wD;
	}

	public void setWS(String wS) {
		WS = wS;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

}
