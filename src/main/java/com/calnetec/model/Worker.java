package com.calnetec.model;

/**
 * A staff member as the worker list gives it: id, name and avatar image.
 */
public class Worker {
	private int id;
	private String name;
	private String avtar;

	public Worker(int id, String name, String avtar) {
		this.id = id;
		this.name = name;
		this.avtar = avtar;
	}

	public String getAvtar() {
		return avtar;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setAvtar(String avtar) {
		this.avtar = avtar;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
