package com.example.new28zhedemo;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the demo app as Android would, with Robolectric as the host (not a test: it asserts
 * nothing). It launches MainActivity, taps the buttons named on the command line in order (all
 * eleven when none are named), prints each toast and each line the SDK stand-in logs, then presses
 * back and lets the activity pause, stop and be destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {
    private int printed;

    public static void main(String[] args) {
        System.setProperty("demo.buttons", String.join(" ", args));
        Result result = new JUnitCore().run(Request.method(DemoLauncher.class, "launch"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        printSdkLog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        List<String> names = Arrays.asList(System.getProperty("demo.buttons", "").trim().split("\\s+"));
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (names.contains(button.getText().toString()) || names.get(0).isEmpty()) {
                Toast before = ShadowToast.getLatestToast();
                System.out.println("tap " + button.getText());
                button.performClick();
                printSdkLog();
                if (ShadowToast.getLatestToast() != before) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                }
            }
        }
        System.out.println("back");
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();
        printSdkLog();
    }

    private void printSdkLog() {
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("juhexykjsdk");
        for (; printed < log.size(); printed++) {
            System.out.println("  sdk: " + log.get(printed).msg);
        }
    }
}
