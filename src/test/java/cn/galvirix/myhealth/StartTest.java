package cn.galvirix.myhealth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ScreenTest {

    @Test
    public void launcherShowsCellsBannersAndGuestMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView cells = (GridView) activity.findViewById(R.id.gv_home_menu);
        // The grid has nine cells with 血压详情 first, checked right after setup without waiting for
        // any reply.
        assertEquals(9, cells.getAdapter().getCount());
        assertEquals("血压详情", cells.getAdapter().getItem(0));
        ViewPager banners = (ViewPager) activity.findViewById(R.id.vp_home);
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        // The first banner's image is set only after it loads, which is later than the adapter
        // itself.
        waitUntil(() -> ((ImageView) banners.getChildAt(0)).getDrawable() != null);

        assertFalse(activity.findViewById(R.id.fl).isShown());
        // The side menu stays hidden until the menu button is clicked, and with nobody logged in
        // it names the user 游客.
        click(activity, R.id.iv_home_menu);
        assertTrue(activity.findViewById(R.id.fl).isShown());
        assertEquals("游客", text(activity, R.id.tv_user_name));
    }

    @Test
    public void homeLeftStopsSwitchingBanners() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_main);
        controller.pause().stop().destroy();
        // hasMessagesOrCallbacks is a hidden Handler method, called by reflection; false means the
        // banner switching left nothing queued that could still run after destroy.
        Handler handler = ReflectionHelpers.getField(home, "mHandler");
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(handler, "hasMessagesOrCallbacks"));
    }

    @Test
    public void cellTappedLoggedOutAsksToLogIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView cells = (GridView) activity.findViewById(R.id.gv_home_menu);
        // With no one logged in, a cell tap does not open its screen but shows the login dialog,
        // whose confirm button starts LoginActivity.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录或切换账户?", ((TextView) dialog.findViewById(R.id.choice_tile)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
