/*
 * Robolectric tests that drive AnalysisSDK from init to delivery. reportEvent stores an event
 * through DataHandler, and ReportHandler sends stored events to the StubServer, which appends each
 * accepted event to analytics_events.jsonl in its state directory. Every test writes a random UUID
 * into each event's extra field, so received() picks out only that test's lines from the file all
 * tests share. setUp has to run before init because it sets the report addresses and the active
 * network that the device info reads. Delivery is asynchronous, so the tests poll with waitFor,
 * which idles the main looper between checks.
 */
package com.elvano.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import com.elvano.analysis.internal.DataHandler;
import com.elvano.analysis.internal.InternalInfo;
import com.elvano.analysis.internal.ReportHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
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
import java.util.UUID;
import java.util.function.BooleanSupplier;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisSDKTest {
    /**
     * One server serves every test in the class, so its events file collects events from all
     * tests; received() tells them apart by tag.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    private final Context context = RuntimeEnvironment.getApplication();
    private final AnalysisSDK sdk = AnalysisSDK.getInstance();
    /** Marks this test's events in the server's file, which all tests of the class share. */
    private final String tag = UUID.randomUUID().toString();

    @Before
    public void setUp() {
        // Logging is on because logged() waits for ReportHandler's log lines.
        AnalysisLog.allowLog = true;
        // Robolectric's default network has no type name, which DeviceUtil reads: a Wi-Fi one.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the field is set by reflection.
        // deviceInfoIsJson expects this "WIFI" in the network field.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // Both report addresses point at the StubServer before any test calls init. The retry
        // tests change the domestic address during a test, and this line restores it for the next
        // one.
        ReportHandler.domesticUrl = server.baseUrl() + "/analytics/report";
        ReportHandler.foreignUrl = server.baseUrl() + "/analytics/foreign/report";
    }

    @Test
    public void reportedEventsReachTheDomesticAddress() throws Exception {
        sdk.init(context);
        assertTrue(sdk.reportEvent("1001", "level_up", "level 2", "", tag));
        assertTrue(sdk.reportEvent("1002", "pay", "6 yuan", "", tag));

        // Sending is asynchronous, so the test waits until both tagged events are in the file. The
        // file keeps them in the order they were reported.
        waitFor(() -> received().size() == 2);
        List<JSONObject> events = received();
        assertEquals("1001", events.get(0).getString("eventId"));
        assertEquals("pay", events.get(1).getString("eventLabel"));
        assertEquals("domestic", events.get(0).getString("region"));
        assertEquals(Build.MODEL, events.get(0).getJSONObject("device").getString("model"));
        // A sent event leaves the local store, so the store empties once the server has accepted
        // both events.
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void initForeignReportsToTheForeignAddress() throws Exception {
        // The second argument selects the foreign address, and the event's region field then reads
        // foreign.
        sdk.init(context, true);
        sdk.reportEvent("2001", "login", "", "", tag);

        waitFor(() -> received().size() == 1);
        assertEquals("foreign", received().get(0).getString("region"));
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void emptyLabelOrIdIsRefusedAndNullsBecomeEmptyStrings() {
        sdk.init(context);
        // An empty or null id or label makes reportEvent return false and store nothing, as the
        // empty store checked right after shows.
        assertFalse(sdk.reportEvent("3001", "", "d", "s", "e"));
        assertFalse(sdk.reportEvent("3001", null, "d", "s", "e"));
        assertFalse(sdk.reportEvent("", "crash", "d", "s", "e"));
        assertFalse(sdk.reportEvent(null, "crash", "d", "s", "e"));
        assertTrue(stored().isEmpty());

        // Null description, stack and extra are accepted and stored as empty strings. With no tag
        // in extra, no test's received() ever counts this event.
        assertTrue(sdk.reportEvent("3001", "crash", null, null, null));
        InternalInfo info = stored().get(0);
        assertEquals("crash", info.getEventLabel());
        assertEquals("", info.getDescription());
        assertEquals("", info.getStack());
        assertEquals("", info.getExtra());
    }

    @Test
    public void eventStoredWhileTheServerIsDownIsSentWhenItIsBack() throws Exception {
        // Binding to port 0 takes a free port. Closing the socket leaves nothing listening there,
        // so the first send cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ReportHandler.domesticUrl = "http://127.0.0.1:" + closedPort + "/analytics/report";
        sdk.init(context);
        sdk.reportEvent("4001", "offline", "", "", tag);
        // ReportHandler logs how many of the sent events the server accepted. Here it accepted
        // none of one, and the event stays in the store.
        waitFor(() -> logged("0 of 1 events accepted"));
        assertEquals(1, stored().size());

        ReportHandler.domesticUrl = server.baseUrl() + "/analytics/report";
        // Advancing the main looper by one report interval runs the next scheduled send, which now
        // reaches the restored address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReportHandler.REPORT_INTERVAL_MS));
        waitFor(() -> received().size() == 1);
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void eventsTheServerRefusesAreKept() throws Exception {
        // This path reaches the server, but the server accepts no events there, which gives the "0
        // of 2" log line below.
        ReportHandler.domesticUrl = server.baseUrl() + "/analytics/nowhere";
        sdk.init(context);
        // The event is saved straight through DataHandler because reportEvent would refuse its
        // empty label. Its tag lets received() find it if the server ever took it.
        InternalInfo bad = new InternalInfo();
        bad.setEventId("5001");
        bad.setEventLabel("");
        bad.setDescription("");
        bad.setStack("");
        bad.setExtra(tag);
        DataHandler.getInstance().save(bad);
        sdk.reportEvent("5002", "good", "", "", tag);
        waitFor(() -> logged("0 of 2 events accepted"));
        assertEquals(2, stored().size());

        // The server takes the good event and refuses the one without a label.
        ReportHandler.domesticUrl = server.baseUrl() + "/analytics/report";
        // The next scheduled send goes to the real report path. Only the labelled event 5002 is
        // accepted and leaves the store, while 5001 stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReportHandler.REPORT_INTERVAL_MS));
        waitFor(() -> received().size() == 1 && stored().size() == 1);
        assertEquals("5002", received().get(0).getString("eventId"));
        assertEquals("5001", stored().get(0).getEventId());
    }

    @Test
    public void deviceInfoIsJson() throws Exception {
        // getDeviceInfo returns a JSON string. Its screen field is two numbers joined by an
        // asterisk, such as 1080*1920.
        JSONObject json = new JSONObject(sdk.getDeviceInfo(context));
        assertEquals(Build.MODEL, json.getString("model"));
        assertEquals(Build.VERSION.RELEASE, json.getString("osVersion"));
        assertTrue(json.getString("screen").matches("\\d+\\*\\d+"));
        assertEquals("WIFI", json.getString("network"));
    }

    @Test
    public void logSwitchVersionAndSendInterval() {
        // With logging off, setLogSendInterval still returns true but writes nothing under the
        // AnalysisSDK tag. ShadowLog is cleared first so earlier lines don't count.
        assertTrue(sdk.setLogEnabled(false));
        ShadowLog.clear();
        assertTrue(sdk.setLogSendInterval());
        assertTrue(ShadowLog.getLogsForTag("AnalysisSDK").isEmpty());

        sdk.setLogEnabled(true);
        sdk.setLogSendInterval();
        assertFalse(ShadowLog.getLogsForTag("AnalysisSDK").isEmpty());
        assertEquals("2.0.1", sdk.getVersion());
    }

    /**
     * Returns up to 100 events still held by DataHandler, which the tests treat as not yet
     * delivered.
     */
    private List<InternalInfo> stored() {
        return DataHandler.getInstance().load(100);
    }

    /** This test's events in the server's file. */
    private List<JSONObject> received() {
        List<JSONObject> events = new ArrayList<>();
        // The file holds one JSON event per line. It may not exist until the server accepts its
        // first event, so a missing file counts as no events.
        File file = new File(server.stateDir(), "analytics_events.jsonl");
        try {
            for (String line : file.exists() ? Files.readAllLines(file.toPath()) : List.<String>of()) {
                JSONObject event = new JSONObject(line);
                if (tag.equals(event.getString("extra"))) {
                    events.add(event);
                }
            }
        } catch (Exception e) {
            // A read or parse failure fails the test instead of counting as zero events.
            throw new AssertionError(e);
        }
        return events;
    }

    private boolean logged(String text) {
        return ShadowLog.getLogsForTag("ReportHandler").stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Runs up to 500 rounds of idling the main looper, checking the condition and sleeping 20 ms,
     * which is about ten seconds of sleep before it fails. Idling comes first so that posted
     * callbacks run before each check.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
