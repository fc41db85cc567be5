/*
 * Runs service calls for a screen. execute starts the task's loading indicator, builds the URL
 * from the server_url resource and the task's method, and posts the form-encoded params on a
 * shared thread pool. The outcome comes back through a main-looper handler, which ends the
 * indicator and calls onError when there is no body, or onSuccess otherwise. Any exception during
 * the post, including a non-200 status, is logged and treated as no body.
 */
package com.selvabex.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.selvabex.jincheng.R;
import com.selvabex.net.loading.interf.WcfTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 调用学校服务的页面: execute() posts the task's params to server_url + method off the main
 * thread, then answers through onSuccess or onError on the main thread.
 */
public abstract class WcfActivity extends BaseActivity {
    /**
     * Static, so every screen shares one pool. Threads are created as needed and reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so that the callbacks and indicator updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** @param result the answer's body */
    public abstract boolean onSuccess(String result, WcfTask task);

    public abstract void onError(WcfTask task);

    public void execute(final WcfTask task) {
        // start is paired with the end in the posted callback, which runs on both the success and
        // the failure path.
        if (task.getDialog() != null)
            task.getDialog().start();
        final String url = getString(R.string.server_url) + task.getMethod();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = post(url, task.getParams());
                } catch (Exception e) {
                    elog(task.getMethod() + ": " + e);
                }
                // Copied into a final local so the inner Runnable can read it.
                final String body = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.getDialog() != null)
                            task.getDialog().end();
                        // Only a failed call yields null, so an empty body still counts as
                        // success.
                        if (body == null)
                            onError(task);
                        else
                            onSuccess(body, task);
                    }
                });
            }
        });
    }

    /** The params go form-encoded, in order, each as p. */
    private static String post(String url, Object[] params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Every value goes under the same key p, so params a and b send "p=a&p=b". A null param is
        // sent as the text "null" through String.valueOf.
        for (Object param : params)
            form.append(form.length() > 0 ? "&" : "").append("p=")
                    .append(URLEncoder.encode(String.valueOf(param), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Waits up to 10 s to connect and up to 20 s for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200 is thrown, so the caller reports it through onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception("status " + connection.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; )
                    body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on both the return path and the throw path.
            connection.disconnect();
        }
    }
}
