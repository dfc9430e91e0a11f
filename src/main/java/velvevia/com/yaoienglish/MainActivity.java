/*
 * A portrait-locked start screen with four buttons, each storing a target page in shared fields
 * and then either showing a preloaded interstitial ad or opening the page at once in WebActivity.
 * The interstitial's close listener reads those same fields to open the page that was put off,
 * then requests the next interstitial. The click handlers and the listener share state only
 * through action and webUrl. A banner ad is requested once during onCreate.
 */
package velvevia.com.yaoienglish;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    /**
     * Created and given its listener in onCreate before the first load request; the click handlers
     * dereference it, which works because clicks arrive only after onCreate returns.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Holds the page chosen by the most recent click; onAdClosed reads it later, so a second click
     * before the ad closes replaces the pending page.
     */
    private String webUrl = "http://gallery.example/korean/index.php?/category/1";
    /**
     * Checked in onAdClosed to decide whether closing the ad should open webUrl; every shown
     * handler sets it to ACTION_WEB.
     */
    private int action = 0;
    private static final int ACTION_WEB = 0;
    private static final int ACTION_VIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Button originalButton = findViewById(R.id.original);
        final Button seriesButton = findViewById(R.id.series);
        final Button furryButton = findViewById(R.id.furry);
        final Button otrasAppsButton = findViewById(R.id.otrasApps);

        originalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action = ACTION_WEB;
                webUrl = "http://gallery.example/english/index.php?/category/1";

                // When no ad has finished loading, the page opens immediately; otherwise opening
                // it waits until onAdClosed.
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    goToUrl(webUrl);
            }
        });

        seriesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action = ACTION_WEB;
                webUrl = "http://gallery.example/english/index.php?/category/94";

                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    goToUrl(webUrl);
            }
        });

        furryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action = ACTION_WEB;
                webUrl = "http://gallery.example/english/index.php?/category/139";

                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    goToUrl(webUrl);
            }
        });

        otrasAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action = ACTION_WEB;
                webUrl = "http://www.gallery.example/shonenai/apps.html";

                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    goToUrl(webUrl);
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // After the interstitial is dismissed, preload the next one and open the pending page
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad so that a later click can find one loaded.
                requestNewInterstitial();
                if (action == ACTION_WEB)
                    goToUrl(webUrl);
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Starts WebActivity with the address stored under the extra key "url".
     */
    private void goToUrl(String url) {
        Intent myIntent = new Intent(MainActivity.this, WebActivity.class);
        myIntent.putExtra("url", url);
        MainActivity.this.startActivity(myIntent);
    }

}
