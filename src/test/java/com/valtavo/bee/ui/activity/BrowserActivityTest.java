/*
 * Tests BrowserActivity, which receives its URL under the "extra.url" intent extra. The first test
 * checks the loaded URL and the WebView settings, then steps back through a shadow-built history
 * with the toolbar's navigation button. open leaves the extra out entirely for null, so a missing
 * URL and an empty one are both tested.
 */
package com.valtavo.bee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the in-app browser loads the page it is given; back steps through its history first. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /** The toolbar's navigation (back) button. */
    static View navigationButton(Toolbar toolbar) {
        // Returns the first ImageButton child of the toolbar, which the tests take to be its
        // navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static BrowserActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        if (url != null) {
            intent.putExtra("extra.url", url);
        }
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenUrlAndBackGoesThroughItsHistoryFirst() {
        BrowserActivity activity = open("http://127.0.0.1:8/web/terms.html");
        WebView web = activity.getViewBinding().webView;
        // The shadow keeps the last URL passed to loadUrl, so this checks exactly what the
        // activity asked the WebView to load.
        assertEquals("http://127.0.0.1:8/web/terms.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // MIXED_CONTENT_NEVER_ALLOW blocks insecure content on secure pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The page goes into the web view's history; then the user follows a link on it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8/web/terms.html");
        // Two history entries, so the first back has an entry to return to.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8/web/privacy.html");
        View back = navigationButton(activity.getViewBinding().toolbar);
        // With history to go back to, back moves the WebView to the terms page and keeps the
        // screen open.
        back.performClick();
        assertEquals("http://127.0.0.1:8/web/terms.html", web.getUrl());
        assertFalse(activity.isFinishing());
        // Only one entry is left now, so this back closes the screen.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlOrAnEmptyOneClosesTheScreen() {
        assertTrue(open(null).isFinishing());
        assertTrue(open("").isFinishing());
    }
}
