package com.example.new28zhedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.game.yttx.wan5144.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.newsdk.com.juhesdk.juhexykjsdk;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private String tap(int id) {
        // Clearing the toasts first makes a tap that shows no toast return null rather than an
        // earlier toast's text.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("juhexykjsdk")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void eachButtonWithAListenerShowsItsCallbackToast() {
        assertEquals("初始化成功1", tap(R.id.btn_init));
        assertEquals("登录成功1", tap(R.id.btn_login));
        assertEquals("切换账号成功1", tap(R.id.btn_switch_account));
        assertEquals("创建角色成功1", tap(R.id.btn_create_role));
        assertEquals("更新角色成功1", tap(R.id.btn_update_role));
        assertEquals("退出游戏1", tap(R.id.btn_exit_game));
        assertEquals("退出成功1", tap(R.id.btn_logout));
        assertEquals("实名成功1", tap(R.id.btn_real_name));
        // The init log line carries the pid and gid from the model that MainActivity passes to
        // init.
        assertTrue(sdkCalls().contains("init pid=YOUR_XY_PID gid=YOUR_XY_GID"));
    }

    @Test
    public void payShowsNoToastUntilTheBillingStandInSaysPaid() {
        assertNull(tap(R.id.btn_pay));
        juhexykjsdk.getInstance(activity).setPaid(true);
        try {
            assertEquals("支付成功1", tap(R.id.btn_pay));
        } finally {
            // Restored even when the assertion fails, since the singleton would carry paid=true
            // into later tests.
            juhexykjsdk.getInstance(activity).setPaid(false);
        }
        assertTrue(sdkCalls().contains("Pay goods_100 1.0 unpaid"));
    }

    @Test
    public void floatingIconButtonsReachTheSdkWithoutAToast() {
        assertNull(tap(R.id.btn_hide_float));
        assertNull(tap(R.id.btn_show_float));
        assertTrue(sdkCalls().containsAll(Arrays.asList("hindFlat", "showFlat")));
    }

    @Test
    public void lifecycleEventsReachTheSdk() {
        controller.newIntent(new Intent("demo.NEW"));
        activity.startActivityForResult(new Intent("demo.PICK"), 7);
        shadowOf(activity).receiveResult(new Intent("demo.PICK"), Activity.RESULT_OK, null);
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // The first three entries come from setup() in the field initialisers, and the rest from
        // the calls above, in order.
        assertEquals(Arrays.asList("juheonCreate", "juheonStart", "juheonResume",
                "onNewIntent Intent { act=demo.NEW }", "onActivityResult 7 -1 null",
                "juheonPause", "juheonStop", "juheonRestart", "juheonStart", "juheonResume",
                "juheonPause", "juheonStop", "juheonDestroy"), sdkCalls());
    }

    @Test
    public void backKeyLogsOutThenFinishesTheActivity() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The last logged call must be loginout, and the activity must be finishing after the key
        // up.
        assertEquals("loginout", sdkCalls().get(sdkCalls().size() - 1));
        assertTrue(activity.isFinishing());
    }
}
