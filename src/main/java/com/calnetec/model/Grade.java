package com.calnetec.model;

import java.io.Serializable;

/**
 * One group of a submitted monthly service grading: the three star ratings (1 to 5) of the
 * group's bars and the group's text. GradeActivity shows a list of six of these read-only when
 * one is passed as the "graded" extra.
 */
public class Grade implements Serializable {

	/**
	 * A fixed id, so that instances passed as an extra still deserialize as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int item1;
	private int item2;
	private int item3;
	private String content;

	public Grade(int item1, int item2, int item3, String content) {
		this.item1 = item1;
		this.item2 = item2;
		this.item3 = item3;
		this.content = content;
	}

	public int getItem1() {
		return item1;
	}

	public int getItem2() {
		return item2;
	}

	public int getItem3() {
		return item3;
	}

	public String getContent() {
		return content;
	}

}
