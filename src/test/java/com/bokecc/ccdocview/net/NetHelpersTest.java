/*
 * Drives ProgressRequestBody and ProgressResponseBody through a real OkHttp call to a JDK
 * HttpServer on the loopback address, and checks the observer registry of
 * ObservableBroadcastReceiver. The server counts each request body's bytes into uploaded and
 * answers with 3 * CHUNK zero bytes, either with a declared length or chunked. Recorder turns
 * every listener callback into a string, so each test can compare whole call sequences. JUnit 4
 * makes a new instance for each test, and a new server is started before and stopped after each
 * one, so uploaded only ever holds the current test's request.
 */
package com.bokecc.ccdocview.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;

/** Progress bodies over a real OkHttp call to a loopback server, and the observer receiver. */
public class NetHelpersTest {

    /**
     * Three chunks make 24,576 bytes, which is the total in every expected progress string.
     */
    private static final int CHUNK = 8192;
    private HttpServer server;
    private final List<Integer> uploaded = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; post reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int length = 0;
            try (InputStream in = exchange.getRequestBody()) {
                // Counts bytes until end of stream, so the recorded length is what actually
                // arrived, not what a header claimed.
                while (in.read() != -1) {
                    length++;
                }
            }
            uploaded.add(length);
            byte[] body = new byte[3 * CHUNK];
            // "/chunked" answers without a length
            exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().equals("/chunked") ? 0 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Keeps calls in arrival order, so for example ["start 24576", "8192/24576"] prints as "[start
     * 24576, 8192/24576]".
     */
    private static final class Recorder implements ProgressListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onProgressStart(long totalBytes) {
            calls.add("start " + totalBytes);
        }

        @Override
        public void onProgressChanged(long currentBytes, long totalBytes) {
            calls.add(currentBytes + "/" + totalBytes);
        }

        @Override
        public void onProgressFinish() {
            calls.add("finish");
        }
    }

    /** Three chunks, each flushed on its own. */
    private static RequestBody chunkedBody() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return 3 * CHUNK;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                for (int i = 0; i < 3; i++) {
                    sink.write(new byte[CHUNK]);
                    sink.flush();
                }
            }
        };
    }

    /** Posts the body to the loopback server; the answer's body reports its reads to download. */
    private Response post(String path, RequestBody body, Recorder download) throws IOException {
        // The progress body replaces the network response body, so every read the test makes on
        // the returned body passes through it.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), download)).build();
        }).build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .post(body).build();
        // Synchronous call; the caller owns the Response and must close it, which each test does
        // with try-with-resources.
        return client.newCall(request).execute();
    }

    @Test
    public void progressBodiesReportStartProgressAndFinish() throws Exception {
        Recorder upload = new Recorder();
        Recorder download = new Recorder();
        try (Response response = post("/up", new ProgressRequestBody(chunkedBody(), upload), download)) {
            assertEquals(3 * CHUNK, response.body().bytes().length);
        }
        // The server received exactly 24,576 bytes, so the progress wrapper neither drops nor adds
        // bytes.
        assertEquals(3 * CHUNK, (int) uploaded.get(0));
        // Three flushes of 8,192 bytes give 8192 and 16384 as progress, but the last flush reaches
        // 24576 and is reported as finish, with no 24576/24576 entry.
        assertEquals("[start 24576, 8192/24576, 16384/24576, finish]", upload.calls.toString());
        // Read sizes on the download side are not fixed, so only the first entry and the last two
        // are checked.
        assertEquals("start 24576", download.calls.get(0));
        assertEquals("24576/24576", download.calls.get(download.calls.size() - 2));
        assertEquals("finish", download.calls.get(download.calls.size() - 1));
    }

    @Test
    public void oneWriteUploadAndUnknownLengthDownloadReportTotalsAndOneFinish() throws Exception {
        Recorder upload = new Recorder();
        Recorder download = new Recorder();
        // Five bytes written in one go give just start 5 and finish, with no progress entry
        // between them.
        RequestBody hello = RequestBody.create(MediaType.get("text/plain"), "hello");
        try (Response response = post("/chunked", new ProgressRequestBody(hello, upload), download)) {
            BufferedSource source = response.body().source();
            assertEquals(3 * CHUNK, source.readByteArray().length);
            // exhausted reads past the end once more. The frequency check below shows that a
            // second end of stream does not report finish again.
            assertTrue(source.exhausted());
        }
        assertEquals("[start 5, finish]", upload.calls.toString());
        // The chunked answer has no length, so the total is -1 both at start and in the last
        // progress entry.
        assertEquals("start -1", download.calls.get(0));
        assertEquals("24576/-1", download.calls.get(download.calls.size() - 2));
        assertEquals(1, Collections.frequency(download.calls, "finish"));
    }

    @Test
    public void receiverNotifiesObserversByKeyUntilUnregistered() {
        // onReceive is left empty, so only the observer registry is exercised.
        ObservableBroadcastReceiver receiver = new ObservableBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        List<String> seen = new ArrayList<>();
        Observer plain = () -> seen.add("plain");
        Observer keyed = () -> seen.add("keyed");
        receiver.register(plain);
        // Registering the same observer twice still gives a single "plain" per notification.
        receiver.register(plain);
        receiver.register("doc", keyed);
        // A null key reaches only the unkeyed observer, and "doc" reaches only the keyed one, so
        // seen holds one of each.
        receiver.notifyObservers(null);
        receiver.notifyObservers("doc");
        assertEquals("[plain, keyed]", seen.toString());

        // Unregistering without the key leaves the "doc" registration in place, so the next "doc"
        // notification adds a second "keyed".
        receiver.unregister(keyed);
        receiver.notifyObservers("doc");
        receiver.unregister("doc", keyed);
        receiver.unregister(plain);
        // Once both observers are removed, notifying with no key adds nothing.
        receiver.notifyObservers();
        assertEquals("[plain, keyed, keyed]", seen.toString());

        receiver.register("doc", keyed);
        // unregisterAll also drops keyed registrations, so seen stays at three entries.
        receiver.unregisterAll();
        receiver.notifyObservers();
        assertEquals(3, seen.size());
    }
}
