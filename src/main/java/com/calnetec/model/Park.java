package com.calnetec.model;

import java.io.Serializable;

/**
 * A parking entry of the household: space number (may be null), the car's plate, the days left
 * (-1 once expired) and the expiry time.
 */
public class Park implements Serializable{
	private int id;
	private String num;
	private String car_num;
	private int days;
	/**
	 * Expiry time in seconds.
	 */
	private Long time;

	public Park(int id, String num, String car_num, int days, Long time) {
		this.id = id;
		this.num = num;
		this.car_num = car_num;
		this.days = days;
		this.time = time;
	}

	public String getCar_num() {
		return car_num;
	}

	public int getDays() {
		return days;
	}

	public int getId() {
		return id;
	}

	public String getNum() {
		return num;
	}

	public Long getTime() {
		return time;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setTime(Long time) {
		this.time = time;
	}

}
