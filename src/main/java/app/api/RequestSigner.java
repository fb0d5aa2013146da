package app.api;

import app.util.DigestUtils;

import com.gartedor.free2017.app.JNIHelper;

/**
 * Derives the uname and tok headers from the request id. The server must compute the same values.
 */
public class RequestSigner {


    /**
     * Double MD5 of the device id followed by "uname" and the request id times 1024.
     */
    static String buildUserName(long requestId) {
        // For example, request id 5 gives "uname5120".
        String uid = "uname"+1024L * requestId;
        return DigestUtils.md5(DigestUtils.md5(JNIHelper.deviceid()+uid));
    }

    /**
     * MD5 of (request id * 10 + 1024), the controller, the API salt and the action.
     */
    static String buildToken(long requestId, String ctrl, String act) {
        // For example, request id 5 gives t = 1074, which is written in decimal ahead of ctrl.
        long t = 1024L + requestId * 10L;
        return DigestUtils.md5(t+ctrl + JNIHelper.apisalt() + act);
    }


}
