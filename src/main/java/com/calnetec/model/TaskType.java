package com.calnetec.model;

/**
 * A repair sub-type as the "task_type" list gives it: its title and its numeric code.
 */
public class TaskType {
	private String title;
	private int code;

	/**
	 * Both fields are fixed once built; there are no setters.
	 */
	public TaskType(String title, int code) {
		this.title = title;
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

}
