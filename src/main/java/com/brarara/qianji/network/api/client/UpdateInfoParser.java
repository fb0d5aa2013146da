/*
 * Maps the whole data object of the update-check reply onto VersionInfo with a fresh Gson
 * instance.
 */
package com.brarara.qianji.network.api.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.update.VersionInfo;
import app.net.parser.ValueParser;

public class UpdateInfoParser extends ValueParser<VersionInfo> {

    @Override
    protected VersionInfo parseObject(JsonObject data) {
        return new Gson().fromJson(data,VersionInfo.class);
    }

}
