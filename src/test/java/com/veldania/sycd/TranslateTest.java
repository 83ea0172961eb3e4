/*
 * Robolectric tests for the translate screen, which cuts a sentence into dictionary words and
 * lists one row per word. Its dictation is driven through the stub RecognizerDialog's answer
 * method. The last test calls JsonResultParser.parseResult directly with the service's JSON shape:
 * sn numbers the piece, ws holds the words and each cw holds their candidates.
 */
package com.veldania.sycd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import java.util.Map;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /**
     * Joins every row's cy field with a trailing bar, so three rows read as a|b|c|.
     */
    private static String words(TranslateActivity translate) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < translate.getListAdapter().getCount(); i++) {
            words.append(translate.getItemField(i, "cy")).append('|');
        }
        return words.toString();
    }

    @Test
    public void typedTextIsCutLongestFirstIntoDictionaryWords() {
        TranslateActivity translate = Screens.open(R.id.button_fy, TranslateActivity.class);
        translate.inputEditText.setText("你学习他");
        translate.findViewById(R.id.btnFanYi).performClick();
        // 学习 comes out as one row rather than two, which is the longest-first cut. 他 has no entry
        // but still gets a row.
        assertEquals("你(您)|学习(学、习)|他|", words(translate));
        assertEquals("没有找到！点击在线查询。", translate.getItemField(2, "dz"));
        Map notFound = (Map) translate.items.get(2);
        // The not-found row still carries a decoded image.
        assertNotNull(((BitmapDrawable) notFound.get("img")).getBitmap());

        // Tapping the not-found row opens the same online lookup as a search with no match.
        translate.getListView().performItemClick(null, 2, 2);
        Intent lookup = shadowOf(translate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, lookup.getAction());
        assertTrue(lookup.getDataString().endsWith("&s=%CB%FB"));

        translate.getListView().performItemClick(null, 0, 0);
        Screens.clickItem(0);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.column(translate.database, "sq", 1));
        translate.getListView().performItemClick(null, 0, 0);
        Screens.clickItem(1);
        assertEquals("#你(您)#的手语打法：一手食指指向对方。(来自中国手语词典)", Screens.sharedText(translate));

        // An empty box leaves the last translation listed.
        translate.inputEditText.setText("");
        translate.findViewById(R.id.btnFanYi).performClick();
        assertEquals("你(您)|学习(学、习)|他|", words(translate));
    }

    @Test
    public void dictationFillsTheBoxInSnOrderAndLooksItUp() {
        TranslateActivity translate = Screens.open(R.id.button_fy, TranslateActivity.class);
        translate.findViewById(R.id.btnYuYin).performClick();
        assertEquals("请开始说话...", ShadowToast.getTextOfLatestToast());
        RecognizerDialog dialog = (RecognizerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A null error makes each call a result, and the two pieces are appended in the order
        // given.
        dialog.answer("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"我\"}]}]}", null);
        dialog.answer("{\"sn\":2,\"ws\":[{\"cw\":[{\"w\":\"学习\"}]},{\"cw\":[{\"w\":\"他\"}]}]}", null);
        assertEquals("我学习他", translate.inputEditText.getText().toString());
        assertEquals("我--自己|学习(学、习)|他|", words(translate));

        // An error closes the dialog and shows its description with the code.
        dialog.answer(null, new SpeechError(10118, "您好像没有说话哦"));
        assertEquals("您好像没有说话哦 (错误码：10118)", ShadowToast.getTextOfLatestToast());

        // Clearing the field sends the next tap down the failed-creation path.
        translate.recognizer = null;
        translate.findViewById(R.id.btnYuYin).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("创建对象失败，"));
    }

    @Test
    public void parserJoinsTheFirstCandidateOfEachWord() {
        // Only the first candidate of each word counts; the second one is dropped.
        assertEquals("你学习", JsonResultParser.parseResult(
                "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"你\"},{\"w\":\"拟\"}]},{\"cw\":[{\"w\":\"学习\"}]}]}"));
        // A missing sn is accepted, and an empty candidate list adds nothing.
        assertEquals("你", JsonResultParser.parseResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"你\"}]},{\"cw\":[]}]}"));
    }
}
