/*
 * Drives the overlay inside a real ExamWebViewActivity by faking connectivity broadcasts, then
 * checks the overlay's visibility and the WebView's reload count. A fresh activity is built before
 * each test, so the counts start at zero. The tests also press the refresh button and step the
 * main looper's clock to time the loading dialog. Finally they check the overlay's attach log and
 * a toast posted from a background thread.
 */
package com.lorvevex.zjqs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.lorvevex.zjqs.ExamWebViewActivity;
import com.lorvevex.zjqs.R;
import com.lorvevex.zjqs.util.ProgressHUD;
import com.lorvevex.zjqs.util.log.DebugLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The no-network overlay over ExamWebViewActivity, its refresh button, and the log helpers. */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewLayoutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ExamWebViewActivity> controller;
    private EmptyViewLayout overlay;
    private ShadowWebView web;

    @Before
    public void startScreen() {
        controller = Robolectric.buildActivity(ExamWebViewActivity.class).setup();
        overlay = controller.get().findViewById(R.id.exam_empty_view);
        web = shadowOf((WebView) controller.get().findViewById(R.id.exam_web_view));
    }

    /**
     * Replaces the active network that ConnectivityManager reports, broadcasts the connectivity
     * action, and drains the main looper so registered receivers have run before the caller
     * asserts. Passing null means there is no active network.
     */
    private void network(NetworkInfo active) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The last argument marks the info as connected only for CONNECTED, so a DISCONNECTED mobile
     * network reads as unconnected to code that checks isConnected.
     */
    private static NetworkInfo info(DetailedState state, int type) {
        return ShadowNetworkInfo.newInstance(state, type, 0, true, state == DetailedState.CONNECTED);
    }

    @Test
    public void overlayFollowsNetworkWhileAttached() {
        assertEquals(View.GONE, overlay.getVisibility());
        network(null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Losing the network must not reload the page.
        assertEquals(0, web.getReloadInvocations());

        network(info(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI));
        assertEquals(View.GONE, overlay.getVisibility());
        // Regaining Wi-Fi hides the overlay and reloads the page exactly once.
        assertEquals(1, web.getReloadInvocations());

        network(info(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        network(info(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE));
        assertEquals(View.GONE, overlay.getVisibility());
        // A disconnected mobile network counts as lost, and reconnecting it raises the reload
        // count from 1 to 2.
        assertEquals(2, web.getReloadInvocations());

        // After destroy the overlay no longer reacts, so losing the network leaves it hidden.
        controller.destroy();
        network(null);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void setEmptyViewHideShowsAndHides() {
        overlay.setEmptyViewHide(false);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.empty_view_layout).getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.setEmptyViewHide(true);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void refreshReloadsAndShowsHudFor2Seconds() {
        overlay.setEmptyViewHide(false);
        overlay.findViewById(R.id.empty_view_btn_refresh).performClick();
        assertEquals(1, web.getReloadInvocations());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof ProgressHUD);
        assertTrue(hud.isShowing());
        assertTrue(shadowOf(hud.getWindow().getDecorView()).innerText().contains("加载中......"));

        // Advancing 1999 ms leaves the dialog up, and one more millisecond closes it, which pins
        // the hide delay at exactly 2000 ms.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(hud.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(hud.isShowing());
    }

    @Test
    public void logHelpers() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("zj_EmptyViewLayout");
        // The overlay's first log under this tag is an info entry written when it was attached
        // during setup.
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("onAttachedToWindow...", logs.get(0).msg);

        // A toast requested from a worker thread must be posted to the main thread, so nothing
        // shows until the main looper runs.
        Thread background = new Thread(() -> DebugLog.showToastRunnable(app, "后台提示"));
        background.start();
        background.join();
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals("后台提示", ShadowToast.getTextOfLatestToast());
    }
}
