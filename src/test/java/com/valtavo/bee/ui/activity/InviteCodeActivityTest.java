/*
 * Drives the invite screen against a local backend: a device login creates the account, and the
 * test sets that account's member and day counts before the activity is built. It waits for the
 * code text and the QR image to fill in, then decodes the QR with ZXing to check that it carries
 * the share URL. It then clicks copy, share and back in that order, checking the clipboard text,
 * the share intent's image URI and its contents, the analytics log lines, and that the activity
 * finishes. Server start and the settings fetch run before each test, so the share URL is known
 * when the screen opens.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.ui.activity.InviteTestHost.login;
import static com.valtavo.bee.ui.activity.MemberTestHost.snackbarText;
import static com.valtavo.bee.ui.activity.MemberTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtavo.bee.R;
import com.valtavo.bee.TestHost;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import databinding.ActivityInviteCodeBinding;
import stubs.server.BackendServer;

/** Job 15: the invite screen shows the account's own code, its counts and a QR of the share URL; copy, share, back. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    /**
     * Backend started fresh in setUp and stopped in tearDown; the login, the counts and the URL
     * assertions all read from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also clears the domain list, so the app's API calls go to this server.
        server = InviteTestHost.startServer();
        // Must come after the server starts, because the settings it loads hold the share URL that
        // the QR and clipboard checks expect.
        InviteTestHost.fetchSettings();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheServersCodeCountsAndAQrOfTheShareUrlCopiesTheShareTextSharesTheImageAndCloses() throws Exception {
        BackendServer.Account account = login(server, "invite-device");
        // The counts are set on the server's account after login but before the activity is built,
        // so the screen shows 3 and 21; the description resource takes them as strings.
        account.totalMember = 3;
        account.totalDayCount = 21;
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ActivityInviteCodeBinding binding = activity.getViewBinding();
        // Both the code text and the QR drawable arrive asynchronously; waiting for both avoids
        // reading an empty text or a null drawable below.
        waitUntil(() -> binding.inviteCodeText.getText().length() > 0 && binding.qrCode.getDrawable() != null);

        assertEquals(account.inviteCode, binding.inviteCodeText.getText().toString());
        assertEquals(activity.getString(R.string.invitation_desc_holder, "3", "21"), binding.descriptionText.getText().toString());
        Bitmap qr = ((BitmapDrawable) binding.qrCode.getDrawable()).getBitmap();
        // Takes every ARGB pixel (width × height values, stride = width) into one array, so
        // ZXing's luminance source can binarize the image and read its text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(server.url() + "/share", new QRCodeReader().decode(image).getText());

        TestHost.click(binding.copyLink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected clipboard text is "app name:share URL;code label:invite code", built from
        // the same resources and server values the screen uses.
        assertEquals(activity.getString(R.string.app_name) + ":" + server.url() + "/share;" + activity.getString(R.string.invitation_code) + ":" + account.inviteCode,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy confirmation is a snackbar that appears after a post, so the test polls for it
        // instead of reading it once.
        waitUntil(() -> activity.getString(R.string.copy_success).equals(snackbarText(activity)));
        assertTrue(logged("invite_copy_link"));

        TestHost.click(binding.share);
        // Peeking leaves the intent queued for the getNextStartedActivity call on the next line.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser; the real send intent sits in its EXTRA_INTENT and
        // carries the image URI in EXTRA_STREAM.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image lives under the file provider's cache path, named after the invite
        // code, and must decode as a bitmap through the content resolver.
        assertEquals("content://com.valtavo.bee.fileprovider/cache/invitation_" + account.inviteCode + ".jpg", shared.toString());
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        assertTrue(logged("invite_share"));

        TestHost.click(binding.backIcon);
        assertTrue(activity.isFinishing());
    }

    /**
     * Analytics is checked through Robolectric's captured log: an event counts as sent only when a
     * line tagged "Bee" matches the expected message exactly.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("Bee").stream().anyMatch(item -> item.msg.equals("Analytics. onEvent. key = " + event));
    }
}
