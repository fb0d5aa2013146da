/*
 * Maps the whole data object of the init reply onto ClientInitData with a fresh Gson instance.
 */
package com.brarara.qianji.network.api.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.parser.ValueParser;

public class InitConfigParser extends ValueParser<ClientInitData> {

    @Override
    protected ClientInitData parseObject(JsonObject jsonObject) {
        return new Gson().fromJson(jsonObject,ClientInitData.class);
    }
}
