/*
 * Robolectric tests click MainActivity's buttons and check the intent each click starts and the
 * "url" extra it carries; JUnit builds a fresh instance, and so a fresh MainActivity, for every
 * test. The stubbed InterstitialAd only finishes loading when the main looper is idled, so each
 * test decides whether a click meets a loaded ad.
 */
package velvevia.com.yaoienglish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String PAGE = "http://gallery.example/english/index.php?/category/";

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Clicks the button and gives the WebActivity intent that it started. */
    private Intent click(int button) {
        main.findViewById(button).performClick();
        // Taking the intent removes it from the shadow's queue, so each call sees the next start
        // in order.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private String open(int button) {
        return click(button).getStringExtra("url");
    }

    @Test
    public void launcherStartsPortraitScreenWithBanner() {
        assertEquals(MainActivity.class.getName(), main.getPackageManager()
                .getLaunchIntentForPackage(main.getPackageName()).getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        // The stub banner gets a background only in loadAd, so a non-null background shows the
        // banner was loaded.
        assertNotNull(main.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void galleryButtonsOpenTheirPagesWhileNoAdIsLoaded() {
        // No looper idle has run, so the ad load is still pending and each click opens its page
        // directly.
        assertEquals(PAGE + "1", open(R.id.original));
        assertEquals(PAGE + "94", open(R.id.series));
        assertEquals(PAGE + "139", open(R.id.furry));
    }

    @Test
    public void loadedAdShowsThenClickedPageOpensAndNextAdLoads() {
        // Read by reflection, so renaming this field in MainActivity breaks the test.
        InterstitialAd ad = ReflectionHelpers.getField(main, "mInterstitialAd");
        assertEquals(PAGE + "1", open(R.id.original));
        // Runs the runnable the stub posted in loadAd, which sets loaded to true.
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isLoaded());
        // The stub's show clears loaded and calls onAdClosed at once; the page still starts.
        assertEquals(PAGE + "139", open(R.id.furry));
        assertFalse(ad.isLoaded());
        // A second idle completes the load requested after the ad closed.
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void otherAppsButtonOpensAppsPage() {
        assertEquals("http://www.gallery.example/shonenai/apps.html", open(R.id.otrasApps));
    }

    @Test
    public void webActivityShowsClickedPageWithLinksKeptInside() {
        ViewGroup content = Robolectric.buildActivity(WebActivity.class, click(R.id.series))
                .setup().get().findViewById(android.R.id.content);
        // The WebView is the content frame's only child because setContentView received it
        // directly.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals(PAGE + "94", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getWebViewClient());
    }
}
