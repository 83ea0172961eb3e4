/*
 * Helpers shared by the Robolectric tests. launch builds MainActivity, open taps one of its
 * buttons, and started builds whatever that tap asked for. The rest drive the latest dialog, read
 * one column of the sy table and unwrap a share chooser.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts screens the way the app does: from MainActivity's buttons and the started intents. */
class Screens {

    static MainActivity launch() {
        // setup takes the activity through create, start and resume to visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Creates the activity that the given one started last, after checking its class. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once, in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the app and taps one of the main menu's buttons. */
    static <T extends Activity> T open(int buttonId, Class<T> type) {
        MainActivity main = launch();
        main.findViewById(buttonId).performClick();
        return started(main, type);
    }

    static void clickItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String column(SQLiteDatabase database, String column, int id) {
        // The column name goes into the SQL text and only the id is bound. stringForQuery throws
        // when no row has that id.
        return DatabaseUtils.stringForQuery(database, "select " + column + " from sy where id=?",
                new String[] { String.valueOf(id) });
    }

    /** The text that a chooser started by the activity would share. */
    static String sharedText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
