/*
 * Drives the blood-pressure screens (LanYaXueYaActivity and lanya) end to end under Robolectric.
 * Broadcasts stand in for discovery and bonding, and answer plays the monitor on the shadow RFCOMM
 * socket: it checks each command the app writes and feeds back replies built by packet. Readings
 * then go to the fake server, and the history list and evaluation screen are read back from it.
 * Private fields of the screens and of RFCommManager are reached by reflection, both to find the
 * socket and to watch threads wind down. Exceptions on background threads are collected in
 * crashes, and several tests end by asserting that list is empty.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.activity.JianKangWuActivity;
import cn.galvirix.myhealth.activity.LanYaPingGuActivity;
import cn.galvirix.myhealth.activity.LanYaXueYaActivity;
import cn.galvirix.myhealth.activity.lanya;

import com.yl.bluetooth.RFCommCallback;
import com.yl.bluetooth.RFCommManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bluetooth blood-pressure measuring: discovery, pairing, the monitor's bytes, upload, history and evaluation. */
public class BluetoothScreensTest extends ScreenTest {
    private static final String CARD = "420102198001011234";
    /**
     * Both commands follow the packet layout. START is byte for byte packet(0x01) and BATTERY is
     * packet(0x06), since 5+1+0xFA and 5+6+0xF5 both come to 256.
     */
    private static final byte[] START = {(byte) 0xFF, (byte) 0xFF, 0x05, 0x01, (byte) 0xFA};
    private static final byte[] BATTERY = {(byte) 0xFF, (byte) 0xFF, 0x05, 0x06, (byte) 0xF5};

    /**
     * The shadow remote device every test talks to, fetched from the adapter before each test and
     * given one cached service UUID.
     */
    private BluetoothDevice monitor;
    /** What killed the app's other threads (the link's reader, the timers) during the test. */
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    /**
     * The handler in place before the test, put back afterwards so the collector does not outlive
     * this test.
     */
    private Thread.UncaughtExceptionHandler uncaught;

    @Before
    public void monitorInRange() {
        monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:15:83:0C:BF:EB");
        shadowOf(monitor).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        uncaught = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any other thread now land in crashes instead of reaching the previous
        // handler, so tests can assert on them directly.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void restoreUncaught() {
        Thread.setDefaultUncaughtExceptionHandler(uncaught);
    }

    @Test
    public void pairedMonitorsReadingAbove127ShowsUploadsUnderTheCardAndIsListed() throws Exception {
        logInWithCard();
        // Bonded up front, so picking the monitor enables measuring without a pairing step.
        shadowOf(monitor).setBondState(BluetoothDevice.BOND_BONDED);
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        click(screen, R.id.bt_shaomiaoshebei);
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, monitor));
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The list dialog appears once discovery finishes, and its first item is the one monitor
        // found.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(screen.findViewById(R.id.bt_kaishiceliang).isEnabled());

        click(screen, R.id.bt_kaishiceliang);
        // Sent values sit 30 below the displayed ones, so 160 and 130 show as 190 and 160. Because
        // 160 exceeds 127, it must be read as an unsigned byte to come out as 190.
        answer(link(screen), START, packet(0x02, 0, 0x50, 0x00, 0x10, 0x02), packet(0x03, 135, 190 - 30, 160 - 30));
        waitUntil(() -> text(screen, R.id.tv_wenben).equals("收缩压:190  舒张压:160  脉率:135 "));
        // Waiting for the progress dialog to close lets the upload finish before the history is
        // fetched.
        waitUntil(() -> !screen.getProgressDialog().isShowing());
        click(screen, R.id.bt_lishijilu);
        ListView history = screen.findViewById(R.id.lv_lanyalishi);
        waitUntil(() -> rows(history) == 1);
        // The three cells of the first history row, joined with spaces by row.
        assertEquals("190 160 135", row(history, 0, R.id.tv_lanyashousuoya, R.id.tv_lanyashuzhangya, R.id.tv_lanyamailv));
    }

    @Test
    public void otherScreenFindsPairsReadsBatteryMeasuresAndUploads() throws Exception {
        logInWithCard();
        ActivityController<lanya> controller = Robolectric.buildActivity(lanya.class).setup();
        lanya screen = controller.get();
        click(screen, R.id.btnDiscovery);
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, monitor));
        // No discovery-finished broadcast is sent here. Instead the main looper's clock is moved
        // on 12 seconds, after which the device dialog is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
        // Found devices are listed as TextViews inside the dialog's ll_lanya layout, and the first
        // one is the monitor.
        TextView found = (TextView) ((ViewGroup) devices.getWindow().findViewById(R.id.ll_lanya)).getChildAt(0);
        assertEquals("00:15:83:0C:BF:EB", found.getText().toString());
        found.performClick();
        // The monitor is not yet bonded, so measuring stays disabled until pairing.
        assertFalse(screen.findViewById(R.id.btnMeasure).isEnabled());

        // Lets createBond succeed; the broadcast below then carries whatever bond state the
        // monitor reports.
        shadowOf(monitor).setCreatedBond(true);
        click(screen, R.id.btnPair);
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, monitor)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, monitor.getBondState()));
        assertTrue(screen.findViewById(R.id.btnMeasure).isEnabled());
        click(screen, R.id.btnMeasure);
        BluetoothSocket link = link(screen);
        // The battery query runs first, and the measurement follows only after the battery reply
        // is shown.
        answer(link, BATTERY, packet(0x09, 80));
        waitUntil(() -> text(screen, R.id.textBC).equals("Battery capacity:80"));
        // The same offset as before applies: 98 and 54 arrive, and 128 and 84 are shown.
        answer(link, START, packet(0x02, 0, 0x50, 0x00, 0x10, 0x02), packet(0x03, 72, 128 - 30, 84 - 30));
        waitForToast("记录上传成功!");
        assertEquals("收缩压:128  舒张压:84   脉率:72  ", text(screen, R.id.tvTip));

        click(screen, R.id.btnHistoryInfo);
        ListView history = screen.findViewById(R.id.lv_bluetooth_history);
        waitUntil(() -> rows(history) == 1);
        assertEquals("128 84 72", row(history, 0, R.id.tv_lanyashousuoya, R.id.tv_lanyashuzhangya, R.id.tv_lanyamailv));
        controller.destroy();
    }

    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void resultHandledAtOnceUploadsItsOwnValues() {
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        // Called directly on the test thread with size 8, the packet's length. In legacy looper
        // mode the display is updated when the call returns, and the progress dialog is still
        // showing.
        screen.OnRead(packet(0x03, 72, 128 - 30, 84 - 30), 8);
        assertEquals("收缩压:128  舒张压:84   脉率:72  ", text(screen, R.id.tv_wenben));
        assertTrue(screen.getProgressDialog().isShowing());
    }

    @Test
    public void scanWithoutDeviceCanBeRepeated() {
        logIn("13800000001", "123456");
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        click(screen, R.id.bt_shaomiaoshebei);
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // A scan that found nothing must leave the scan button enabled so a new scan can be
        // started.
        assertTrue(screen.findViewById(R.id.bt_shaomiaoshebei).isEnabled());
        click(screen, R.id.bt_shaomiaoshebei);
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, monitor));
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The second scan's dialog lists the monitor's address as its first item.
        assertEquals("00:15:83:0C:BF:EB", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
    }

    @Test
    public void measureErrorStopsTheStartTimer() throws Exception {
        lanya screen = measuringOnOtherScreen();
        BluetoothSocket link = link(screen);
        answer(link, BATTERY, packet(0x09, 80));
        // A type 0x07 reply is the one that makes the screen show its measure-error text.
        answer(link, START, packet(0x07));
        waitUntil(() -> text(screen, R.id.tvTip).equals("测量错误,请退出后重新进入!"));
        // Four seconds of real time give the start timer room to fire, and anything it throws on
        // its thread would land in crashes.
        runFor(4000);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void droppedLinkStopsTheBatteryTimer() throws Exception {
        lanya screen = measuringOnOtherScreen();
        BluetoothSocket link = link(screen);
        // The battery command is consumed, but no reply is sent before the link drops.
        answer(link, BATTERY);
        dropLink(link);
        // The screen clearing its manager field marks that it has handled the disconnect.
        waitUntil(() -> fieldOrNull(screen, "mRfComm") == null);
        runFor(4000);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void linkFailedOrWithoutCachedUuidsOrClosedUnderTheReaderCrashesNothing() throws Exception {
        // With no cached UUIDs, the first manager below is expected to fail to connect.
        shadowOf(monitor).setUuids(null);
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        // Lets OnRead cancel the manager whose reader called it. It stays null until the third
        // manager is built, so earlier reads cancel nothing.
        RFCommManager[] closing = new RFCommManager[1];
        RFCommCallback callback = new RFCommCallback() {
            public void OnStat(int state) {
                states.add(state);
            }

            public void OnRead(byte[] buff, int size) {
                if (closing[0] != null) {
                    closing[0].Cancel();
                }
            }
        };
        new RFCommManager(RuntimeEnvironment.getApplication(), callback, monitor,
                BluetoothAdapter.getDefaultAdapter()).Cancel();
        // The failed connect reports exactly one state, CONNECT_FAIL, and nothing after it.
        assertEquals(List.of(RFCommManager.RFCOMM_STAT_CONNNECT_FAIL), states);

        // The adapter is enabled before the next two managers, which are expected to connect.
        BluetoothAdapter.getDefaultAdapter().enable();
        RFCommManager dropped = new RFCommManager(RuntimeEnvironment.getApplication(), callback, monitor,
                BluetoothAdapter.getDefaultAdapter());
        dropLink((BluetoothSocket) field(dropped, "mmSocket"));
        Object writer = field(dropped, "mconnectedBtThread");
        waitUntil(() -> states.contains(RFCommManager.RFCOMM_STAT_DISCONNECTED));
        // Once disconnected, the writer thread drops its output stream; the write that follows
        // must then throw on no thread.
        waitUntil(() -> fieldOrNull(writer, "mmOutStream") == null);
        dropped.WriteComm(START);

        closing[0] = new RFCommManager(RuntimeEnvironment.getApplication(), callback, monitor,
                BluetoothAdapter.getDefaultAdapter());
        Object reader = field(closing[0], "mconnectedBtThread");
        // This reply reaches OnRead, which cancels the manager from inside its own reader thread
        // and so closes the stream under the read loop.
        shadowOf((BluetoothSocket) field(closing[0], "mmSocket")).getInputStreamFeeder().write(packet(0x09, 80));
        waitUntil(() -> fieldOrNull(reader, "mmInStream") == null);
        ((Thread) reader).join(2000);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void serverErrorsCloseTheProgressAndSaySo() throws Exception {
        logIn("13800000001", "123456");
        // Both the history and the evaluation queries fail with status 500 for every screen below.
        serverAnswers("/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", 500, "{\"error\":\"down\"}");
        serverAnswers("/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/", 500, "{\"error\":\"down\"}");
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        click(screen, R.id.bt_lishijilu);
        waitForToast("获取历史记录失败!");
        assertFalse(screen.getProgressDialog().isShowing());

        lanya other = Robolectric.setupActivity(lanya.class);
        // Clears the first screen's toast so the wait matches only the second screen's.
        ShadowToast.reset();
        click(other, R.id.btnHistoryInfo);
        waitForToast("获取历史记录失败!");
        assertFalse(other.getProgressDialog().isShowing());

        // The evaluation screen loads from the three values passed as string extras in its intent.
        LanYaPingGuActivity evaluation = Robolectric.buildActivity(LanYaPingGuActivity.class, new Intent()
                .putExtra("ssy", "128").putExtra("szy", "84").putExtra("ml", "72")).setup().get();
        waitForToast("获取评估失败!");
        assertFalse(evaluation.getProgressDialog().isShowing());
    }

    @Test
    public void historyRowOpensTheEvaluationOfItsValues() throws Exception {
        logInWithCard();
        // A stored reading for the card, dated today at midnight, is the single row the history
        // should show.
        server().store.table("jkw_readings").add(new JSONObject().put("card", CARD).put("EquipmentCode", "1")
                .put("inputDate", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date()))
                .put("systolic", 118).put("diastolic", 76).put("pulse", 56));
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        click(screen, R.id.bt_lishijilu);
        ListView history = screen.findViewById(R.id.lv_lanyalishi);
        waitUntil(() -> rows(history) == 1);
        // A row view built by the adapter is clicked on its evaluation area, with no need to lay
        // out the list.
        history.getAdapter().getView(0, null, history).findViewById(R.id.ll_lanyapinggu).performClick();
        LanYaPingGuActivity evaluation = next(screen, LanYaPingGuActivity.class);
        waitUntil(() -> !text(evaluation, R.id.tv_entity).isEmpty());
        // Readings of 118 over 76 get the normal-pressure text, and a pulse of 56 adds the
        // slow-pulse note.
        assertEquals("血压正常,请继续保持。脉率偏慢。", text(evaluation, R.id.tv_entity));
        assertEquals("请保持规律作息、适量运动。", text(evaluation, R.id.tv_suggest));
    }

    @Test
    public void withoutLoginOrBluetoothNothingIsSearched() {
        LanYaXueYaActivity screen = Robolectric.setupActivity(LanYaXueYaActivity.class);
        // Without a login, the screen warns when it is created, and a scan click starts no
        // discovery.
        assertEquals("亲！请先登录", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.bt_shaomiaoshebei);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        logIn("13800000001", "123456");
        // Makes the shadow report no Bluetooth, so the other screen shows its unsupported toast
        // instead of scanning.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        click(Robolectric.setupActivity(lanya.class), R.id.btnDiscovery);
        waitForToast("该手机不支持蓝牙功能!");
    }

    /** The other screen with a bonded monitor, its measure button clicked. */
    private lanya measuringOnOtherScreen() {
        // The monitor is bonded beforehand, so picking it from the dialog enables the measure
        // button straight away.
        logInWithCard();
        shadowOf(monitor).setBondState(BluetoothDevice.BOND_BONDED);
        lanya screen = Robolectric.setupActivity(lanya.class);
        click(screen, R.id.btnDiscovery);
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, monitor));
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ll_lanya)).getChildAt(0)
                .performClick();
        // Clicking measure opens the link; callers take the socket from the screen right after.
        click(screen, R.id.btnMeasure);
        return screen;
    }

    /** The monitor goes away: its last byte comes from a thread that then ends, so the app's next read fails. */
    private static void dropLink(BluetoothSocket link) throws Exception {
        Thread monitorGone = new Thread(() -> {
            try {
                shadowOf(link).getInputStreamFeeder().write(0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        monitorGone.start();
        // Joining makes sure the writing thread has ended before the caller goes on, and that
        // ended writer is what makes the app's next read fail.
        monitorGone.join();
    }

    /** Logs in and looks the ID card up on the health-house screen, which keeps it. */
    private static void logInWithCard() {
        logIn("13800000001", "123456");
        // Querying the card on this screen is what stores it for the measuring screens.
        JianKangWuActivity query = Robolectric.setupActivity(JianKangWuActivity.class);
        type(query, R.id.jkw_et_shengfenzheng, CARD);
        click(query, R.id.jkw_bt_chaxun);
        // A filled disease field marks that the query's answer has arrived.
        waitUntil(() -> !text(query, R.id.jkw_tv_bingzhong).isEmpty());
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the receivers on the main looper before the call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The RFCOMM socket the screen's RFCommManager connected. */
    private static BluetoothSocket link(Activity screen) throws Exception {
        // Takes two private hops, first the screen's mRfComm manager and then its mmSocket; it
        // fails if the screen has no manager.
        return (BluetoothSocket) field(field(screen, "mRfComm"), "mmSocket");
    }

    private static Object fieldOrNull(Object owner, String name) {
        try {
            // A null owner yields null, so waits can poll a field chain that may already be
            // cleared. Reflection errors become unchecked so the call fits inside lambdas.
            return owner == null ? null : field(owner, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper and lets the app's timers go on for ms of real time. */
    private static void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Real time is used, not looper time, because the timers run on their own threads. The
        // main looper is drained every 20 ms so posted work keeps pace.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks only at the runtime class itself, so a field declared in a superclass is not
        // found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The monitor: waits for the app's command on the link, then sends its replies one read at a time. */
    private static void answer(BluetoothSocket link, byte[] command, byte[]... replies) throws IOException {
        InputStream sent = shadowOf(link).getOutputStreamSink();
        // Waits for at least the command's length; any extra bytes stay in the sink for the next
        // call.
        waitUntil(() -> available(sent) >= command.length);
        byte[] got = new byte[command.length];
        assertEquals(command.length, sent.read(got));
        // The command must match exactly, for example START before a measurement.
        assertArrayEquals(command, got);
        OutputStream monitorOut = shadowOf(link).getInputStreamFeeder();
        InputStream appIn = link.getInputStream();
        for (byte[] reply : replies) {
            monitorOut.write(reply);
            monitorOut.flush();
            // Waiting until the app has drained each reply before sending the next keeps every
            // packet in a read of its own.
            waitUntil(() -> available(appIn) == 0);
        }
    }

    private static int available(InputStream in) {
        try {
            // Wrapped as unchecked so it can be used inside waitUntil conditions.
            return in.available();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A monitor packet: FF FF, length, type, data, and a checksum that brings length..checksum to 0 mod 256. */
    private static byte[] packet(int type, int... data) {
        byte[] packet = new byte[data.length + 5];
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xFF;
        // The length counts every byte, the header and checksum included.
        packet[2] = (byte) packet.length;
        packet[3] = (byte) type;
        // The FF FF header is left out of the sum.
        int sum = packet.length + type;
        for (int i = 0; i < data.length; i++) {
            packet[4 + i] = (byte) data[i];
            sum += data[i];
        }
        // For example, packet(0x09, 80) has length 6 and sum 6+9+80=95, so the checksum is -95, or
        // 0xA1, giving FF FF 06 09 50 A1. Data above 127, such as 160, is stored as its low byte,
        // 0xA0.
        packet[packet.length - 1] = (byte) -sum;
        return packet;
    }

    /** The history's rows, less the load-more footer. */
    private static int rows(ListView list) {
        // The adapter of a list with footers counts them too, hence the subtraction.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}
