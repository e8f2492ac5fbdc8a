/*
 * Home-screen tests, each starting from the base's fresh launch with an empty table and sound on.
 * Tests that need stored scores save them and call launch again, so the new activity reads them.
 * Dialogs are found through ShadowDialog.getLatestDialog, and started intents through
 * getNextStartedActivity, which hands out each intent once.
 */
package com.selnevia.capiesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends AppTestBase {

    @Test
    public void launcherOpensHomeScreenWithEmptyTable() {
        assertHome();
        // An empty slot shows an empty name between the place and 0 puntos, which gives the two
        // spaces.
        assertEquals("1°  0 puntos", text(R.id.tvTop1));
        assertEquals("5°  0 puntos", text(R.id.tvTop5));
        // The stubbed ads load always reports failure, and the test expects no interstitial to be
        // kept.
        assertNull(MainActivity.mInterstitialAd);
    }

    @Test
    public void topTableShowsStoredScores() throws Exception {
        MySharedPreferences.saveName(0, "Ana", 300);
        // Slot 0 shows in tvTop1 and slot 4 in tvTop5.
        MySharedPreferences.saveName(4, "Luis", 20);
        activity = launch();
        assertEquals("1° Ana 300 puntos", text(R.id.tvTop1));
        assertEquals("5° Luis 20 puntos", text(R.id.tvTop5));
    }

    @Test
    public void settingsSwitchSoundDeleteScoresAndOpenPrivacyPolicy() throws Exception {
        MySharedPreferences.saveName(0, "Ana", 300);
        activity = launch();
        click(R.id.btSetting);
        // One settings dialog serves the three steps below, so they run in order on the same
        // instance.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Switch sound = dialog.findViewById(R.id.switch1);
        assertTrue(sound.isChecked());
        click(sound);
        // Config.sound is static, which is why the base sets it back to true before each test.
        assertFalse(Config.sound);
        assertEquals("Sonido Off", ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.btBorrarTop));
        assertEquals("1°  0 puntos", text(R.id.tvTop1));
        assertEquals("Se han eliminados todos los puntajes guardados !", ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.tvPrivacy));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.sample-studio.example/privacy-policy-app/", browser.getDataString());
    }

    @Test
    public void instructionsShowPageKeepItsAnchorsAndOpenOtherLinksOutside() throws Exception {
        click(R.id.btInstr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.wvInstr);
        ShadowWebView shadowPage = shadowOf(page);
        String url = "file:///android_asset/intructions.html";
        assertEquals(url, shadowPage.getLastLoadedUrl());
        // open throws if the asset is missing, so this proves that the page the WebView was told
        // to load exists.
        activity.getAssets().open("intructions.html").close();

        // false lets the WebView load the anchor itself, so no activity starts.
        assertFalse(shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, url + "#top"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // true means the client handled the link by starting an activity with the link's address
        // as its data.
        assertTrue(shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/"));
        assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

        click(dialog.findViewById(R.id.btInstrExit));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnHomeAsksToLeaveAndNoStays() {
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msgeSalir),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertHome();
    }

    @Test
    public void shareButtonSendsTheLinkThroughAChooser() {
        click(R.id.btShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunch() throws Exception {
        // startApp's launch was the first, so these two launches make the second and third; the
        // base cleared AppRate's singleton, so the count starts fresh in this test.
        activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_dialog_message_es),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The rate dialog is a platform AlertDialog, not the androidx one the leave prompt uses;
        // its neutral button closes it.
        click(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());
    }
}
