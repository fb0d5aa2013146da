/*
 * Handles the result of the client config request sent by the home screen. Only a successful
 * response with a payload has any effect: it records the update time under the key the home screen
 * checks, stores the config JSON, and clears the new-install flag.
 */
package com.brarara.pictalk.ui.home;

import app.net.model.ValueResponse;
import app.net.request2.RequestListener;

import com.brarara.qianji.AppUtils;
import com.brarara.qianji.config.ConfigStore;
import com.brarara.qianji.base.config.AppConfig;
import com.brarara.qianji.network.api.client.ClientInitData;

public final class ConfigRequestCallback extends RequestListener<ValueResponse<ClientInitData>> {

    /**
     * Package-private, so only code in this package, such as the home screen's config check,
     * creates it.
     */
    ConfigRequestCallback() {}

    @Override
    public void onExecuteRequest(ValueResponse<ClientInitData> valueResponse) {
        super.onExecuteRequest(valueResponse);
        ClientInitData payload = valueResponse.getPayload();
        if (valueResponse.isSuccess() && payload != null) {
            AppUtils.recordTimeApp("app.config.update_time");
            ConfigStore.saveSysConfigs(payload.getConfigJson());
            AppConfig.markNotNewInstallUser();
        }
    }
}
