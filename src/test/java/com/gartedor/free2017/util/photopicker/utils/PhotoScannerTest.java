/*
 * Checks PhotoScanner.groupByFolder against a temporary folder tree of empty files with chosen
 * modification times, then reads back the folder list, each folder's photo names and the cover
 * path.
 */
package com.gartedor.free2017.util.photopicker.utils;

import static org.junit.Assert.assertEquals;

import com.gartedor.free2017.util.photopicker.entity.Photo;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoScannerTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Makes an empty file under the temporary root, creating missing parent folders first, and
     * sets its modification time in milliseconds; only the name and that time matter to the scan.
     */
    private File image(String path, long time) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    private static List<String> names(PhotoDirectory dir) {
        List<String> names = new ArrayList<>();
        for (Photo photo : dir.getPhotos()) {
            names.add(new File(photo.getPath()).getName());
        }
        return names;
    }

    @Test
    public void imagesAreGroupedByFolderNewestFirstAfterTheFolderOfAll() throws Exception {
        image("DCIM/a.jpg", 1000_000);
        image("Pictures/b.png", 3000_000);
        image("DCIM/e.JPG", 2000_000);
        // The .txt file and the image under .thumbnails are newer than every other file, yet
        // neither appears in any expected list.
        image("Pictures/notes.txt", 4000_000);
        image(".thumbnails/hidden.jpg", 5000_000);

        List<PhotoDirectory> dirs = PhotoScanner.groupByFolder(storage.getRoot(), "All");

        assertEquals(3, dirs.size());
        assertEquals("All", dirs.get(0).getName());
        // The folder of all comes first, newest first: b.png at 3 000 000 ms, e.JPG at 2 000 000,
        // a.jpg at 1 000 000; the upper-case extension is kept.
        assertEquals(List.of("b.png", "e.JPG", "a.jpg"), names(dirs.get(0)));
        // Pictures before DCIM matches ranking folders by their newest image: 3 000 000 against 2
        // 000 000.
        assertEquals("Pictures", dirs.get(1).getName());
        assertEquals(List.of("b.png"), names(dirs.get(1)));
        assertEquals(List.of("e.JPG", "a.jpg"), names(dirs.get(2)));
        // The cover is the absolute path of the folder's newest image.
        assertEquals(new File(storage.getRoot(), "DCIM/e.JPG").getAbsolutePath(), dirs.get(2).getCoverPath());
    }
}
