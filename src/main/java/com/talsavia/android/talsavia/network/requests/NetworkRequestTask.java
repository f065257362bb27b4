/*
 * Performs one HTTP GET, either in the background as an AsyncTask or inline through
 * synchronousRequest, and both paths read the whole body through the shared request method. In the
 * background path an IOException becomes the task's result. onPostExecute therefore sees null
 * after onSuccess has already run, and the exception otherwise. A task instance can be executed
 * only once, as AsyncTask throws on a second execute.
 */
package com.talsavia.android.talsavia.network.requests;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain GET outside Volley, through HttpURLConnection (so the default CookieHandler's cookies go
 * along). The listener's onSuccess runs on the background thread, so it may block; onFailure runs
 * on the main thread.
 */
public class NetworkRequestTask extends AsyncTask<Void, Void, Throwable> {

    public interface ResponseListener {
        void onSuccess(String response);

        void onFailure(Throwable error);
    }

    private String mUrl;
    private ResponseListener mListener;

    public NetworkRequestTask(String url, ResponseListener listener) {
        mUrl = url;
        mListener = listener;
    }

    /**
     * Starts the task on the thread pool and returns at once.
     */
    public static void executeRequestTask(NetworkRequestTask task) {
        // THREAD_POOL_EXECUTOR lets several requests run at once instead of queuing on AsyncTask's
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Blocking GET; never call it on the main thread.
     *
     * @return the body, or null when the request fails or the status is an error
     */
    public static String synchronousRequest(String url) {
        try {
            return request(url);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String request(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // For a 4xx or 5xx status getInputStream throws IOException, which is how an error
            // status becomes a failure for both callers.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoding only after the whole body is read keeps a UTF-8 character split across two
            // 4096-byte reads intact.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        String response;
        try {
            response = request(mUrl);
        } catch (IOException e) {
            return e;
        }
        mListener.onSuccess(response);
        return null;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (error != null) {
            mListener.onFailure(error);
        }
    }
}
