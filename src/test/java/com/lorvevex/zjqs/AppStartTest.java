/*
 * Resolves the launcher activity the way a home screen would, from the package's launch intent,
 * and builds it through its full start lifecycle. It then checks the application class, the
 * activity class, the URL the WebView loaded, and that the no-network overlay starts hidden.
 */
package com.lorvevex.zjqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher activity that the manifest names, as a launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensExamScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity, so
        // the test fails before any view is looked up.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the WebView has already
        // been given its first URL when it is read below.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        String url = shadowOf((WebView) activity.findViewById(R.id.exam_web_view)).getLastLoadedUrl();
        View overlay = activity.findViewById(R.id.exam_empty_view);
        assertTrue(app instanceof EconomicApp);
        assertEquals(ExamWebViewActivity.class, screen);
        assertEquals(app.getString(R.string.exam_url), url);
        assertEquals(View.GONE, overlay.getVisibility());
        System.out.println("Screen up: " + screen.getSimpleName() + " in " + app.getClass().getSimpleName()
                + ", loading " + url + ", no-network overlay hidden");
    }
}
