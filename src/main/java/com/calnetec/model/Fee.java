package com.calnetec.model;

import java.io.Serializable;

/**
 * One payment order handed to OrderPaymentRequest.pay: title is the order subject, number the
 * out_trade_no, id the bill id(s) written into the payback payload, total the amount in yuan.
 */
public class Fee implements Serializable {
	private String title;
	private String number;
	private String id;
	/**
	 * In yuan as a float, which is not exact for cent amounts: 0.1 is held as a nearby binary
	 * value.
	 */
	private float total;

	/**
	 * For building a Fee through the setters.
	 */
	public Fee() {
	}

	public Fee(String title, String number, String id, float total) {
		this.title = title;
		this.number = number;
		this.id = id;
		this.total = total;
	}

	public String getTitle() {
		return title;
	}

	public String getNumber() {
		return number;
	}

	public String getId() {
		return id;
	}

	public float getTotal() {
		return total;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTotal(float total) {
		this.total = total;
	}

}
