/*
 * Drives ActivityBuy under Robolectric through its item carousel, balance display, purchase button
 * and rating dialog. Each test builds a fresh activity after resetting the static rating flag and
 * Tapjoy's static balance, then acts only through view clicks. Tapjoy posts its answers to the
 * main looper, so every click is followed by idling that looper. That way callbacks have run
 * before the assertions read toasts, dialogs, logs or text.
 */
package com.welrono;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityBuyTest {
    private ActivityBuy activity;

    /**
     * Data.Rating and Tapjoy's balance are static and outlive a test, so both are reset before the
     * activity is built, and the shown balance starts at 0.
     */
    @Before
    public void setUp() throws Exception {
        Data.Rating = "false";
        setBalance(0);
        activity = start();
    }

    private static ActivityBuy start() {
        // setup() takes the activity through create, start and resume; idling afterwards lets
        // anything posted while starting, such as Tapjoy answers, reach the activity.
        ActivityBuy activity = Robolectric.buildActivity(ActivityBuy.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setBalance(int balance) throws Exception {
        // Tapjoy offers no way to raise the balance, so its private static field is written by
        // reflection; the receiver is null because the field is static.
        Field field = Tapjoy.class.getDeclaredField("balance");
        field.setAccessible(true);
        field.setInt(null, balance);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void assertItem(int index, int price) {
        // The item is checked by the resource id its drawable was created from, matched against
        // Data.skinArray at the same index, plus the price in the button label.
        ImageView img = activity.findViewById(R.id.imageView2);
        assertEquals(Data.skinArray[index], shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals("GET SKIN (" + price + ")", text(R.id.button2));
    }

    private AlertDialog getWithName() {
        ((TextView) activity.findViewById(R.id.txtName)).setText("player");
        click(R.id.button2);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsBalanceAndLastItem() {
        assertEquals("0", text(R.id.tvVBucks));
        // The carousel opens on index 21, which is where going left from index 0 wraps to.
        assertItem(21, 2000);
    }

    @Test
    public void arrowsWrapAndPriceEachTier() {
        // From 21 one step right wraps to 0, and two steps left from 1 pass 0 and wrap to 21;
        // prices seen are 2000 for indexes 0 and 21, 1200 for 1 and 1500 for 20.
        click(R.id.btnRight);
        assertItem(0, 2000);
        click(R.id.btnRight);
        assertItem(1, 1200);
        click(R.id.btnLeft);
        click(R.id.btnLeft);
        assertItem(21, 2000);
        click(R.id.btnLeft);
        assertItem(20, 1500);
    }

    @Test
    public void fullPageAdOnFifthChange() {
        // Four changes log nothing under the StartAppAd tag; the fifth logs showAd with the
        // FULLPAGE mode stored by StartAppAd.loadAd.
        for (int i = 0; i < 4; i++) click(R.id.btnRight);
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        click(R.id.btnRight);
        assertEquals("showAd FULLPAGE", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }

    @Test
    public void getNeedsName() {
        click(R.id.button2);
        assertEquals("Insert Fortnite Name", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void getWithoutBalancePromptsAndRefuses() {
        // At balance 0 the rating dialog still shows and the 2000 spend is refused, so the display
        // stays at 0.
        assertTrue(getWithName().isShowing());
        assertEquals("You Must Have At Least 2000 V-Bucks", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.tvVBucks));
    }

    @Test
    public void getWithBalanceSpendsPrice() throws Exception {
        // 2500 minus the 2000 price of item 21 leaves 500 on display once the spend answer is
        // idled through.
        setBalance(2500);
        getWithName();
        assertEquals("Purchase Success!", ShadowToast.getTextOfLatestToast());
        assertEquals("500", text(R.id.tvVBucks));
    }

    @Test
    public void rateYesSavesAndOpensStore() throws Exception {
        getWithName().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("true", Data.Rating);
        assertEquals("true", new String(Files.readAllBytes(activity.getFileStreamPath(ActivityBuy.TEXTFILE).toPath())));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.welrono", intent.getDataString());

        // Only the static flag is reset; the saved file stays, so the new activity is expected to
        // read it and keep the dialog hidden.
        Data.Rating = "false";
        activity = start();
        assertFalse(getWithName().isShowing());
    }

    @Test
    public void rateNoClosesAndSavesNothing() {
        AlertDialog dialog = getWithName();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("false", Data.Rating);
        // The negative button must leave neither the static flag nor the file behind.
        assertFalse(activity.getFileStreamPath(ActivityBuy.TEXTFILE).exists());
    }
}
