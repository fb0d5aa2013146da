/*
 * Gson target for the init reply. "updateinfo" maps to a VersionInfo, and "configs" is kept as a
 * raw JsonObject so arbitrary config keys can be read later. A missing key leaves its field null.
 */
package com.brarara.qianji.network.api.client;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import app.update.VersionInfo;

public class ClientInitData {

    @SerializedName("updateinfo")
    private VersionInfo updateInfo;

    @SerializedName("configs")
    private JsonObject configJson;

    public JsonObject getConfigJson() {
        return configJson;
    }

    public VersionInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setConfigJson(JsonObject configJson) {
        this.configJson = configJson;
    }

    public void setUpdateInfo(VersionInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

}
