/*
 * Robolectric tests that open the donation and about screens from the main menu through
 * Screens.open and then tap their buttons. The donation test follows the image through three taps.
 * The about test reads the shared recommendation and the send intent that carries the installed
 * package file.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutCorrectionTest {

    @Test
    public void donationTapsSwitchThePaymentCode() {
        CorrectionActivity correction = Screens.open(R.id.button_jz, CorrectionActivity.class);
        ImageView code = (ImageView) correction.findViewById(R.id.imageView1);
        assertEquals(R.drawable.wxzf, shadowOf(code.getDrawable()).getCreatedFromResId());
        // The expected image after each tap in turn. Starting on wxzf, the image alternates, so
        // taps one and three show zfbzf and tap two shows wxzf.
        int[] shown = { R.drawable.zfbzf, R.drawable.wxzf, R.drawable.zfbzf };
        for (int drawable : shown) {
            correction.findViewById(R.id.button1).performClick();
            assertEquals(drawable, shadowOf(code.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aboutSharesTheRecommendationAndSendsThePackageFile() {
        AboutActivity about = Screens.open(R.id.button_gy, AboutActivity.class);
        about.findViewById(R.id.button1).performClick();
        assertTrue(Screens.sharedText(about).startsWith("中国手语词典安卓版，随时随地学习手语"));

        about.findViewById(R.id.button2).performClick();
        Intent send = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/amr", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", file.getScheme());
        assertTrue(new java.io.File(file.getPath()).isFile());
        // The stream names sourceDir itself, the installed package, and not a copy in app storage.
        assertEquals(about.getApplicationInfo().sourceDir, file.getPath());
    }
}
