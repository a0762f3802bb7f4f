/*
 * Runs a com.sun HttpServer on a free loopback port and points the UgiServer singleton at it, then
 * checks JSON GET and POST, FileLoader listeners and reloads, and file downloads with progress,
 * cancellation and a progress dialog. Each context stands for one server case: fixed JSON, an
 * echoed POST body, a regions file whose second load returns 500, a file with a declared length,
 * one sent chunked, an empty body, and a slow file that stalls after 4096 bytes until a latch
 * opens. Callbacks arrive on other threads, so each test polls with UgiReaderTest.await until its
 * results list reaches the expected size.
 */
package com.nordalio.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nordalio.api.UgiReaderTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** UgiServer against an HTTP server on 127.0.0.1 that the test runs. */
@RunWith(RobolectricTestRunner.class)
public class UgiServerTest {
    /**
     * Holds 10000 bytes that startServer fills with i cast to byte, so the pattern repeats every
     * 256 bytes and a chunk written at the wrong place fails the array compare.
     */
    private static final byte[] FILE = new byte[10000];

    private HttpServer server;
    private String base;
    /**
     * Counts /regions requests so the handler can answer 500 to the second one and 200 to every
     * other.
     */
    private final AtomicInteger regionsLoads = new AtomicInteger();
    /**
     * Holds /slow.bin after its first 4096 bytes until a test or stopServer counts it down. JUnit
     * makes a new instance for each test, so each test starts with the latch closed.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private File destination;

    /**
     * The shape of the JSON bodies the /reader and /register handlers send back.
     */
    public static class Reader { String serial; int firmware; }

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) i;
        // Port 0 lets the system choose a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reader", exchange -> reply(exchange, 200, "{\"serial\":\"G-1001\",\"firmware\":7}".getBytes()));
        server.createContext("/register", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Echoes the request body, so a POST gets back exactly what it sent; any other method
            // gets 405 with the same echo.
            reply(exchange, "POST".equals(exchange.getRequestMethod()) ? 200 : 405, body.getBytes());
        });
        server.createContext("/regions", exchange -> {
            // the second load fails
            reply(exchange, regionsLoads.incrementAndGet() == 2 ? 500 : 200, "{\"serial\":\"regions\"}".getBytes());
        });
        server.createContext("/firmware.bin", exchange -> reply(exchange, 200, FILE));
        server.createContext("/chunked.bin", exchange -> {
            // A response length of 0 makes HttpServer use chunked encoding, so the client sees no
            // Content-Length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(FILE);
            exchange.close();
        });
        server.createContext("/empty.bin", exchange -> {
            // A length of -1 sends headers only, with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/slow.bin", exchange -> {
            // Declares the full 10000-byte length so the client can turn bytes into a fraction,
            // then flushes only the first 4096 so progress stops partway.
            exchange.sendResponseHeaders(200, FILE.length);
            OutputStream body = exchange.getResponseBody();
            body.write(FILE, 0, 4096);
            body.flush();
            // If interrupted, the handler returns without writing the rest of the body.
            try { gate.await(); } catch (InterruptedException e) { return; }
            body.write(FILE, 4096, FILE.length - 4096);
            body.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The singleton outlives each test, so it is pointed at this test's new port every time.
        UgiServer.getSingleton().setServerUrlBase(base);
        destination = File.createTempFile("ugi", ".bin");
    }

    @After
    public void stopServer() {
        // Opens the latch first so any /slow.bin handler still waiting can finish before stop(0)
        // shuts the server down.
        gate.countDown();
        server.stop(0);
        destination.delete();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // Sends Content-Length equal to body.length, so the client knows the full size up front.
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Test
    public void getsAndPostsJson() throws Exception {
        final List<Object> results = new ArrayList<>();
        // The completion adds the serial and firmware as one string, then the status code, so each
        // call adds two entries and await waits for size 2.
        UgiServer.getSingleton().apiGet("/reader", Reader.class,
                (UgiServer.ApiJsonCompletion<Reader>) (reader, code) -> { results.add(reader.serial + " " + reader.firmware); results.add(code); });
        await(() -> results.size() == 2);
        assertEquals(List.of("G-1001 7", 200), results);

        Reader sent = new Reader();
        sent.serial = "G-2002";
        UgiServer.getSingleton().apiPost("/register", sent, Reader.class,
                (UgiServer.ApiJsonCompletion<Reader>) (reader, code) -> results.add(reader.serial));
        await(() -> results.size() == 3);
        assertEquals("G-2002", results.get(2));

        // HttpServer answers 404 for an unregistered path; the completion then gets a null object
        // along with that code.
        UgiServer.getSingleton().apiGet("/missing", Reader.class, (reader, code) -> { results.add(reader); results.add(code); });
        await(() -> results.size() == 5);
        assertNull(results.get(3));
        assertEquals(404, results.get(4));
    }

    @Test
    public void fileLoaderTellsItsListenersAndReloads() throws Exception {
        // No load call is made; the test only waits, so construction itself starts the first
        // /regions request.
        UgiServer.FileLoader<Map<String, String>> loader = new UgiServer.FileLoader<>("/regions", Map.class);
        final AtomicInteger calls = new AtomicInteger();
        loader.addListener(calls::incrementAndGet);
        await(() -> loader.getData() != null);
        assertEquals("regions", loader.getData().get("serial"));
        assertEquals(200, loader.getResponseCode());
        assertEquals(1, calls.get());

        Runnable late = calls::incrementAndGet;
        loader.addListener(late);
        assertEquals("a listener added after the data runs at once", 2, calls.get());
        // Removing the late listener leaves only the first one, so the reload adds exactly one
        // call and calls reaches 3.
        loader.removeListener(late);

        // Moving the main looper's clock on by six hours brings on the second /regions request,
        // which the handler fails with 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        // Waits on both counters because listeners run even when the reload fails.
        await(() -> regionsLoads.get() == 2 && calls.get() == 3);
        assertEquals(500, loader.getResponseCode());
        assertEquals("a failed reload keeps the data", "regions", loader.getData().get("serial"));

        UgiServer.FileLoader<Map<String, String>> missing = new UgiServer.FileLoader<>("/none", Map.class);
        // A path with no handler yields 404, and getData stays null because nothing was ever
        // loaded.
        await(() -> missing.getResponseCode() == 404);
        assertNull(missing.getData());
    }

    @Test
    public void loadsFiles() throws Exception {
        final List<Object> results = new ArrayList<>();
        // loadFile takes a full URL, while the loadFileWithProgress calls below pass a path that
        // is joined to the server base.
        UgiServer.getSingleton().loadFile(base + "/firmware.bin", destination, (code, error) -> results.add(code));
        await(() -> results.size() == 1);
        assertEquals(200, results.get(0));
        assertArrayEquals(FILE, Files.readAllBytes(destination.toPath()));

        final List<Integer> progress = new ArrayList<>();
        // Deleting the file first means the later byte compare proves this download wrote it.
        destination.delete();
        UgiServer.getSingleton().loadFileWithProgress("/firmware.bin", destination,
                (code, message, cancelled) -> { results.add(code); results.add(cancelled); },
                (loaded, total) -> { synchronized (progress) { progress.add(loaded); } });
        await(() -> results.size() == 3);
        assertEquals(List.of(200, false), results.subList(1, 3));
        // Progress is reported from another thread, so the list is read under the same lock the
        // callback adds under. It starts at 0 and ends at FILE.length, 10000.
        synchronized (progress) {
            assertEquals(0, (int) progress.get(0));
            assertEquals(FILE.length, (int) progress.get(progress.size() - 1));
        }
        assertArrayEquals(FILE, Files.readAllBytes(destination.toPath()));

        // a file sent with no length is kept
        UgiServer.getSingleton().loadFileWithProgress("/chunked.bin", destination,
                (code, message, cancelled) -> results.add(code), (loaded, total) -> { });
        // Without a Content-Length the whole 10000 bytes are still written to the file.
        await(() -> results.size() == 4);
        assertArrayEquals(FILE, Files.readAllBytes(destination.toPath()));

        UgiServer.getSingleton().loadFileWithProgress("/gone.bin", destination,
                (code, message, cancelled) -> results.add(code), (loaded, total) -> { });
        await(() -> results.size() == 5);
        assertEquals(404, results.get(4));
        // The file left by the earlier download is gone after the 404, so a failed download
        // removes the destination.
        assertFalse(destination.exists());
    }

    @Test
    public void loadFileCancelStopsTheDownload() throws Exception {
        final List<Object> results = new ArrayList<>();
        final AtomicInteger loaded = new AtomicInteger();
        // The returned token identifies this download for loadFileCancel.
        Object token = UgiServer.getSingleton().loadFileWithProgress("/slow.bin", destination,
                (code, message, cancelled) -> results.add(cancelled), (bytes, total) -> loaded.set(bytes));
        // Waiting for the first progress report means the cancel lands mid-download, while the
        // handler is blocked on the latch.
        await(() -> loaded.get() > 0);
        UgiServer.getSingleton().loadFileCancel(token);
        // Opening the latch lets the handler finish its write; the completion still reports
        // cancelled as true.
        gate.countDown();
        await(() -> results.size() == 1);
        assertEquals(true, results.get(0));
    }

    @Test
    public void loadFileWithCancelShowsProgressAndCancels() throws Exception {
        // Uses the Screen activity from the UI test so the progress dialog has a real activity to
        // attach to.
        Activity activity = Robolectric.buildActivity(UgiUiActivityTest.Screen.class).setup().get();
        final List<Object> results = new ArrayList<>();
        UgiServer.getSingleton().loadFileWithCancel(activity, "/slow.bin", destination, "Updating",
                (code, message, cancelled) -> results.add(cancelled));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.ugi_dialog_message);
        assertEquals("Updating", ((TextView) dialog.findViewById(R.id.ugi_dialog_title)).getText().toString());
        // 4096 of 10000 bytes is 40.96 percent, which the dialog shows as "40%", so the percentage
        // is rounded down.
        await(() -> message.getText().toString().equals("40%"));

        dialog.findViewById(R.id.ugi_dialog_center_button).performClick();
        // Idling runs the dialog's cancel listener, which the click only posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        gate.countDown();
        await(() -> results.size() == 1);
        assertEquals(true, results.get(0));
        assertFalse(dialog.isShowing());

        UgiServer.getSingleton().loadFileWithCancel(activity, "/firmware.bin", destination, "Updating",
                (code, msg, cancelled) -> results.add(code));
        await(() -> results.size() == 2);
        assertEquals(200, results.get(1));
        // A completed download leaves "100%" in the message and dismisses the dialog.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ugi_dialog_message)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        UgiServer.getSingleton().loadFileWithCancel(activity, "/empty.bin", destination, "Updating",
                (code, msg, cancelled) -> results.add(code));
        await(() -> results.size() == 3);
        assertEquals(200, results.get(2));
        // An empty body with no length still completes with 200, and the message stays at "0%".
        assertEquals("0%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ugi_dialog_message)).getText().toString());
    }
}
