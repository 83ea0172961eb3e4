/*
 * Searches table sy in files/sy.db for entries whose cy column contains the typed text, and falls
 * back to an online lookup. onCreate opens the database and attaches mTextWatcher to the search
 * field. search rebuilds items, where each entry is a map holding a title and an id. A tap opens
 * DetailActivity for a positive id, or a browser for the placeholder row.
 */
package com.veldania.sycd;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends ListActivity {
	Context context = null;
	SQLiteDatabase db = null;
	ArrayList items = new ArrayList();
	EditText editText;

	/**
	 * A row's id is a String from the cursor, or the Integer 0 for the placeholder, and toString
	 * handles both.
	 */
	public String getIdAt(int position) {
		return ((Map) items.get(position)).get("id").toString();
	}

	public void search(String word) {
		// Clearing and installing a fresh adapter first means an empty word leaves an empty list
		// and skips the query.
		items.clear();
		setListAdapter(new SimpleAdapter(this, items, R.layout.list_item2,
				new String[] { "title" }, new int[] { R.id.titleTextView }));

		if (word.length() > 0) {
			// The argument is wrapped in % wildcards, so typing 手 matches any cy containing it; a
			// % or _ typed by the user also acts as a wildcard.
			Cursor rs = db.query("sy", null, "cy like ?",
					new String[] { "%" + word + "%" }, null, null, null);
			if (rs != null && rs.moveToFirst()) {
				for (int i = 0; i < rs.getCount(); i++) {
					Map map = new HashMap();
					map.put("title", rs.getString(1));
					map.put("id", rs.getString(0));
					items.add(map);
					rs.moveToNext();
				}
			} else {
				Map map = new HashMap();
				// A single row with id 0 sends the click to the online branch of onListItemClick.
				map.put("title", "查询不到，在线查询 >>");
				map.put("id", 0);
				items.add(map);

			}
			if (rs != null) {
				rs.close();
			}
			setListAdapter(new SimpleAdapter(this, items, R.layout.list_item2,
					new String[] { "title" }, new int[] { R.id.titleTextView }));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);//退出程序添加的代码
		setContentView(R.layout.chazhao);

		context = this;
		db = SQLiteDatabase.openOrCreateDatabase(new File(
				getFilesDir(), "sy.db"), null);
		editText = (EditText) findViewById(R.id.editText_cx);
		editText.addTextChangedListener(mTextWatcher);

		Button button = (Button) findViewById(R.id.btnFanHui);
		button.setOnClickListener(new SearchFinishClickListener(this));
	}

	/**
	 * This is built during construction, so it exists before onCreate attaches it.
	 */
	private TextWatcher mTextWatcher = new SearchTextWatcher(this);

	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (Integer.parseInt(getIdAt(position)) > 0) {
			Intent intent = new Intent(context,
					DetailActivity.class);
			Bundle extras = new Bundle();
			extras.putInt("id",
					Integer.parseInt(getIdAt(position)));
			intent.putExtras(extras);
			startActivity(intent);
		} else {
			Uri uri = null;
			try {
				// The field's current text is encoded as GB2312 bytes in %XX escapes before it is
				// appended as the s parameter.
				uri = Uri
						.parse("http://www.dictionary-app.example/sy/cx.php?l=android_sycd&s=" + java.net.URLEncoder
								.encode(editText.getText()
										.toString(), "gb2312"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
		db.close();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
