/*
 * Robolectric tests for the main menu. The first launch copies the dictionary and says so, a
 * second launch keeps the copy, and each button starts its own screen. The exit test checks
 * AppManager's private list of screens and the confirm dialog on back. It also checks that
 * confirming finishes every listed screen and calls System.exit with 0.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchCopiesTheDictionaryOnceAndEachButtonStartsItsScreen() {
        MainActivity main = Screens.launch();
        assertEquals("释放数据库。。。", ShadowToast.getTextOfLatestToast());
        File db = new File(main.getFilesDir(), "sy.db");
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
        // This edit marks the copy, so a later launch that copied again would lose it.
        copy.execSQL("update sy set dz=? where id=?", new Object[] { "kept", 1 });
        copy.close();

        // Cleared so that a null toast after the second launch proves no copy message was shown.
        ShadowToast.reset();
        main = Screens.launch();
        assertNull(ShadowToast.getTextOfLatestToast());
        SQLiteDatabase kept = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
        assertEquals("kept", Screens.column(kept, "dz", 1));
        kept.close();

        // Parallel arrays: button i must start screen i, and each intent is read right after its
        // click.
        int[] buttons = { R.id.button_ll, R.id.button_cx, R.id.button_fy, R.id.button_sc,
                R.id.button_gy, R.id.button_jz };
        Class<?>[] screens = { CategoryActivity.class, SearchActivity.class,
                TranslateActivity.class, FavoritesActivity.class, AboutActivity.class,
                CorrectionActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksFirstAndExitFinishesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.button_gy).performClick();
        AboutActivity about = Screens.started(main, AboutActivity.class);
        main.findViewById(R.id.button_cx).performClick();
        // Built by hand rather than through Screens.started, so the test can drive the screen to
        // destroy.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(
                SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        search.get().findViewById(R.id.btnFanHui).performClick();
        search.pause().stop().destroy();
        // Reads the private field by name, so renaming it in AppManager breaks this test.
        Field field = AppManager.class.getDeclaredField("activities");
        field.setAccessible(true);
        List<?> registered = (List<?>) field.get(AppManager.getInstance());
        // Search was destroyed and has left the list; about was never destroyed and remains.
        assertFalse(registered.contains(search.get()));
        assertTrue(registered.contains(about));

        // True means the key was handled by asking first, not by finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗？", shadowOf(dialog).getTitle());
        Screens.clickButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        // Allows every check but exit, which it turns into an exception carrying the status, so
        // System.exit cannot end the JVM that runs the tests.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so the other checks pass, including restoring the previous manager in
            // finally.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Screens.clickButton(AlertDialog.BUTTON_POSITIVE);
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored whatever happens, so later tests run under the manager they started with.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertTrue(about.isFinishing());
    }
}
