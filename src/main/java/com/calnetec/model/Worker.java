package com.calnetec.model;

/**
 * A plain holder; every field has a setter, so constructor values can change later.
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
