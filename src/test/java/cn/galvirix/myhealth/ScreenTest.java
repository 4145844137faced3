package cn.galvirix.myhealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in on a loopback port behind the proxy setting, a fresh store
 * and a fresh app state for every test, and waiting for the replies to reach the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * One server serves the whole test JVM and is started on first use; its store and overrides
     * are reset before every test.
     */
    private static StandInServer server;

    protected static StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start();
            server.useAsProxy();
        }
        return server;
    }

    @Before
    public void freshState() throws Exception {
        // Resetting here keeps rows and forced replies from an earlier test out of this one.
        server().store.reset();
        server().overrides.clear();
        // The app keeps these in statics, most bound to the first Context; every test has a new application.
        clearStatic("cn.galvirix.myhealth.db.DBDao", "instance");
        clearStatic("cn.galvirix.myhealth.db.DBHelper", "instance");
        clearStatic("cn.galvirix.myhealth.utils.ToastUtils", "toast");
        clearStatic("cn.galvirix.myhealth.db.DBJKW", "instance");
        clearStatic("cn.galvirix.myhealth.entities.Answer_Entity", "instance");
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // For a static field the object argument is ignored; setting it to null makes the app
        // build a new instance on the current Context.
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (the replies come from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        waitUntil(Duration.ZERO, condition);
    }

    /** Runs the main looper, its clock going on by tick a round, until the condition holds. */
    protected static void waitUntil(Duration tick, BooleanSupplier condition) {
        // This is a real-time limit of 10 s, after which the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // With Duration.ZERO only the work already due runs, and the clock stands still.
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives the app's worker threads time to deliver replies between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Makes the stand-in answer path with status and a JSON body (an error, or a reply the app must refuse). */
    protected static void serverAnswers(String path, int status, String json) throws Exception {
        // A later call for the same path replaces the earlier one; the override lasts until
        // freshState clears it.
        server().overrides.put(path, Map.entry(status, json));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of views inside view, joined by spaces. */
    protected static String texts(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // No separator goes before the first text; if that text is empty, the next one also
            // gets none.
            texts.append(texts.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        }
        return texts.toString();
    }

    protected static String texts(Activity activity, int... ids) {
        return texts(activity.getWindow().getDecorView(), ids);
    }

    /** The texts of a list row's views, joined by spaces. */
    protected static String row(ListView list, int position, int... ids) {
        return texts(list.getAdapter().getView(position, null, list), ids);
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity the screen starts next and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        // The next screen may start only after a server reply, so the test waits for it.
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a home grid cell and opens the screen it starts. */
    protected static <T extends Activity> T openCell(int position, Class<T> type) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        GridView cells = (GridView) home.findViewById(R.id.gv_home_menu);
        cells.performItemClick(cells.getChildAt(position), position, 0);
        return next(home, type);
    }

    /** Logs a user in through the login screen (the seed holds 13800000001 / 123456). */
    protected static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.bt_login_commit);
        // The login screen finishes only on success, so wrong credentials end in a time-out.
        waitUntil(login::isFinishing);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // The idle runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down from its top and lets go. */
    protected static void pull(View list) {
        long down = SystemClock.uptimeMillis();
        // The pull goes from y 10 to 400 in moves of 60 px, 390 px in all, past the touch slop and
        // a 64 dp threshold at the densities used.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
