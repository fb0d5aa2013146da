package app.font;

import app.db.FontRepository;

import com.brarara.pictalk.model.Font;

import java.util.List;
import java.util.Objects;

public class FontHelper {

    /**
     * The fonts stored from the server's last list.
     */
    public static List<Font> loadFonts() {
        // A new helper per call; loadAll closes it again.
        return new FontRepository().loadAll();
    }

    /**
     * Gives each font of the fresh list the download state of the current font with its id, so a
     * running download keeps its progress.
     */
    public static List<Font> mergeFontStatus(List<Font> current, List<Font> fresh) {
        // Checks every pair, so the cost is current times fresh. A fresh font with no match keeps
        // its own state, and two null ids count as a match.
        for (Font font : fresh) {
            for (Font old : current) {
                if (Objects.equals(old.id, font.id)) {
                    font.isDownloading = old.isDownloading;
                    font.progress = old.progress;
                }
            }
        }
        return fresh;
    }
}
