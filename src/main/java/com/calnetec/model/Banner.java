package com.calnetec.model;

/**
 * One entry of the main screen's banner: image path, page url (may be blank) and title.
 */
public class Banner {
	private String img;
	private String url;
	private String title;

	/**
	 * The fields are set only here; the class has no setters.
	 */
	public Banner(String img, String url, String title) {
		this.img = img;
		this.url = url;
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
