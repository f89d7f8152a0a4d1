/*
 * Pairs an ImageView with float x and y offsets through plain getters and setters; nothing here
 * reads or changes the values beyond storing them.
 */
package com.valderio.image;

import android.widget.ImageView;

public class ImageSlot {
	private ImageView imageView;
	private float offsetX;
	private float offsetY;
	public ImageView getImageView() {
		return imageView;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public float getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
}
