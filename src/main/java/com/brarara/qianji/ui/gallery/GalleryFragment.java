/*
 * The gallery screen. It scans the image gallery directory on a background thread and keeps
 * non-empty files whose names end in "_pk.jpg". It reads each file's pixel size without decoding
 * the image and sorts the results newest first. It then replaces the shared images list on the UI
 * thread and notifies the adapter. Pull-to-refresh runs the scan again. The delete callback
 * removes the file, the list entry and the stored share text. The images list is shared with the
 * adapter and changed only on the UI thread.
 */
package com.brarara.qianji.ui.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.TaskExecutor;
import app.ui.empty.EmptyTipsItem;
import app.files.AppStorage;

import com.brarara.onepic.R;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.stat.EventLogger;
import com.brarara.qianji.data.model.GalleryImage;
import com.brarara.qianji.ui.base.request.BaseRequestFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class GalleryFragment extends BaseRequestFragment {

 private SwipeRefreshLayout refreshLayout;
 private RecyclerView recyclerView;
 private GalleryAdapter adapter;
 /**
  * This is the same instance handed to the adapter. clear and addAll keep the reference, so the
  * adapter sees each reload.
  */
 private final ArrayList<GalleryImage> images = new ArrayList<>();
 private HashMap viewCache;


 // scans the gallery directory in the background, then shows the images newest first
 private final void loadImages(){
  TaskExecutor.runInBackground(new Runnable() {
   @Override
   public final void run() {
    File imageGalleryDir = AppStorage.getImageGalleryDir();
    ArrayList<GalleryImage> imageArray = new ArrayList<>();
    // listFiles returns null when the directory is missing or cannot be read, and the list then
    // stays empty.
    File[] fileArray = imageGalleryDir.listFiles();
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates no
    // bitmap. The same options object is reused, and each decode overwrites those values.
    options.inJustDecodeBounds = true;
    if (fileArray != null) {
     for (File f : fileArray) {
      if(f.isFile() && f.exists() && f.length()>0){
       if(f.getName().endsWith("_pk.jpg")){
        BitmapFactory.decodeFile(f.getAbsolutePath(),options);
        imageArray.add(new GalleryImage(f.getAbsolutePath(), AppUtils.getGalleryText(f.getAbsolutePath()), f.lastModified(),options.outWidth,options.outHeight,f.length()));
       }
      }
     }
    }
    Collections.sort(imageArray, NewestFirstComparator.INSTANCE);
    // getActivity is null once the fragment has detached during the scan, and the results are then
    // dropped.
    Activity activity = getActivity();
    if (activity == null) {
     return;
    }
    activity.runOnUiThread(new Runnable() {
     @Override
     public final void run() {
      // The list is swapped on the UI thread because the adapter reads it there.
      images.clear();
      images.addAll(imageArray);
      adapter.notifyDataSetChanged();
      refreshLayout.setRefreshing(false);
      // Pull to refresh stays on after each load, so a pull scans the folder again.
      refreshLayout.setEnabled(true);
     }
    });
   }
  });
 }

 public void _$_clearFindViewByIdCache() {
  if (this.viewCache != null) {
   this.viewCache.clear();
  }
 }

 /**
  * Views are cached by id. A null lookup is stored too, but it is searched again on the next call
  * because the cache returns null for it.
  */
 public View _$_findCachedViewById(int id) {
  if (this.viewCache == null) {
   this.viewCache = new HashMap();
  }
  View found = (View) this.viewCache.get(id);
  if (found == null) {
   View view = getView();
   if (view == null) {
    return null;
   }
   found = view.findViewById(id);
   this.viewCache.put(id, found);
  }
  return found;
 }

 @Override
 public int getLayout() {
  return R.layout.frag_gallery;
 }

 @Override
 public void initViews() {
  this.refreshLayout = fview(R.id.swipe_refresh_layout);
  this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
   @Override
   public final void onRefresh() {
    GalleryFragment.this.loadImages();
   }
  });
  this.recyclerView = fview(R.id.recyclerview);
  this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
  this.adapter = new GalleryAdapter(this.images, new GalleryAdapter.ItemCallback() {
   @Override
   public void onDelete(GalleryImage gallery, int position) {
    // The return value of delete is not checked, so the row and the stored text are removed even
    // if the file stays.
    File file = new File(gallery.getLocalPath());
    file.delete();
    images.remove(position);
    adapter.notifyItemRemoved(position);
    AppUtils.saveGalleryText(gallery.getLocalPath(), null);
   }
  });
  // This replaces the generic empty-list tip set by BaseEmptyListAdapter with a gallery-specific
  // hint.
  this.adapter.setEmptyView(EmptyTipsItem.withText(R.string.empty_gallery_hint));
  this.recyclerView.setAdapter(this.adapter);
  // The spinner is shown before the first scan, and loadImages turns it off when the results
  // arrive.
  this.refreshLayout.setRefreshing(true);
  loadImages();
  EventLogger.logEnterPage(GalleryFragment.class.getSimpleName());
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();
  // Clearing the cache stops views from the destroyed hierarchy from being returned after the view
  // is recreated.
  _$_clearFindViewByIdCache();
 }
}
