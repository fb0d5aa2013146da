/*
 * Walks shared storage for image files, picked by extension, and groups them for the photo picker.
 * getPhotoDirs reads the "all photos" label, runs the walk on a background task and posts the
 * resulting list back to the callback through runOnUiThread. groupByFolder does the work:
 * collectImages gathers the files recursively, they are sorted newest first, and each image goes
 * into both the all-photos directory and the directory of its parent folder. No state is kept
 * between calls, so each call rescans from scratch.
 */
package com.gartedor.free2017.util.photopicker.utils;

import android.app.Activity;
import android.os.Environment;

import app.task.TaskExecutor;

import com.brarara.onepic.R;
import com.gartedor.free2017.util.photopicker.entity.Photo;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the images in shared storage by walking its folders.
 */
public class PhotoScanner {

    public interface PhotoDirCallback {
        void onResultCallback(List<PhotoDirectory> dirs);
    }

    /**
     * Scans off the UI thread and hands the folders to the callback on it.
     */
    public static void getPhotoDirs(final Activity activity, final PhotoDirCallback callback) {
        // The label is read on the calling thread, before the background task starts, and only the
        // finished string is captured by it.
        final String allPhotosName = activity.getString(R.string.str_all_photos);
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> dirs = groupByFolder(Environment.getExternalStorageDirectory(), allPhotosName);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResultCallback(dirs);
                    }
                });
            }
        });
    }

    /**
     * The folder of all images first, then one per folder that holds images; photos newest first,
     * each folder's cover its newest photo.
     */
    static List<PhotoDirectory> groupByFolder(File root, String allPhotosName) {
        List<File> images = new ArrayList<>();
        collectImages(root, images);
        // Comparing b to a orders by descending modification time, so files modified at 3, 1 and 2
        // come out as 3, 2, 1. The cover rule and the folder order below both depend on this sort
        // coming first.
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        PhotoDirectory all = new PhotoDirectory(allPhotosName);
        // LinkedHashMap keeps folders in the order they are first met, which after the sort is the
        // order of each folder's newest image.
        Map<File, PhotoDirectory> folders = new LinkedHashMap<>();
        for (File image : images) {
            PhotoDirectory folder = folders.get(image.getParentFile());
            if (folder == null) {
                folder = new PhotoDirectory(image.getParentFile().getName());
                folders.put(image.getParentFile(), folder);
            }
            for (PhotoDirectory dir : new PhotoDirectory[]{all, folder}) {
                // The first photo added to a directory is its newest, because the list is already
                // sorted, so it becomes the cover and later photos leave it alone.
                if (dir.getPhotos().isEmpty()) {
                    dir.setCoverPath(image.getAbsolutePath());
                }
                dir.getPhotos().add(new Photo(image.getAbsolutePath()));
            }
        }
        List<PhotoDirectory> dirs = new ArrayList<>();
        dirs.add(all);
        dirs.addAll(folders.values());
        return dirs;
    }

    /**
     * Hidden folders are skipped.
     */
    private static void collectImages(File dir, List<File> images) {
        // listFiles returns null when the path is not a directory or cannot be read; such a folder
        // simply adds nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercasing with a fixed locale lets ".JPG" match, and keeps the case mapping the
            // same on every device language.
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                // Only folders are skipped for a leading dot; a file such as ".a.jpg" still ends
                // in ".jpg" and is collected.
                if (!name.startsWith(".")) {
                    collectImages(file, images);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                images.add(file);
            }
        }
    }
}
