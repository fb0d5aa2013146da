/*
 * Sorts gallery images by createTime, newest first. For example, 2000 against 1000 returns -1,
 * equal times return 0, and a null argument always returns 1.
 */
package com.brarara.qianji.ui.gallery;

import com.brarara.qianji.data.model.GalleryImage;

import java.util.Comparator;

final class NewestFirstComparator<T> implements Comparator<GalleryImage> {
 public static final NewestFirstComparator INSTANCE = new NewestFirstComparator<>();

 @Override
 public final int compare(GalleryImage first, GalleryImage second) {
  if(first!=null && second!=null && first.getCreateTime()>=second.getCreateTime()){
   return first.getCreateTime()==second.getCreateTime() ? 0 : -1;
  }
  return 1;
 }
}
