/*
 * Stand-in for JNIHelper's native library, which can't be had and hides the API salt (nothing of
 * it is decoded here): request ids count up, and the device id and the salt are settings that the
 * stand-in ApiServer shares. Robolectric puts it in JNIHelper's place (robolectric.properties).
 */
package com.brarara.onepic.host;

import com.gartedor.free2017.app.JNIHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(JNIHelper.class)
public class ShadowJNIHelper {

    private static final AtomicLong lastRequestId = new AtomicLong(System.currentTimeMillis() / 1000);

    /**
     * No native library to load.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long requestId(String source, String transid) {
        return lastRequestId.incrementAndGet();
    }

    @Implementation
    protected static String apisalt() {
        return ApiServer.SALT;
    }

    @Implementation
    protected static String deviceid() {
        return System.getProperty("onepic.device.id", "onepic-local-device");
    }
}
