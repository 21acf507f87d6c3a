/*
 * setUp builds a certificate for api.example and gives it to a MockWebServer that also acts as a
 * tunneling proxy. It writes the certificate to a temporary JKS trust store and sets the https
 * proxy and trust store system properties, keeping the previous values so tearDown can restore
 * them. It opens the feedback screen only once these are set. submit types the content, clicks the
 * button and pumps the main looper until the screen finishes, since the response arrives off the
 * main thread. The tests cover a refused empty text, a successful post with its JSON body and a
 * dropped connection.
 */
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
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback screen posts its JSON over https through a MockWebServer set as the JVM's https
 * proxy, which answers with a certificate for api.example that the JVM's trust store holds.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and properties.
     */
    private final MockWebServer server = new MockWebServer();
    private final String[] keys = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore"};
    /**
     * Matches keys by index; an entry stays null when that property was unset.
     */
    private final String[] saved = new String[3];
    private FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        // The subject alternative name must be api.example, or host name checking for that host
        // fails.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("api.example").build();
        // The second argument makes the server answer a proxy CONNECT before switching to TLS.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.start();
        KeyStore trusted = KeyStore.getInstance("JKS");
        // Loading with null creates an empty store in memory.
        trusted.load(null, null);
        trusted.setCertificateEntry("api.example", certificate.certificate());
        File trustStore = File.createTempFile("trust", ".jks");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, new char[0]);
        }
        // Proxy host and port point at the server, and the trust store at the file just written.
        String[] values = {server.getHostName(), String.valueOf(server.getPort()), trustStore.getPath()};
        for (int i = 0; i < 3; i++) {
            // setProperty returns the previous value, which is kept for tearDown.
            saved[i] = System.setProperty(keys[i], values[i]);
        }
        activity = Robolectric.setupActivity(FeedBackActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = 0; i < 3; i++) {
            // System.setProperty rejects a null value, so a property that was unset is cleared
            // instead.
            if (saved[i] == null) System.clearProperty(keys[i]); else System.setProperty(keys[i], saved[i]);
        }
        server.shutdown();
    }

    private void submit(String content) throws InterruptedException {
        activity.feedbackInput.setText(content);
        activity.submitButton.performClick();
        // Waits up to 2000 x 10 ms = 20 s for the screen to finish; empty content skips the wait
        // because no request is expected.
        for (int i = 0; i < 2000 && !content.isEmpty() && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            // Runs the callbacks that the network thread posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyIsRefusedThenFeedbackIsPosted() throws Exception {
        submit("");
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // An empty text is refused before any network traffic.
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());

        // The first queued response answers the CONNECT and then turns the connection into TLS;
        // the second answers the POST inside the tunnel.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)); // the CONNECT
        server.enqueue(new MockResponse().setResponseCode(200));
        activity.contactInput.setText("me@mail.example");
        submit("Too dim");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // Requests are taken in arrival order, so the CONNECT to api.example port 443 comes first.
        assertEquals("CONNECT api.example:443 HTTP/1.1", server.takeRequest().getRequestLine());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /currency/api/v1/feedback HTTP/1.1", request.getRequestLine());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("me@mail.example", body.getString("contact"));
        assertEquals("Too dim", body.getString("content"));
        assertEquals("flashlight", body.getString("app"));
        // userInfo is a JSON string nested inside the body, so it is parsed a second time.
        assertTrue(new JSONObject(body.getString("userInfo")).has("deviceModel"));
    }

    @Test
    public void failedRequestShowsFailure() throws Exception {
        // The server closes the socket before reading anything, so the request fails and the
        // screen still finishes, showing the failure text.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        submit("Too dim");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
    }
}
