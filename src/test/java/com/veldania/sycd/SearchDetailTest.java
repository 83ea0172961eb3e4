/*
 * Robolectric tests for the search screen and the detail screen it opens. Setting the box's text
 * runs the search at once, so the list can be read on the next line. A tap on a row starts
 * DetailActivity with the entry's id, and the detail screen then favourites, shares and closes.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {

    private static String title(ListAdapter adapter, int position) {
        return (String) ((Map) adapter.getItem(position)).get("title");
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void typingListsTheWordsThatContainItAndATapOpensTheEntry() {
        SearchActivity search = Screens.open(R.id.button_cx, SearchActivity.class);
        search.editText.setText("--");
        ListAdapter rows = search.getListAdapter();
        // Two entries contain the double dash, and the second row is id 4, as the extra below
        // shows.
        assertEquals(2, rows.getCount());
        assertEquals("我--自己", title(rows, 0));
        assertEquals("手语--手势语", title(rows, 1));

        search.getListView().performItemClick(null, 1, 1);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(4, detail.getIntExtra("id", -1));
    }

    @Test
    public void noMatchOffersTheOnlineLookupAndAnEmptyBoxEmptiesTheList() {
        SearchActivity search = Screens.open(R.id.button_cx, SearchActivity.class);
        search.editText.setText("他");
        assertEquals(1, search.getListAdapter().getCount());
        assertEquals("查询不到，在线查询 >>", title(search.getListAdapter(), 0));
        search.getListView().performItemClick(null, 0, 0);
        Intent view = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the address, the encoded search term, is checked.
        assertTrue(view.getDataString().endsWith("&s=%CB%FB"));

        search.editText.setText("");
        // An empty box gives no rows, not the whole dictionary.
        assertEquals(0, search.getListAdapter().getCount());
    }

    @Test
    public void detailShowsTheEntryAndFavouritesAndSharesIt() {
        SearchActivity search = Screens.open(R.id.button_cx, SearchActivity.class);
        search.editText.setText("迟到");
        search.getListView().performItemClick(null, 0, 0);
        DetailActivity detail = Screens.started(search, DetailActivity.class);
        assertEquals("迟到(晚、迟)", text(detail, R.id.TextView_ciyu));
        assertEquals("一手握拳，伸出小指向下摇动几下。", text(detail, R.id.TextView_dongzuo));
        assertEquals("分类：时间", text(detail, R.id.TextView_fenlei2));
        ImageView sign = (ImageView) detail.findViewById(R.id.imageView1);
        // The sign image must have decoded into a real bitmap.
        assertNotNull(((BitmapDrawable) sign.getDrawable()).getBitmap());

        detail.findViewById(R.id.button1).performClick();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.column(detail.database, "sq", 1441));
        // Favouriting stamps the time as a four-digit year followed by two-digit fields, the same
        // shape the favourites test writes by hand.
        assertTrue(Screens.column(detail.database, "time", 1441)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A fresh launch keeps the existing sy.db, so the favourite written just now shows up
        // there.
        FavoritesActivity favorites = Screens.open(R.id.button_sc, FavoritesActivity.class);
        assertEquals("迟到(晚、迟)", favorites.getItemField(0, "cy"));

        detail.findViewById(R.id.button2).performClick();
        assertEquals("#迟到(晚、迟)#的手语打法：一手握拳，伸出小指向下摇动几下。(来自中国手语词典)",
                Screens.sharedText(detail));
        // Back finishes only the detail screen.
        detail.findViewById(R.id.btnFanHui).performClick();
        assertTrue(detail.isFinishing());
    }
}
