/*
 * Holds one photo's file path, fixed when the object is created.
 */
package com.gartedor.free2017.util.photopicker.entity;

public class Photo {

    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
