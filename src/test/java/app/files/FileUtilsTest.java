/*
 * Checks that FileUtils.unZipFile writes a zip's ordinary entries, a nested one included, under
 * the target folder, and writes nothing for an entry whose "../" name would resolve outside it,
 * while still returning true.
 */
package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unzipWritesTheEntriesInsideTheTargetAndSkipsThoseThatLeaveIt() throws Exception {
        File zip = folder.newFile("font.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"fonts/a.ttf", "../evil.ttf", "b.ttf"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as content, so reading the bytes back shows which
                // entry landed at which path.
                out.write(name.getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        File target = folder.newFolder("out");

        assertTrue(FileUtils.unZipFile(zip, target.getAbsolutePath()));
        assertArrayEquals("fonts/a.ttf".getBytes("UTF-8"), Files.readAllBytes(new File(target, "fonts/a.ttf").toPath()));
        assertTrue(new File(target, "b.ttf").isFile());
        // From the target "out", the name "../evil.ttf" would resolve to the temporary root, so
        // that is where its absence is checked.
        assertFalse(new File(folder.getRoot(), "evil.ttf").exists());
    }
}
