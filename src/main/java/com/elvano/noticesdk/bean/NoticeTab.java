package com.elvano.noticesdk.bean;

/**
 * A tab of the notice board.
 */
public class NoticeTab {
	private String id;
	private String name;

	public NoticeTab(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
