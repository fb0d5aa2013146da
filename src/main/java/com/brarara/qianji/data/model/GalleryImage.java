/*
 * A mutable holder for one saved image: its file path, share text, timestamp, pixel width and
 * height, and size in bytes. The gallery scan fills it and the gallery adapter reads it. Besides
 * the full constructor, a mask constructor lets callers send chosen arguments to their defaults.
 */
package com.brarara.qianji.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GalleryImage {

  private String localPath = null;
  private String addText = null;

  /**
   * The gallery scan sets this from File.lastModified, so it is in milliseconds.
   * NewestFirstComparator sorts on it.
   */
  private long createTime = 0;
  private int width = 0;
  private int height = 0;
  private long size = 0;

  public GalleryImage() {
    // Mask 63 is binary 111111, so all six arguments default to null, null, 0, 0, 0, 0.
    this(null, null, 0, 0, 0, 0, 63, null);
  }

  public GalleryImage(String localPath, String addText, long createTime, int width, int height, long size) {
    this.localPath = localPath;
    this.addText = addText;
    this.createTime = createTime;
    this.width = width;
    this.height = height;
    this.size = size;
  }

  // each bit of defaultsMask marks an argument that falls back to its default value
  public GalleryImage(String localPath, String addText, long createTime, int width, int height, long size, int defaultsMask, DefaultConstructorMarker marker) {
    // The bit values 1, 2, 4, 8, 16 and 32 map in order to localPath, addText, createTime, width,
    // height and size. For example, mask 6 keeps localPath, width, height and size, and resets
    // addText to null and createTime to 0.
    this((defaultsMask & 1) != 0 ? null : localPath, (defaultsMask & 2) != 0 ? null : addText, (defaultsMask & 4) != 0 ? 0L : createTime,
        (defaultsMask & 8) != 0 ? 0 : width, (defaultsMask & 16) != 0 ? 0 : height, (defaultsMask & 32) == 0 ? size : 0L);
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
