/*
 * Interface for reporting a tapped view together with its image path.
 */
package com.gartedor.free2017.util.photopicker.callback;

import android.view.View;

public interface ImageSelectListener {

  void onImageSelect(View view, String path);
}
