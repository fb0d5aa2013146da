package com.brarara.pictalk.model;

import app.files.AppStorage;

/**
 * A font of the server's list: a zip holding its .ttf, a preview image and the zip's size. The
 * download state is kept in memory only.
 */
public class Font {

    public String id;
    public String url;
    public String preview;
    public long fileSize;

    /**
     * transient, so Gson neither reads nor writes these, and FontRepository does not store them.
     */
    public transient int progress;
    public transient boolean isDownloading;

    public String getId() {
        return id;
    }

    /**
     * True once the font's .ttf has been unpacked to its local path.
     */
    public boolean isDownloaded() {
        // Checks the disk on every call.
        return AppStorage.getFontLocalPath(id).exists();
    }

    public void onDownloading(int progress) {
        this.isDownloading = true;
        this.progress = progress;
    }

    public void onFinished() {
        this.isDownloading = false;
        // 100 and 0 are the two ends of the progress range.
        this.progress = 100;
    }

    public void onFailed() {
        this.isDownloading = false;
        this.progress = 0;
    }
}
