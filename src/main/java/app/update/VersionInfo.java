/*
 * Version check data filled by Gson from the JSON keys given in each annotation; a missing
 * new_version_code stays 0 and missing text or list fields stay null.
 */
package app.update;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionInfo {

    @SerializedName("new_version_code")
    private int newVersionCode;
    @SerializedName("new_version_name")
    private String newVersionName;
    @SerializedName("market_url")
    private String marketUrl;
    @SerializedName("changes")
    private List<String> changes;

    public List<String> getChanges() {
        return changes;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    /**
     * True only when the offered code is strictly greater than the current one; an equal code
     * means no update.
     */
    public boolean hasNewVersion(int currVersionCode) {
        return newVersionCode > currVersionCode;
    }

}
