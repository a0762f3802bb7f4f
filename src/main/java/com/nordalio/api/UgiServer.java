/*
 * Acts as a single shared client for a REST server. JSON calls run apiGet or apiPost, then
 * apiCommonJson, then apiGeneric, which prefixes serverUrlBase and hands off to Util; each layer
 * wraps the caller's completion and logs according to debugLevel. File downloads run on a
 * background thread and use a random token held in a synchronized list: removing the token cancels
 * the copy loop, and the token is also removed when the download ends. loadFileWithCancel wraps
 * loadFileWithProgress with a progress dialog. FileLoader keeps one JSON resource loaded and
 * reloads it forever on a timer, notifying listeners after each response.
 */
package com.nordalio.api;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class UgiServer {
    /**
     * Created eagerly when the class loads; the private constructor at 449 makes this the only
     * instance.
     */
    private static final UgiServer singleton = new UgiServer();

    /**
     * Return the singleton instance
     * @return singleton instance
     */
    public static UgiServer getSingleton() {
        return singleton;
    }

    /**
     * Levels are compared by ordinal, so their order matters: each level also logs everything
     * logged by the levels before it. For example, Data logs PARAMS and RETURN lines as well as
     * the OneLine and Error messages.
     */
    public enum DebugLevels { None, Error, OneLine, Data, Verbose}

    /**
     * Read at request time by apiGeneric and loadFileWithProgress, so a change via
     * setServerUrlBase affects only requests started after it.
     */
    private String serverUrlBase = "https://api.rfid-reader.example";
    private DebugLevels debugLevel = DebugLevels.None;
    private final Random tokenRandom = new Random();
    /**
     * Holds one token per active loadFileWithProgress download. It is synchronized because the
     * background copy loop reads it while loadFileCancel and main-thread completions remove from
     * it.
     */
    private final List<Long> loadFileTokens = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * Return the URL base for RESTful API calls to the server. To get the full server URL for an API,
     * append the API path to this URL base.
     * @return server URL base
     */
    public String getServerUrlBase() {
        return serverUrlBase;
    }

    /**
     * Set the server URL base, e.g. to use a server other than the default.
     */
    public void setServerUrlBase(String serverUrlBase) {
        this.serverUrlBase = serverUrlBase;
    }

    public DebugLevels getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(DebugLevels debugLevel) {
        this.debugLevel = debugLevel;
    }

    private UgiServer() {
    }

    public interface ApiGenericCompletion {
        void exec(byte[] data, int code, String error);
    }

    /**
     * The request URL is serverUrlBase plus api. Verbose logging inside Util is enabled only at
     * DebugLevels.Verbose.
     */
    public void apiGeneric(String api, String method, byte[] params, final ApiGenericCompletion completion) {
        Util.loadUrlToByteArray(serverUrlBase + api, method, params, "application/json; charset=utf-8", debugLevel.ordinal() >= DebugLevels.Verbose.ordinal(),
                new Util.LoadUrlToByteArrayCompletion() {
                    @Override
                    public void exec(byte[] contents, int responseCode, String responseMessage) {
                        // Logs 0 bytes when contents is null rather than failing on the length
                        // lookup.
                        if (debugLevel.ordinal() >= DebugLevels.Data.ordinal()) {
                            Ugi.log("   RETURN: " + (contents != null ? contents.length : 0) + " bytes");
                        }
                        completion.exec(contents, responseCode, responseMessage);
                    }
                });
        }

    public interface ApiJsonCompletion<T> {
        void exec(T jsonResultObject, int responseCode);
    }


    /**
     * The completion gets null in two cases: any response code other than 200, or a 200 with no
     * body. Otherwise it gets the body parsed by Util.jsonObjectFromByteArray into jsonClass,
     * together with the code.
     */
    public void apiCommonJson(String api, String method, byte[] params, final Class jsonClass, final ApiJsonCompletion<?> completion) {
        apiGeneric(api, method, params, new ApiGenericCompletion() {
            @Override
            public void exec(byte[] data, int code, String error) {
                if (code != 200) {
                    if (debugLevel.ordinal() >= DebugLevels.Error.ordinal()) {
                        Ugi.log("   SERVER ERROR: " + code);
                    }
                    completion.exec(null, code);
                    return;
                }
                if (data == null) {
                    completion.exec(null, code);
                } else {
                    // The wildcard completion is cast to an Object-typed one so the parsed object
                    // can be passed in. Callers must supply a jsonClass that matches the
                    // completion's type parameter.
                    Object obj = Util.jsonObjectFromByteArray(data, jsonClass);
                    ((ApiJsonCompletion<Object>) completion).exec(obj, code);
                }
            }
        });
    }


    public void apiGet(String api, Class jsonClass, ApiJsonCompletion<?> completion) {
        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) {
            Ugi.log("GET: " + api);
        }
        // A GET sends no body, so params is null.
        apiCommonJson(api, "GET", null, jsonClass, completion);
    }

    public void apiPost(String api, Object jsonObject, Class jsonClass, ApiJsonCompletion<?> completion) {
        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) {
            Ugi.log("PUT: " + api);
        }
        // The request object is serialized to JSON text here, then sent with getBytes() using the
        // platform default charset.
        String params = Util.jsonObjectToString(jsonObject);
        if (debugLevel.ordinal() >= DebugLevels.Data.ordinal()) {
            Ugi.log("   PARAMS: " + params);
        }
        apiCommonJson(api, "POST", params.getBytes(), jsonClass, completion);
    }

    /**
     * Uses form encoding, so spaces become '+'; for example "a b&c" becomes "a+b%26c". If UTF-8
     * were unsupported, the input would be returned unencoded.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Ugi.log("urlEncode: " + str, e);
            return str;
        }
    }

    public interface LoadFileCompletion {
        void exec(int code, String error);
    }

    public void loadFile(final String path, final File destinationFile, final LoadFileCompletion completion) {
        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) Ugi.log("LOAD FILE: " + path);
        // The path is passed to Util.loadUrlToFile as given, without serverUrlBase, and no
        // progress or cancellation is offered.
        Util.loadUrlToFile(path, destinationFile, "GET", null, null, debugLevel.ordinal() >= DebugLevels.Verbose.ordinal(),
                new Util.LoadUrlToFileCompletion(){
                    @Override
                    public void exec(int code, String error) {
                        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) {
                            if (code == 200) {
                                // The byte count comes from the file on disk after the write, not
                                // from the response headers.
                                Ugi.log("LOAD FILE: " + path + " -- " + destinationFile.length() + " bytes");
                            } else {
                                Ugi.log("LOAD FILE: " + path + " -- error " + code + " -- " + error);
                            }
                        }
                        completion.exec(code, error);
                    }
                });
    }



    public interface LoadFileWithProgressCompletion {
        /**
         * Called at the completion of a file load, when the file has been loaded or the file load is cancelled.
         * @param code HTTP response to the GET request
         * @param message HTTP error message
         * @param cancelled true if the load was cancelled by a call to UgiServer.loadFileCancel or false if
         *                  the file loaded
         */
        void exec(int code, String message, boolean cancelled);
    }

    public interface LoadFileProgressCallback {
        void exec(int bytesLoaded, int totalBytes);
    }

    public void loadFileWithCancel(final Context activity, final String path, final File destinationFile, String alertTitle, final LoadFileWithProgressCompletion completion) {
        // Removes any earlier copy before the download starts; the dialog is shown next.
        destinationFile.delete();

        // Show the load progress and a cancel option. If the user hits cancel while the file's loading,
        // we'll cancel the load. Before we can cancel the load, we need its token, which we don't
        // have yet, so use an array to give the cancel closure a reference to that value.
        final Object [] token = new Object[1];
        final Object dialog = UgiUiUtil.showCancel(activity, alertTitle, "0%", new Runnable() {
            @Override
            public void run() {
                UgiServer.getSingleton().loadFileCancel(token[0]);  // called on cancel
            }
        });

        token[0] = loadFileWithProgress(path, destinationFile, new LoadFileWithProgressCompletion() {
            @Override
            public void exec(int code, String error, boolean cancelled) {
                UgiUiUtil.hideUI(dialog);
                completion.exec(code, error, cancelled);        // called on succeed, fail, or cancel
            }
        }, new LoadFileProgressCallback() {
            @Override
            public void exec(final int loaded, final int total) {
                // Progress arrives on the download's background thread, so the dialog update is
                // posted to the main thread.
                Util.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplies in long so large files don't overflow an int. For example,
                        // 30,000,000 of 60,000,000 bytes gives 3,000,000,000 before dividing,
                        // which an int cannot hold; the result is 50. An unknown total (-1) or 0
                        // shows 0%.
                        int percent = total > 0 ? (int) (loaded * 100L / total) : 0;
                        UgiUiUtil.updateAlert(dialog, percent +  "%");        // called repeatedly as download progresses
                    }
                });
            }
        });
    }

    public Object loadFileWithProgress(final String path, final File destinationFile, final LoadFileWithProgressCompletion completion,
                                   final LoadFileProgressCallback fileProgressCallback) {
        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) { Ugi.log("LOAD FILE: " + path + " -- start"); }
        // The token is added before the background task starts, so a cancel issued right after
        // this method returns is still seen by the copy loop.
        final Long token = tokenRandom.nextLong();
        loadFileTokens.add(token);
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                FileOutputStream fileOutputStream = null;
                int responseCode = -1;
                String responseMessage = null;
                try {
                    // Unlike loadFile, this method prefixes the path with serverUrlBase.
                    URL url = new URL(UgiServer.getSingleton().getServerUrlBase() + path);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    responseCode = urlConnection.getResponseCode();
                    responseMessage = urlConnection.getResponseMessage();
                    if (responseCode == 200) {
                        // Returns -1 when the server sends no length. In that case the size check
                        // after the loop is skipped, and the progress total passed on is -1.
                        int totalBytes = urlConnection.getContentLength();
                        int totalRead = 0;
                        // The callback runs on the background thread, both here and after each
                        // chunk is written.
                        fileProgressCallback.exec(0, totalBytes);
                        InputStream inputStream = urlConnection.getInputStream();
                        fileOutputStream = new FileOutputStream(destinationFile);
                        byte[] readBuffer = new byte[4096];
                        for (;;) {
                            // Cancellation is checked before every 4096-byte read. A cancelled
                            // load ends with code 0 and no message; the token is not removed here
                            // because loadFileCancel already removed it.
                            if (!loadFileTokens.contains(token)) {
                                if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) { Ugi.log("LOAD FILE: " + path + " -- cancelled"); }
                                Util.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        completion.exec(0, null, true);
                                    }
                                });
                                return;
                            }
                            int bytes = inputStream.read(readBuffer);
                            // read returns -1 at end of stream, which ends the loop.
                            if (bytes <= 0) break;
                            totalRead += bytes;
                            fileOutputStream.write(readBuffer, 0, bytes);
                            fileProgressCallback.exec(totalRead, totalBytes);
                        }
                        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) {
                            Ugi.log("LOAD FILE: " + path + " -- finish, " + destinationFile.length() + " bytes" + ((totalBytes != destinationFile.length()) ? " -- expected " + totalBytes + " bytes" : ""));
                        }
                        // A size mismatch with a known length deletes the file, but the completion
                        // still reports the HTTP code. Callers should check that the file exists.
                        if (totalBytes >= 0 && totalBytes != destinationFile.length()) {
                            destinationFile.delete();
                        }
                    } else {
                        if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) { Ugi.log("LOAD FILE: " + path + " -- error " + responseCode + " -- " + responseMessage); }
                        // The non-200 path still reaches the shared completion below, which
                        // reports the HTTP code and message.
                        destinationFile.delete();
                    }
                } catch (IOException e) {
                    // On I/O failure the completion gets code -1 and the exception message. The
                    // method returns early, so the shared completion below does not also run.
                    if (debugLevel.ordinal() >= DebugLevels.OneLine.ordinal()) { Ugi.log("LOAD FILE: " + path + " -- exception " + e.getMessage()); }
                    destinationFile.delete();
                    final String errorMessage = e.getMessage();
                    Util.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadFileTokens.remove(token);
                            completion.exec(-1, errorMessage, false);
                        }
                    });
                    return;
                } finally {
                    // Runs on every exit, including the cancel and exception returns, so the
                    // output stream and the connection are released each time.
                    Util.silentClose(fileOutputStream);
                    if (urlConnection != null) urlConnection.disconnect();
                }

                // Copied into finals so the anonymous Runnable can capture them.
                final int finalResponseCode = responseCode;
                final String finalResponseMessage = responseMessage;
                Util.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The token is dropped before the completion runs, so a later
                        // loadFileCancel with this token does nothing.
                        loadFileTokens.remove(token);
                        completion.exec(finalResponseCode, finalResponseMessage, false);
                    }
                });
                }
        });
        return token;
    }

    /**
     * Only removes the token; the download stops at its next loop check. An unknown or null token
     * has no effect.
     */
    public void loadFileCancel(Object token) {
        loadFileTokens.remove(token);
    }



    /**
     * Starts loading in its constructor and reschedules itself after every response. data keeps
     * the last successfully parsed result, and responseCode keeps the latest code.
     */
    public static class FileLoader<JsonClass> {
        private boolean loading = false;
        private final String path;
        private final Class jsonClass;
        private JsonClass data;
        private int responseCode;
        private final List<Runnable> listeners;
        /**
         * The reload delays are 60 seconds while nothing has ever loaded, 300 seconds after a
         * failure once data is held, and 21,600 seconds (six hours) after a success.
         */
        private final int RELOAD_AFTER_ERROR_WITH_NEVER_SUCCESSFUL_SECONDS = 1*60;
        private final int RELOAD_AFTER_ERROR_WITH_PREVIOUSLY_SUCCESSFUL_SECONDS = 5*60;
        private final int RELOAD_AFTER_SUCCESS_SECONDS = 6*60*60;

        public JsonClass getData() {
            return data;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public FileLoader(final String path, final Class jsonClass) {
            this.path = path;
            this.jsonClass = jsonClass;
            this.listeners = new ArrayList<Runnable>();
            load();
        }

        /**
         * A listener added after data has arrived runs at once, so it doesn't wait for the next
         * reload. The same listener is returned for use with removeListener.
         */
        public Runnable addListener(Runnable listener) {
            listeners.add(listener);
            if (this.data != null) {
                listener.run();
            }
            return listener;
        }
        public void removeListener(Runnable listener) {
            listeners.remove(listener);
        }

        protected void callListeners() {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }

        public void load() {
            // The loading flag keeps a second request from starting while one is in flight. It is
            // cleared only when the response arrives.
            if (loading) return;
            loading = true;
            UgiServer.getSingleton().apiGet(path, jsonClass, new ApiJsonCompletion<JsonClass>() {
                @Override
                public void exec(JsonClass jsonResultObject, int responseCode) {
                    loading = false;
                    FileLoader.this.responseCode = responseCode;
                    // A failed reload keeps the data held from an earlier success.
                    if (jsonResultObject != null) FileLoader.this.data = jsonResultObject;
                    // Runs after every response, including failures.
                    callListeners();
                    Runnable toRun = new Runnable() {
                        @Override
                        public void run() {
                            load();
                        }
                    };
                    // data is checked after it has been updated. For example, a first request that
                    // returns 404 leaves data null and waits 60 s; a 200 with a body waits 6 h; a
                    // later 500 with old data still held waits 300 s.
                    int delaySeconds = getReloadDelaySeconds(data != null, responseCode == 200);
                    Util.runOnMainThreadDelayed(delaySeconds * 1000, toRun);
                }
            });
        }

        /**
         * Protected so a subclass can change the reload schedule; the arguments say whether any
         * data is held and whether the last response was a 200.
         */
        protected int getReloadDelaySeconds(boolean hasData, boolean succeeded) {
            if (!hasData) {
                return RELOAD_AFTER_ERROR_WITH_NEVER_SUCCESSFUL_SECONDS;
            }
            if (succeeded) {
                return RELOAD_AFTER_SUCCESS_SECONDS;
            }
            return RELOAD_AFTER_ERROR_WITH_PREVIOUSLY_SUCCESSFUL_SECONDS;
        }
    }
}
