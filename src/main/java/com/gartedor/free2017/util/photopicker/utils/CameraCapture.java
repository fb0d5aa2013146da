package com.gartedor.free2017.util.photopicker.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.files.AppStorage;
import app.image.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Asks a camera app for a photo written to a new file in the app's folder.
 */
public class CameraCapture {

    /**
     * Bundle key for the photo path, so the path survives the activity being recreated while the
     * camera app is in front.
     */
    private static final String KEY_PHOTO_PATH = "camera_capture_photo_path";

    private final Activity activity;
    private String currentPhotoPath;

    public CameraCapture(Activity activity) {
        this.activity = activity;
    }

    /**
     * The capture intent, with the new file as its output through the FileProvider.
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        // Each call makes a new, uniquely named file and replaces currentPhotoPath; the file from
        // an earlier call is left on disk.
        File file = File.createTempFile("IMG_", ".jpg", AppStorage.getAppRootDir());
        currentPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the provider declared as package name plus ".fileprovider", and
        // the file must lie under one of that provider's roots or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // Without this grant the camera app cannot write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Tells the media scanner about the taken photo.
     */
    public void galleryAddPic() {
        ImageUtils.addImageToGallery(currentPhotoPath);
    }

    public void onSaveInstanceState(Bundle outState) {
        // A null path leaves the key out, so a later restore keeps whatever path the object
        // already holds.
        if (currentPhotoPath != null) {
            outState.putString(KEY_PHOTO_PATH, currentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_PATH)) {
            currentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }
}
