package com.elvano.analysis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elvano.analysis.internal.ReportHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's part of the analytics SDK, against the stand-in server on 127.0.0.1:8960 (started by
 * example/run): each job's result is printed, with the lines that the server wrote to its file.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    /** The stand-in server's file of received events (example/run keeps its state here). */
    private static final File EVENTS = new File("stubs/server/state/analytics_events.jsonl");
    /** Marks this run's events in the server's file. */
    private final String run = "run-" + System.currentTimeMillis();
    private int shown;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric device: a connected Wi-Fi network (its default network has no type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);

        AnalysisSDK sdk = AnalysisSDK.getInstance();
        System.out.println("getVersion: " + sdk.getVersion());
        System.out.println("setLogEnabled(true): " + sdk.setLogEnabled(true));
        System.out.println("setLogSendInterval: " + sdk.setLogSendInterval());
        System.out.println("getDeviceInfo: " + sdk.getDeviceInfo(app));

        sdk.init(app);
        System.out.println("init(domestic); reportEvent level_up: "
                + sdk.reportEvent("1001", "level_up", "level 2", null, run));
        System.out.println("reportEvent pay: " + sdk.reportEvent("1002", "pay", "6 yuan", null, run));
        System.out.println("reportEvent with an empty label: " + sdk.reportEvent("1003", "", null, null, run));
        printReceived(2);

        sdk.init(app, true);
        System.out.println("init(foreign); reportEvent login: " + sdk.reportEvent("2001", "login", null, null, run));
        printReceived(3);

        // The server is unreachable (a closed port) while the game reports; then it is back.
        String serverUrl = ReportHandler.domesticUrl;
        try (ServerSocket socket = new ServerSocket(0)) {
            ReportHandler.domesticUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/analytics/report";
        }
        sdk.init(app);
        System.out.println("server down; init(domestic); reportEvent offline: " + sdk.reportEvent("3001", "offline", null, null, run));
        printReceived(4); // it does not come: the reporter keeps it
        ReportHandler.domesticUrl = serverUrl;
        System.out.println("server back; the reporter's next round, "
                + ReportHandler.REPORT_INTERVAL_MS / 1000 + " s later:");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReportHandler.REPORT_INTERVAL_MS));
        printReceived(4);

        System.out.println("setLogEnabled(false): " + sdk.setLogEnabled(false));
        int logged = ShadowLog.getLogsForTag("AnalysisSDK").size();
        System.out.println("reportEvent quiet: " + sdk.reportEvent("4001", "quiet", null, null, run)
                + "; AnalysisSDK log lines it wrote: " + (ShadowLog.getLogsForTag("AnalysisSDK").size() - logged));
    }

    /** Runs the main looper until the server's file holds this run's count events (5 s at most). */
    private void printReceived(int count) throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 250 && lines.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            lines.clear();
            for (String line : EVENTS.exists() ? Files.readAllLines(EVENTS.toPath()) : List.<String>of()) {
                if (line.contains(run)) {
                    lines.add(line);
                }
            }
        }
        System.out.println("  server's file holds " + lines.size() + " of this run's events");
        for (; shown < lines.size(); shown++) {
            System.out.println("    " + lines.get(shown).replaceAll(", \"device\": \\{[^}]*}", ""));
        }
    }
}
