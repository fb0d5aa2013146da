package com.gartedor.free2017.util.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos, newest first, shown in the folder popup with its cover.
 */
public class PhotoDirectory {

    private final String name;
    /**
     * Null until setCoverPath is called.
     */
    private String coverPath;
    /**
     * getPhotos returns this same list, so callers fill and change it directly.
     */
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
