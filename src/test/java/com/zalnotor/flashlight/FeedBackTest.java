package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.FeedBackActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: the feedback screen posts its JSON through a MockWebServer set as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private final MockWebServer server = new MockWebServer();
    private final String[] keys = {"http.proxyHost", "http.proxyPort"};
    private final String[] saved = new String[2];
    private FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        String[] values = {server.getHostName(), String.valueOf(server.getPort())};
        for (int i = 0; i < 2; i++) {
            saved[i] = System.setProperty(keys[i], values[i]);
        }
        activity = Robolectric.setupActivity(FeedBackActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = 0; i < 2; i++) {
            if (saved[i] == null) System.clearProperty(keys[i]); else System.setProperty(keys[i], saved[i]);
        }
        server.shutdown();
    }

    private void submit(String content) throws InterruptedException {
        activity.feedbackInput.setText(content);
        activity.submitButton.performClick();
        for (int i = 0; i < 2000 && !content.isEmpty() && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyIsRefusedThenFeedbackIsPosted() throws Exception {
        submit("");
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());

        server.enqueue(new MockResponse().setResponseCode(200));
        activity.contactInput.setText("me@mail.example");
        submit("Too dim");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST http://api.example/currency/api/v1/feedback HTTP/1.1", request.getRequestLine());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("me@mail.example", body.getString("contact"));
        assertEquals("Too dim", body.getString("content"));
        assertEquals("flashlight", body.getString("app"));
        assertTrue(new JSONObject(body.getString("userInfo")).has("deviceModel"));
    }

    @Test
    public void failedRequestShowsFailure() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        submit("Too dim");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
    }
}
