/*
 * Robolectric tests for browsing by category and for the favourites list. The favorites helper
 * launches the app, which leaves the dictionary as sy.db in the files directory. It then marks
 * rows straight in that copy and only afterwards taps the menu button, so the new screen reads
 * them. Each test works the item dialogs through Screens and checks sq in the screen's own
 * database.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryFavoritesTest {

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.TextView_fenlei)).getText().toString();
    }

    /** Launches the app with the given entries favourited at the given times. */
    private static FavoritesActivity favorites(Object... idsAndTimes) {
        MainActivity main = Screens.launch();
        // Flags 0 opens the copy for reading and writing, since OPEN_READWRITE is 0.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                new File(main.getFilesDir(), "sy.db").getPath(), null, 0);
        // Arguments come in id, time pairs: favorites(3, t1, 2, t2) updates id 3 when i is 0 and
        // id 2 when i is 2, and an odd count throws at idsAndTimes[i + 1]. The time comes first in
        // the array because it binds to the first placeholder.
        for (int i = 0; i < idsAndTimes.length; i += 2) {
            db.execSQL("update sy set sq=1, time=? where id=?",
                    new Object[] { idsAndTimes[i + 1], idsAndTimes[i] });
        }
        db.close();
        main.findViewById(R.id.button_sc).performClick();
        return Screens.started(main, FavoritesActivity.class);
    }

    @Test
    public void browsingACategoryListsItsEntriesToFavouriteAndShare() {
        CategoryActivity categories = Screens.open(R.id.button_ll, CategoryActivity.class);
        assertEquals(3, categories.getListAdapter().getCount());
        // Category rows carry a leading space and full-width brackets, while the entries title
        // uses plain ones, so each format is matched exactly.
        String[] rows = { " 称谓 （2）", " 动作 （2）", " 时间 （1）" };
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((Map) categories.getListAdapter().getItem(i)).get("title"));
        }

        // Position and id 1 choose the second category; the view is passed as null.
        categories.getListView().performItemClick(null, 1, 1);
        CategoryActivity2 entries = Screens.started(categories, CategoryActivity2.class);
        assertEquals("动作 (2)", title(entries));
        assertEquals("学习(学、习)", entries.getItemField(0, "cy"));
        assertEquals("手语--手势语", entries.getItemField(1, "cy"));

        // Row 1 is id 4. Item 0 of its dialog favourites it, and item 1 of row 0's dialog shares
        // the entry.
        entries.getListView().performItemClick(null, 1, 1);
        Screens.clickItem(0);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.column(entries.database, "sq", 4));
        entries.getListView().performItemClick(null, 0, 0);
        Screens.clickItem(1);
        assertEquals("#学习(学、习)#的手语打法：一手五指撮合，指尖朝向额头，点动两下。(来自中国手语词典)",
                Screens.sharedText(entries));
        entries.findViewById(R.id.btnFanHui).performClick();
        assertTrue(entries.isFinishing());
    }

    @Test
    public void favouritesShowNewestFirstAndDeleteOnlyWhenAsked() {
        FavoritesActivity favorites = favorites(3, "2026-01-02 10:00:00",
                2, "2026-03-01 09:00:00", 1441, "2026-02-01 08:00:00");
        assertEquals("收藏 (3)", title(favorites));
        // Rows come newest first: id 2 has the latest time and is listed first, then 1441, then 3.
        assertEquals("学习(学、习)", favorites.getItemField(0, "cy"));
        assertEquals("迟到(晚、迟)", favorites.getItemField(1, "cy"));
        assertEquals("我--自己", favorites.getItemField(2, "cy"));

        // Item 1 of a favourite's dialog is not deletion, so the row and the screen both remain.
        favorites.getListView().performItemClick(null, 1, 1);
        Screens.clickItem(1);
        assertEquals("1", Screens.column(favorites.database, "sq", 1441));
        assertFalse(favorites.isFinishing());

        favorites.getListView().performItemClick(null, 1, 1);
        Screens.clickItem(0);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.column(favorites.database, "sq", 1441));
        // Deleting finishes this screen and starts a fresh one, which counts two.
        assertTrue(favorites.isFinishing());
        assertEquals("收藏 (2)", title(Screens.started(favorites, FavoritesActivity.class)));
    }

    @Test
    public void clearingAllAsksFirstThenEmptiesTheFavourites() {
        FavoritesActivity favorites = favorites(1, "2026-01-02 10:00:00");
        favorites.findViewById(R.id.btnQingKong).performClick();
        assertEquals("确定要清空收藏吗？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        Screens.clickButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", Screens.column(favorites.database, "sq", 1));

        favorites.findViewById(R.id.btnQingKong).performClick();
        Screens.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("清空成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.column(favorites.database, "sq", 1));
        // Clearing leaves the other columns alone: the dz text of row 1441 is still in place.
        assertEquals("（一）同“按时”手势（二）。（二）一手握拳，伸出小指向下摇动几下。",
                Screens.column(favorites.database, "dz", 1441));
        // With nothing favourited, the title shows no count at all.
        assertEquals("收藏", title(Screens.started(favorites, FavoritesActivity.class)));
    }
}
