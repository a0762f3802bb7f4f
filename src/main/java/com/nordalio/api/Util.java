package com.nordalio.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Byte, thread, stream, HTTP and JSON helpers shared by the SDK.
 */
public class Util {
    private static final String TAG = "Ugi";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /** A copy of the array; null gives null. */
    public static byte[] copyByteArray(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** Hexadecimal text (two digits a byte, either case) to bytes. */
    public static byte[] stringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Bytes as upper-case hexadecimal text, two digits a byte; null gives "". */
    public static String byteArrayToString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xFF));
            }
        }
        return hex.toString();
    }

    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(int delayMilliseconds, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMilliseconds);
    }

    /** Removes a runnable that runOnMainThread or runOnMainThreadDelayed queued and that has not run. */
    public static void cancelOnMainThread(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** Closes the stream, ignoring null and any error. */
    public static void silentClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface LoadUrlToByteArrayCompletion {
        void exec(byte[] contents, int responseCode, String responseMessage);
    }

    public interface LoadUrlToFileCompletion {
        void exec(int code, String error);
    }

    /**
     * Sends the request off the main thread and hands the response body, code and message to the
     * completion on the main thread. A failed connection gives a null body, code 0 and the error.
     */
    public static void loadUrlToByteArray(final String url, final String method, final byte[] params, final String contentType,
                                          final boolean verbose, final LoadUrlToByteArrayCompletion completion) {
        runInBackground(new Runnable() {
            public void run() {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                final Object[] result = load(url, method, params, contentType, verbose, body);
                final byte[] contents = result[0] == null ? null : body.toByteArray();
                runOnMainThread(new Runnable() {
                    public void run() {
                        completion.exec(contents, (Integer) result[1], (String) result[2]);
                    }
                });
            }
        });
    }

    /**
     * Like loadUrlToByteArray, but writes the response body to the file; the completion gets the
     * code and message (the error, when the connection or the file failed).
     */
    public static void loadUrlToFile(final String url, final File destination, final String method, final byte[] params,
                                     final String contentType, final boolean verbose, final LoadUrlToFileCompletion completion) {
        runInBackground(new Runnable() {
            public void run() {
                Object[] result;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(destination);
                    result = load(url, method, params, contentType, verbose, out);
                } catch (IOException e) {
                    result = new Object[] { null, 0, e.toString() };
                } finally {
                    silentClose(out);
                }
                final Object[] done = result;
                runOnMainThread(new Runnable() {
                    public void run() {
                        completion.exec((Integer) done[1], (String) done[2]);
                    }
                });
            }
        });
    }

    /** One HTTP exchange: { Boolean body written (null on failure), Integer code, String message }. */
    private static Object[] load(String url, String method, byte[] params, String contentType, boolean verbose, OutputStream body) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            if (verbose) {
                Log.d(TAG, method + " " + url + (params != null ? " (" + params.length + " bytes)" : ""));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (params != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(params);
                out.close();
            }
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            if (verbose) {
                Log.d(TAG, url + " -> " + code + " " + message);
            }
            in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new Object[] { Boolean.TRUE, code, message };
        } catch (IOException e) {
            if (verbose) {
                Log.d(TAG, url + " failed", e);
            }
            return new Object[] { null, 0, e.toString() };
        } finally {
            silentClose(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The UTF-8 JSON in data as an object of the class, or null if it does not parse. */
    public static Object jsonObjectFromByteArray(byte[] data, Class jsonClass) {
        try {
            return gson.fromJson(new String(data, StandardCharsets.UTF_8), jsonClass);
        } catch (RuntimeException e) {
            Log.w(TAG, "jsonObjectFromByteArray: " + e);
            return null;
        }
    }

    public static String jsonObjectToString(Object jsonObject) {
        return gson.toJson(jsonObject);
    }
}
