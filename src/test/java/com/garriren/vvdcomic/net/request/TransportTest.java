/*
 * Pins the request-side rules: which fields become parameters, how a request's host is chosen from
 * stored routes or a system-property override, and how ApiRequest turns a reply body into a
 * record, a raw body or an error.
 */
package com.garriren.vvdcomic.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garriren.vvdcomic.model.record.CheckVersionRecord;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.model.record.GetWxTokenRecord;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The rules of the transport: parameters, addresses, and how replies are parsed. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @After
    public void clearSetting() {
        // Removes the override after each test so the next one sees the default hosts.
        System.clearProperty(BaseInput.SERVER_PROPERTY);
    }

    @Test
    public void parametersComeFromTheInputKeyFields() {
        Map<String, String> params = LoginNewRecord.Input.buildInput("reader", "secret").getParams();
        // Only the key fields become parameters, so the map holds exactly two entries under the
        // names the server expects.
        assertEquals(2, params.size());
        assertEquals("reader", params.get("loginName"));
        assertEquals("secret", params.get("pwd"));
    }

    @Test
    public void theServerNumberChoosesTheRouteDomain() {
        // Before the route list has arrived, everything goes to the bootstrap host.
        assertEquals(BaseInput.BOOTSTRAP_HOST + GoldInfoRecord.URL_END,
                GoldInfoRecord.Input.buildInput("app").getRequestUrl());

        // Once routes are stored, a request uses https, the stored host with its port, and the
        // /client/ path; the GoldInfo request reads the _18 entry instead of the general one, as
        // its expected host shows.
        SharedPrefs.put("xianlu_domain", "general.example:81");
        SharedPrefs.put("xianlu_domain_18", "area1.example");
        assertEquals("https://general.example:81/client/" + CommentListRecord.URL_END,
                CommentListRecord.Input.buildInput("10", "", "7").getRequestUrl());
        assertEquals("https://area1.example/client/" + GoldInfoRecord.URL_END,
                GoldInfoRecord.Input.buildInput("app").getRequestUrl());
        // An input that names a host keeps the bootstrap host, whatever the routes say.
        assertEquals(BaseInput.BOOTSTRAP_HOST + RouteListRecord.URL_END,
                RouteListRecord.Input.buildInput("key").getRequestUrl());
    }

    @Test
    public void theSettingPointsEveryHostAtOneServer() {
        String absolute = CheckVersionRecord.Input.buildInput("app", "3").getRequestUrl();
        assertTrue(absolute.startsWith("http://update.version-service.example/appInfo/"));

        // With the property set, an absolute address keeps its path and query and has only its
        // scheme and host swapped, and a host-naming input goes to the same server under /client/.
        System.setProperty(BaseInput.SERVER_PROPERTY, "http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123/appInfo/api/getAppVersion.do?appid=app&version=3",
                CheckVersionRecord.Input.buildInput("app", "3").getRequestUrl());
        assertEquals("http://127.0.0.1:8123/client/" + RouteListRecord.URL_END,
                RouteListRecord.Input.buildInput("key").getRequestUrl());
    }

    @Test
    public void repliesAreParsedIntoTheRecordOrHandedOverRaw() {
        // A false first argument asks for the body to be parsed into the record; an error code
        // such as 3009 still parses into code.
        Response<LoginNewRecord> parsed = new ApiRequest<>(false, LoginNewRecord.Input.buildInput("a", "b"), r -> { }, e -> { })
                .parseNetworkResponse(reply("{\"code\":3009,\"info\":\"wrong password\"}"));
        assertEquals(3009, parsed.result.code);

        String body = "{\"access_token\":\"t\",\"openid\":\"o\"}";
        // true hands the body over unparsed, kept whole in jsonHeader.
        Response<GetWxTokenRecord> raw = new ApiRequest<>(true, GetWxTokenRecord.Input.buildInput("a", "s", "c", "g"), r -> { }, e -> { })
                .parseNetworkResponse(reply(body));
        assertEquals(body, raw.result.jsonHeader);

        Response<LoginNewRecord> broken = new ApiRequest<>(false, LoginNewRecord.Input.buildInput("a", "b"), r -> { }, e -> { })
                .parseNetworkResponse(reply("<html>"));
        // A body that is not JSON yields a failed Response instead of throwing.
        assertTrue(!broken.isSuccess());
    }

    private static NetworkResponse reply(String body) {
        // Builds a reply from the body's UTF-8 bytes alone.
        return new NetworkResponse(body.getBytes(StandardCharsets.UTF_8));
    }
}
