/*
 * Builds an ApiRequest step by step: path sets the URL group and item, params adds query values,
 * and build joins the configured API host, group and item into the URL and hands the collected
 * parameters to the request. path must be called before build.
 */
package app.net.request;

import app.api.ApiRequest;
import com.brarara.qianji.base.config.AppConfig;

import java.util.HashMap;

public class RequestBuilder {

    private String pathGroup;
    private String pathItem;

    /**
     * Created on the first params call, so a request built without params receives null
     * parameters.
     */
    private HashMap<String, String> paramMap;

    public ApiRequest build() {
        String url = AppConfig.getAPIHost() + pathGroup + '/' + pathItem;
        ApiRequest request = new ApiRequest(url, pathGroup, pathItem);
        request.setParams(paramMap);
        return request;
    }

    public RequestBuilder params(String key, String value) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        paramMap.put(key, value);
        return this;
    }

    public RequestBuilder path(String pathGroup, String pathItem) {
        this.pathGroup = pathGroup;
        this.pathItem = pathItem;
        return this;
    }

}
