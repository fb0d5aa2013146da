/*
 * Reads the nested "feedback" member of the reply; Gson returns null when that member is absent.
 */
package com.brarara.qianji.network.api.feedback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brarara.qianji.data.model.Feedback;

import app.net.parser.ValueParser;

public class FeedbackParser extends ValueParser<Feedback> {
    @Override
    protected Feedback parseObject(JsonObject obj) {
        return new Gson().fromJson(obj.get("feedback"), Feedback.class);
    }
}
