/*
 * Tests app start against ApiServer. The first launch sends one /client/init flagged as a new
 * install, with version 0 and the package header, stores the returned configs and then marks the
 * user as known; a second launch within four hours sends nothing, while an update time older than
 * four hours brings a new request. Further tests check how ConfigStore stores each JSON type and
 * that checkUpdate reads the server's version.
 */
package com.brarara.pictalk.ui.home;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.ApiConfig;
import app.net.facade.NetClient;
import app.net.model.ValueResponse;
import app.net.request2.RequestListener;
import app.store.SpHelper;
import app.update.VersionInfo;

import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.ApiServer;
import com.brarara.onepic.host.AppHost;
import com.brarara.qianji.base.config.AppConfig;
import com.brarara.qianji.config.ConfigStore;
import com.brarara.qianji.network.api.client.ClientApi;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static long initRequests(ApiServer server) {
        // Counts every /client/init the server has recorded; the tests compare with a count taken
        // before launching rather than with a fixed number.
        return server.received().stream().filter(r -> r.path.equals("/client/init")).count();
    }

    @Test
    public void startStoresTheServerConfigsAndWaitsFourHoursBeforeAskingAgain() throws Exception {
        ApiServer server = TestSupport.server();
        long before = initRequests(server);
        assertTrue(AppConfig.isNewInstallUser());

        AppHost.launch();
        // Exactly one more request must arrive, not merely some.
        await("client/init", () -> initRequests(server) == before + 1);
        List<ApiServer.Received> received = server.received();
        ApiServer.Received init = received.get(received.size() - 1);
        // newinstall is "1" because the user was still new when the request was built, as asserted
        // before launching.
        assertEquals("1", init.params.get("newinstall"));
        assertEquals("0", init.params.get("v"));
        assertEquals("com.brarara.onepic", init.headers.get("pkg"));
        // The callback marks the user as known last, after storing the configs.
        await("the configs to be stored", () -> !AppConfig.isNewInstallUser());
        assertEquals(3, ApiConfig.getVersion());
        assertEquals("OnePic: one photo, one line. Make yours.", ApiConfig.getShareText());
        assertEquals("k3X9pQ2mLr", ApiConfig.getContactQqGroupKey());
        assertFalse(ApiConfig.isShowAdInFontList());

        AppHost.launch();
        // With a condition that is never true, this just waits the full 1500 and its result is
        // ignored.
        AppHost.waitFor(1500, () -> false);
        // The count is unchanged, so the second launch within the window sent no init request.
        assertEquals(before + 1, initRequests(server));
    }

    @Test
    public void startAsksAgainOnceFourHoursHavePassed() throws Exception {
        ApiServer server = TestSupport.server();
        // Backdates the last update by four hours and one minute: 4 × 3600 × 1000 = 14,400,000 ms
        // plus 60,000 gives 14,460,000 ms before now.
        SpHelper.putApp("app.config.update_time", System.currentTimeMillis() - 4 * 3600 * 1000L - 60000);
        long before = initRequests(server);
        AppHost.launch();
        await("client/init", () -> initRequests(server) == before + 1);
    }

    @Test
    public void configsAreStoredByTypeAndJsonNullRemovesOne() {
        // By the checks below, the string "1" is stored as int 1, true as a boolean, 2.7 as int 2
        // (the fraction dropped), and the array as its JSON text "[1,2]".
        ConfigStore.saveSysConfigs(JsonParser.parseString(
                "{\"flag\":\"1\",\"name\":\"x\",\"on\":true,\"n\":2.7,\"list\":[1,2]}").getAsJsonObject());
        assertEquals(1, SpHelper.getStore(0).getInt("apiconfa_flag", -1));
        assertEquals("x", SpHelper.getAppString("apiconfa_name", null));
        assertTrue(SpHelper.getBoolean("apiconfa_on", false));
        assertEquals(2, SpHelper.getStore(0).getInt("apiconfa_n", -1));
        assertEquals("[1,2]", SpHelper.getAppString("apiconfa_list", null));

        // A JSON null for a key removes its stored value, so reading it gives the default null.
        ConfigStore.saveSysConfigs(JsonParser.parseString("{\"name\":null}").getAsJsonObject());
        assertNull(SpHelper.getAppString("apiconfa_name", null));
    }

    @Test
    public void checkUpdateReadsTheServerVersion() throws Exception {
        TestSupport.server();
        Object[] version = {null};
        NetClient.runRequest(new ClientApi().checkUpdate(new RequestListener<ValueResponse<VersionInfo>>() {
            @Override
            public void onFinish(ValueResponse<VersionInfo> result) {
                version[0] = result.getPayload();
            }
        }, false), this);
        await("the version", () -> version[0] != null);
        assertEquals("2.4", ((VersionInfo) version[0]).getNewVersionName());
        // The server's version is newer than the code the app reports for itself.
        assertTrue(((VersionInfo) version[0]).hasNewVersion(NetClient.getVersionCode()));
    }
}
