package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.ui.activity.InviteTestHost.login;
import static com.valtavo.bee.ui.activity.InviteTestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtavo.bee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityInviteCodeBinding;
import stubs.server.BackendServer;

/** Job 15: the invite screen shows the account's own code, its counts and a QR of the share URL. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = InviteTestHost.startServer();
        InviteTestHost.fetchSettings();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheServersCodeCountsAndAQrOfTheShareUrlAndCopiesTheCode() throws Exception {
        BackendServer.Account account = login(server, "invite-device");
        account.totalMember = 3;
        account.totalDayCount = 21;
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ActivityInviteCodeBinding binding = activity.getViewBinding();
        waitUntil(() -> binding.inviteCodeText.getText().length() > 0 && binding.qrCode.getDrawable() != null);

        assertEquals(account.inviteCode, binding.inviteCodeText.getText().toString());
        assertEquals(activity.getString(R.string.invitation_desc_holder, "3", "21"), binding.descriptionText.getText().toString());
        Bitmap qr = ((BitmapDrawable) binding.qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(server.url() + "/share", new QRCodeReader().decode(image).getText());

        binding.copyLink.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(account.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
