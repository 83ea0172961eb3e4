/*
 * Turns recognised speech into a sequence of sign entries from sy.db. Each partial result from the
 * iFlytek recognizer dialog is stored by its sn field, and all parts are joined into the text box.
 * The text is then split greedily into the longest prefixes findGesture can match, and each match
 * adds a row to items. A character with no match gets a placeholder row with id "0", which opens
 * an online lookup when tapped; matched rows offer favourite or share. onCreate creates the
 * recognizer, dialog, toast and database before any dictation starts; onDestroy releases the
 * recognizer and closes the database.
 */
package com.veldania.sycd;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateActivity extends ListActivity implements View.OnClickListener {
	static String TAG = TranslateActivity.class.getSimpleName();

	public Intent intent;

	EditText inputEditText;

	Context context = null;
	SQLiteDatabase database = null;

	/**
	 * Insertion-ordered map from sn to text, so parts join in the order first received. A repeated
	 * sn replaces its text but keeps its original place.
	 */
	private HashMap resultMap = new LinkedHashMap();
	SpeechRecognizer recognizer;
	private RecognizerDialog recognizerDialog;
	private Toast toast;

	/**
	 * Sent as engine_type each time configureRecognizer runs.
	 */
	private String engineType = "cloud";

	public AssetManager assets = null;
	public InputStream imageStream = null;

	/**
	 * Rows shown by the list, each a map with cy, dz, id and img. Every recognition result
	 * rebuilds this list from scratch.
	 */
	ArrayList items = new ArrayList();

	void handleRecognitionResult(RecognizerResult results) {

		String text = JsonResultParser.parseResult(results.getResultString());
		String sn = null;
		// 读取json结果中的 sn 字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// optString returns an empty string when sn is absent. sn stays null only if the JSON
			// fails to parse, and a LinkedHashMap accepts null as a key.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		resultMap.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		// Joins every part received so far; parts 1 "你好" and 2 "。" give "你好。".
		for (String key : (Set<String>) resultMap.keySet()) {
			resultBuffer.append((String) resultMap.get(key));
		}

		inputEditText.setText(resultBuffer.toString());
		// Moves the cursor after the last character.
		inputEditText.setSelection(inputEditText.length());

		// Each pass consumes a matched prefix or one unmatched character, so remaining always
		// gets shorter and the loop ends.
		if (inputEditText.getText().toString().length() > 0) {
			String remaining = inputEditText.getText().toString();
			// Empties items and the list before the loop refills them, so each new result replaces
			// the whole translation.
			clearResults();
			while (remaining.length() > 0) {
				String rest = findGesture(remaining);
				// This branch is taken when findGesture returned remaining itself, meaning no
				// prefix matched.
				if (remaining == rest) {
					Map item = new HashMap();
					try {
						imageStream = assets.open("img/0.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					BitmapDrawable bmpDraw = new BitmapDrawable(
							BitmapFactory.decodeStream(imageStream));
					Streams.closeQuietly(imageStream);
					imageStream = null;
					// Only the first character becomes a placeholder and is dropped, and the next
					// pass restarts at the following character. If 你 in "你好" has no match, 你 gets
					// a placeholder row and 好 is searched next.
					item.put("cy", remaining.substring(0, 1));
					item.put("dz", "没有找到！点击在线查询。");
					item.put("id", "0");
					item.put("img", bmpDraw);
					items.add(item);
					// Drops the character just recorded so the loop moves forward by one.
					remaining = remaining.substring(1, remaining.length());
				} else {
					remaining = rest;
				}
			}
			showResults();
		}
	}

	final void showToast(String msg) {
		toast.setText(msg);
		toast.show();
	}

	public String getItemField(int position, String field) {
		Map item = (Map) this.items.get(position);
		return item.get(field).toString();
	}

	/**
	 * Adds the entry for the longest leading part of str to items and returns the text after it.
	 * Each miss moves one trailing character into rest: for 你好吗 it tries 你好吗, then 你好, then 你. If
	 * 你好 matches, it adds that row and returns 吗. When no prefix matches, the last rest assigned
	 * is all of str, so the caller sees no progress. An empty str returns "" without querying.
	 */
	protected String findGesture(String str) {
		String rest = "";
		int i = 0;
		String prefix = str;
		while (prefix.length() > 0) {
			// The patterns find prefix as the head of cy before "--" or "(", or as the first,
			// middle, last or only alternative inside parentheses separated by "、". Column 0 is
			// used as id and image name, 1 as cy, 2 as dz.
			Cursor cursor = this.database.query(
					"sy",
					null,
					"cy like ? or cy like ? or cy like ?"
							+ " or cy like ? or cy like ? or cy like ?",
					new String[] { prefix + "--%", prefix + "(%",
							"%(" + prefix + ")%", "%(" + prefix + "、%",
							"%、" + prefix + "、%", "%、" + prefix + ")%" },
					null, null, null);
			// On a miss, i counts the characters moved to rest and the prefix shrinks by one; a
			// null cursor counts as a miss.
			if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null) {
					cursor.close();
				}
				i++;
				rest = str.substring(str.length() - i, str.length());
				prefix = str.substring(0, str.length() - i);
			} else {
				// Only the first matching row is used; with no orderBy, which row comes first
				// follows the database's own order.
				Map item = new HashMap();
				try {
					imageStream = assets.open("img/"
							+ cursor.getString(0) + ".gif");
				} catch (IOException e) {
					e.printStackTrace();
				}
				BitmapDrawable bmpDraw = new BitmapDrawable(
						BitmapFactory.decodeStream(imageStream));
				Streams.closeQuietly(imageStream);
				imageStream = null;
				item.put("cy", cursor.getString(1));
				item.put("dz", cursor.getString(2));
				item.put("id", cursor.getString(0));
				item.put("img", bmpDraw);
				items.add(item);
				cursor.close();
				// Returns after adding one row; the caller loops on the remainder.
				return rest;
			}
		}
		return rest;
	}

	/**
	 * Builds a new adapter over the same items list, so the view shows whatever items holds at the
	 * time of the call.
	 */
	public void showResults() {
		SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.list,
				new String[] { "cy", "dz", "img" }, new int[] {
						R.id.TextView_ciyu, R.id.TextView_dongzuo,
						R.id.imageView1 });
		adapter.setViewBinder(new TranslateImageViewBinder(this));
		setListAdapter(adapter);
	}

	/**
	 * Sets an adapter over the emptied list so the old rows disappear before new ones are added.
	 */
	public void clearResults() {
		items.clear();
		SimpleAdapter empty = new SimpleAdapter(this, items, R.layout.list,
				new String[] { "cy", "dz", "img" }, new int[] {
						R.id.TextView_ciyu, R.id.TextView_dongzuo,
						R.id.imageView1 });

		setListAdapter(empty);

	}

	/**
	 * Clears the text box and resultMap first, because handleRecognitionResult appends each part
	 * of the new dictation to resultMap.
	 */
	public void startListening() {
		inputEditText.setText(null);// 清空显示内容
		resultMap.clear();
		configureRecognizer();
		// 显示听写对话框
		recognizerDialog.setListener(recognizerListener);
		recognizerDialog.show();
		showToast("请开始说话...");
	}

	/**
	 * Sets the recognizer's parameters anew before each dictation, starting by clearing earlier
	 * ones through "params".
	 */
	public void configureRecognizer() {
		// 清空参数
		recognizer.setParameter("params", null);
		// 设置听写引擎
		recognizer.setParameter("engine_type", engineType);
		// 设置返回结果格式
		recognizer.setParameter("result_type", "json");

		// 设置语言
		recognizer.setParameter("language", "zh_cn");
		// 设置语言区域
		recognizer.setParameter("accent", "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		recognizer.setParameter("vad_eos", "1000");

		// 设置返回结果带标点
		recognizer.setParameter("asr_ptt", "1");

		// 设置音频格式及保存路径
		recognizer.setParameter("audio_format", "wav");
		recognizer.setParameter("asr_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	@Override
	public void onClick(View view) {
		// The buttons set up in onCreate use their own listener classes; this method only reports
		// a recognizer that failed to be created.
		if (null == recognizer) {
			// 识别对象创建失败
			this.showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.fanyi);

		Button finishButton = (Button) findViewById(R.id.btnFanHui);
		Button translateButton = (Button) findViewById(R.id.btnFanYi);
		Button voiceButton = (Button) findViewById(R.id.btnYuYin);

		// 初始化识别对象
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		// initListener is a field initialised when the activity object is built, so it is already
		// set here even though it is declared below.
		recognizer = SpeechRecognizer.createRecognizer(this, initListener);

		// 初始化听写Dialog
		recognizerDialog = new RecognizerDialog(this, initListener);

		// One toast is reused by showToast, so each message updates it instead of making a new
		// toast.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		context = this;
		assets = getAssets();

		File f = new File(getFilesDir(), "sy.db");
		this.database = SQLiteDatabase.openOrCreateDatabase(f, null);

		this.inputEditText = (EditText) findViewById(R.id.editText_cx);

		finishButton.setOnClickListener(new TranslateFinishClickListener(this));
		translateButton.setOnClickListener(new TranslateSearchClickListener(this));
		voiceButton.setOnClickListener(new TranslateRecognizeClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时释放连接
		if (recognizer != null) {
			// cancel stops any dictation in progress before destroy releases the recognizer.
			recognizer.cancel();
			recognizer.destroy();
		}
		AppManager.getInstance().removeActivity(this);
		// The database is closed last, after the recognizer that could still deliver results has
		// been released.
		this.database.close();
	}

	/**
	 * 初始化监听器。
	 */
	private InitListener initListener = new SpeechInitListener(this);

	/**
	 * 听写监听器。
	 */
	private RecognizerDialogListener recognizerListener = new SpeechRecognizerDialogListener(
			this);

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String keyStr = getItemField(position, "id");
		// != compares references. A placeholder's id is the literal "0", and String.toString
		// returns the same object, so placeholder rows take the else branch; matched rows, whose
		// ids come from the cursor, take the first.
		if (keyStr != "0") {
			String text = "#" + getItemField(position, "cy") + "#的手语打法："
					+ getItemField(position, "dz") + "(来自中国手语词典)";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String[] xuanze = { "收藏", "分享" };
			builder.setItems(xuanze, new TranslateFavoriteShareDialogListener(this,
					keyStr, text));
			builder.create().show();
		} else {
			// The unmatched character is URL-encoded in GB2312 and passed to the online dictionary
			// query page, which a view intent opens.
			String word = getItemField(position, "cy");
			Uri uri = null;
			try {
				uri = Uri.parse("http://www.dict.example/sy/cx.php?"
						+ "l=android_sycd" + "&s=" + URLEncoder.encode(word, "gb2312"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

         @Override
         public void onPause() {
            super.onPause();
            // Umeng analytics pause and resume reports, kept in pairs like the other activities.
            MobclickAgent.onPause(this);
         }

         @Override
         public void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
        }


}
