package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garvimex.lovehouse.bean.city.SupportCityServiceRequest;
import com.garvimex.lovehouse.bean.search.KeywordResponse;
import com.garvimex.lovehouse.bean.user.AuthCodeRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.setting.DebugActivity_;
import com.quanoza.framework.rest.Configuration;
import com.quanoza.framework.rest.Response;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;

/**
 * The network layer: request beans reach the server replacement and answers reach the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestEnv.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void answerOfTheServerReachesTheListener() {
        final AtomicReference<KeywordResponse> answer = new AtomicReference<KeywordResponse>();
        RequestSender.send(activity, new SupportCityServiceRequest(), new IwjwRespListener<KeywordResponse>() {
            @Override
            public void onJsonSuccess(KeywordResponse response) {
                answer.set(response);
            }
        });
        TestEnv.waitFor(() -> answer.get() != null);
        assertEquals(0, answer.get().getErrorCode());
        assertEquals("上海", answer.get().getSupportCityList().get(0).getCity());
    }

    @Test
    public void stoppedServerGivesTheNoConnectionMessage() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Configuration.DEFAULT.port = closedPort;
        final AtomicReference<String> failure = new AtomicReference<String>();
        final AtomicReference<Response> success = new AtomicReference<Response>();
        RequestSender.send(activity, new SupportCityServiceRequest(), new IwjwRespListener<Response>() {
            @Override
            public void onJsonSuccess(Response response) {
                success.set(response);
            }

            @Override
            public void onFailInfo(String message) {
                failure.set(message);
            }
        });
        TestEnv.waitFor(() -> failure.get() != null);
        assertEquals(activity.getString(R.string.no_connection_error), failure.get());
        assertNull(success.get());
    }

    @Test
    public void answerWithAnErrorCodeCarriesTheServersMessage() {
        final AtomicReference<Response> answer = new AtomicReference<Response>();
        AuthCodeRequest request = new AuthCodeRequest();
        request.setMobile("12345");
        RequestSender.send(activity, request, new IwjwRespListener<Response>() {
            @Override
            public void onJsonSuccess(Response response) {
                answer.set(response);
            }
        });
        TestEnv.waitFor(() -> answer.get() != null);
        assertNotEquals(0, answer.get().getErrorCode());
        assertEquals("手机号码格式不正确", answer.get().getMessage());
    }

    @Test
    public void savedServerSettingIsWhereRequestsGo() throws Exception {
        StubServer second = StubServer.start(0);
        try {
            DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
            debug.findViewById(R.id.change_ip).performClick();
            TestEnv.advance(500);
            ((EditText) debug.findViewById(R.id.ip_edit)).setText("127.0.0.1");
            ((EditText) debug.findViewById(R.id.port_edit)).setText(String.valueOf(second.getPort()));
            debug.findViewById(R.id.save).performClick();
            assertEquals(second.getPort(), MainPreferenceStore.getInstance().getInt("server_port", 0));
            assertEquals(second.getPort(), Configuration.DEFAULT.port);
            TestEnv.server().stop();
            final AtomicReference<KeywordResponse> answer = new AtomicReference<KeywordResponse>();
            RequestSender.send(debug, new SupportCityServiceRequest(), new IwjwRespListener<KeywordResponse>() {
                @Override
                public void onJsonSuccess(KeywordResponse response) {
                    answer.set(response);
                }
            });
            TestEnv.waitFor(() -> answer.get() != null);
            assertTrue(answer.get().getSupportCityList().size() > 0);
        } finally {
            second.stop();
            TestEnv.restartServer();
        }
    }

    @Test
    public void emptyPortKeepsTheServerSettingAsItWas() {
        String hostBefore = Configuration.DEFAULT.hostname;
        int portBefore = Configuration.DEFAULT.port;
        DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
        debug.findViewById(R.id.change_ip).performClick();
        TestEnv.advance(500);
        ((EditText) debug.findViewById(R.id.ip_edit)).setText("10.0.0.9");
        ((EditText) debug.findViewById(R.id.port_edit)).setText("");
        debug.findViewById(R.id.save).performClick();
        assertEquals(hostBefore, Configuration.DEFAULT.hostname);
        assertEquals(portBefore, Configuration.DEFAULT.port);
    }
}
