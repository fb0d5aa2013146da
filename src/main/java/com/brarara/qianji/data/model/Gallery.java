/*
 * Mutable record for one image entry: a local path, added text, a creation time, a width, a height
 * and a size. It can be built from all six values directly, or through the mask constructor, where
 * set bits swap chosen arguments for null or zero. The getters and setters read and write the
 * fields without checks.
 */
package com.brarara.qianji.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Gallery {
	private String localPath;
	private String addText;
	private long createTime;
	private int width;
	private int height;
	private long size;

	public Gallery() {
		// Mask 63 is 1+2+4+8+0x10+0x20, so all six bits are set and every field starts as null or
		// zero.
		this(null, null, 0, 0, 0, 0, 63, null);
	}

	/**
	 * Values are stored exactly as passed, so null strings and zero or negative numbers are
	 * accepted.
	 */
	public Gallery(String localPath, String addText, long createTime, int width, int height,
			long size) {
		this.localPath = localPath;
		this.addText = addText;
		this.createTime = createTime;
		this.width = width;
		this.height = height;
		this.size = size;
	}

	/** Each set bit in defaultsMask replaces the matching argument with its default value. */
	public Gallery(String localPath, String addText, long createTime, int width, int height,
			long size, int defaultsMask, DefaultConstructorMarker marker) {
		// For example, mask 0x24 (4 plus 0x20) keeps the path, text, width and height, but sets
		// createTime and size to zero.
		this((defaultsMask & 1) != 0 ? null : localPath,
				(defaultsMask & 2) != 0 ? null : addText,
				(defaultsMask & 4) != 0 ? 0L : createTime,
				(defaultsMask & 8) != 0 ? 0 : width,
				(defaultsMask & 0x10) != 0 ? 0 : height,
				(defaultsMask & 0x20) != 0 ? 0L : size);
	}

	public final String getAddText() {
		return this.addText;
	}

	public final long getCreateTime() {
		return this.createTime;
	}

	public final int getHeight() {
		return this.height;
	}

	public final String getLocalPath() {
		return this.localPath;
	}

	public final long getSize() {
		return this.size;
	}

	public final int getWidth() {
		return this.width;
	}

	public final void setAddText(String addText) {
		this.addText = addText;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final void setWidth(int width) {
		this.width = width;
	}
}
