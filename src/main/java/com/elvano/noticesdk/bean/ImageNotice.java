package com.elvano.noticesdk.bean;

/**
 * An image notice: the image (downloaded as NoticekeyImage + id + update, or its url) and the
 * extend value handed back when it is clicked.
 */
public class ImageNotice {
	private String id;
	private String update;
	private String imageUrl;
	private String extend;

	public ImageNotice(String id, String update, String imageUrl, String extend) {
		this.id = id;
		this.update = update;
		this.imageUrl = imageUrl;
		this.extend = extend;
	}

	public String getId() {
		return id;
	}

	public String getUpdate() {
		return update;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getExtend() {
		return extend;
	}

	@Override
	public String toString() {
		return "ImageNotice [id=" + id + ", update=" + update + ", imageUrl=" + imageUrl + ", extend=" + extend + "]";
	}
}
