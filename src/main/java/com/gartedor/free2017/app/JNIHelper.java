/*
 * Declares three static native methods backed by a library that the static initializer loads on
 * class initialization; if that load throws, every later use of the class fails.
 */
package com.gartedor.free2017.app;

public class JNIHelper {

    /**
     * 根据source和trans id生成请求id
     */
    public static native long requestId(String source, String transid);

    /**
     * 获取key
     */
    public static native String apisalt();

    /**
     * 获取device id
     */
    public static native String deviceid();

    static {
        System.loadLibrary("fucker");
    }

}
