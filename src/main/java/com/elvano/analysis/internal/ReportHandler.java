package com.elvano.analysis.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvano.analysis.AnalysisLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reporter: on the main looper, right after {@link #start} and then every
 * {@link #REPORT_INTERVAL_MS}, it sends the oldest stored events with the device's information to
 * the report server (on a background thread) and removes from the store only the events that the
 * server accepted.
 */
public class ReportHandler {
    private static final String TAG = ReportHandler.class.getSimpleName();
    /** The report server's addresses (settings: a test points them at its own server). */
    public static String domesticUrl = "http://127.0.0.1:8960/analytics/report";
    public static String foreignUrl = "http://127.0.0.1:8960/analytics/foreign/report";
    public static final long REPORT_INTERVAL_MS = 30 * 1000;
    private static final int MAX_EVENTS_PER_REPORT = 50;

    private Context context;
    private boolean isForeign;
    private Handler handler;
    /** A report is on its way; the next one waits for its answer. */
    private boolean sending;
    /** Restarted while a report was on its way: the next report goes right after its answer. */
    private boolean reportAgainNow;
    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    private ReportHandler() {
    }

    public static ReportHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * Starts the reporter, or restarts it with this address; the first report goes at once, or right
     * after the answer to one already on its way.
     */
    public void start(Context context, boolean isForeign) {
        AnalysisLog.i(TAG, "start isForeign=" + isForeign);
        this.context = context;
        this.isForeign = isForeign;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(reportTask);
        if (sending) {
            reportAgainNow = true;
        } else {
            handler.post(reportTask);
        }
    }

    private void report() {
        final List<InternalInfo> events = DataHandler.getInstance().load(MAX_EVENTS_PER_REPORT);
        if (events.isEmpty()) {
            scheduleNext();
            return;
        }
        final String url = isForeign ? foreignUrl : domesticUrl;
        final String body;
        try {
            body = body(events);
        } catch (JSONException e) {
            AnalysisLog.w(TAG, "report " + e);
            scheduleNext();
            return;
        }
        sending = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Long> accepted = send(url, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                        DataHandler.getInstance().delete(accepted);
                        AnalysisLog.i(TAG, "report: " + accepted.size() + " of " + events.size() + " events accepted");
                        if (reportAgainNow) {
                            reportAgainNow = false;
                            handler.post(reportTask);
                        } else {
                            scheduleNext();
                        }
                    }
                });
            }
        }, "analysis-report").start();
    }

    private void scheduleNext() {
        handler.removeCallbacks(reportTask);
        handler.postDelayed(reportTask, REPORT_INTERVAL_MS);
    }

    private String body(List<InternalInfo> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (InternalInfo info : events) {
            JSONObject event = new JSONObject();
            event.put("rowId", info.getRowId());
            event.put("eventId", info.getEventId());
            event.put("eventLabel", info.getEventLabel());
            event.put("description", info.getDescription());
            event.put("stack", info.getStack());
            event.put("extra", info.getExtra());
            array.put(event);
        }
        JSONObject body = new JSONObject();
        body.put("device", new JSONObject(DeviceInfo.getInstance().toJson(context)));
        body.put("events", array);
        return body.toString();
    }

    /** POSTs the report; the row ids that the server accepted, none when it could not be reached. */
    private List<Long> send(String url, String body) {
        List<Long> accepted = new ArrayList<>();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                AnalysisLog.w(TAG, "report refused: HTTP " + code);
                return accepted;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            JSONArray ids = new JSONObject(answer.toString("UTF-8")).getJSONArray("ids");
            for (int i = 0; i < ids.length(); i++) {
                accepted.add(ids.getLong(i));
            }
        } catch (IOException | JSONException e) {
            AnalysisLog.w(TAG, "report failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return accepted;
    }

    private static class InstanceImpl {
        private static final ReportHandler mInstance = new ReportHandler();
    }
}
