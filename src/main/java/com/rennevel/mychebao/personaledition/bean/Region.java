/*
 * Holds a region's id and name as plain strings; the no-argument constructor leaves both null
 * until the setters fill them.
 */
package com.rennevel.mychebao.personaledition.bean;

/**
 * 地区（城市）
 */
public class Region {
	private String id;
	private String name;

	public Region() {
	}

	public Region(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
