/*
 * Hook through which ApiRequest lets callers add their own request headers.
 */
package app.api;

import app.net.request2.BeanRequest;

public interface RequestHeaderCallback {

    void onPrepareHeaders(BeanRequest request);
}
