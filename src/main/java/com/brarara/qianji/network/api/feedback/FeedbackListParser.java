/*
 * Gives ListParser the full ArrayList<Feedback> type, which an anonymous TypeToken subclass keeps
 * at runtime despite generic erasure.
 */
package com.brarara.qianji.network.api.feedback;

import com.google.gson.reflect.TypeToken;
import com.brarara.qianji.data.model.Feedback;

import app.net.parser.ListParser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedbackListParser  extends ListParser<Feedback> {

    @Override
    protected Type getItemType() {
        return new TypeToken<ArrayList<Feedback>>() {
        }.getType();
    }
}
