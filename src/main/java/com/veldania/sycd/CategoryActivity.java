/*
 * Lists dictionary categories from files/sy.db and opens CategoryActivity2 for the one tapped.
 * onCreate runs a grouped query on table sy and builds one title map per row into items. At the
 * same index it keeps that row's category value in categories, so a list position maps straight to
 * its category. The database stays open from onCreate until onDestroy closes it.
 */
package com.veldania.sycd;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryActivity extends ListActivity {
	Context context = null;
	SQLiteDatabase db = null;
	Button button = null;
	TextView titleView = null;
	ArrayList items = new ArrayList();
	public String ids[];
	public String categories[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);//退出程序添加的代码
		setContentView(R.layout.main);
		
		button = (Button) findViewById(R.id.btnFanHui);
		titleView = (TextView) findViewById(R.id.TextView_fenlei);
		titleView.setText("目录");
		context = this;
		// openOrCreateDatabase makes an empty file if sy.db is absent, so this relies on
		// MainActivity.prepareDatabase having copied it first.
		db = SQLiteDatabase.openOrCreateDatabase(
				new File(getFilesDir(), "sy.db"), null);
		// Groups by fl and orders the groups by their smallest id, so categories appear in order
		// of their first entry; with min(), SQLite takes the bare * columns from the row holding
		// that minimum.
		Cursor rs = db.query("sy", new String[] { "*", "min(id)",
				"COUNT(id)" },
				"id>0", null, "fl", null, "min(id)");
		if (rs != null && rs.moveToFirst()) {
			ids = new String[rs.getCount()];
			categories = new String[rs.getCount()];
			for (int i = 0; i < rs.getCount(); i++) {
				Map map = new HashMap();
				// Columns 3 and 7 are read by position across the expanded * plus the two
				// aggregates, so changing the table's columns shifts both.
				map.put("title", " " + rs.getString(3) + " （"
						+ rs.getString(7) + "）");
				items.add(map);
				ids[i] = rs.getString(0);
				categories[i] = rs.getString(3);
				rs.moveToNext();
			}
		}
		if (rs != null) {
			rs.close();
		}
		setListAdapter(new SimpleAdapter(this, items, R.layout.list_item2,
				new String[] { "title" }, new int[] { R.id.titleTextView }));
		button.setOnClickListener(new CategoryFinishClickListener(this));
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(context, CategoryActivity2.class);
		Bundle extras = new Bundle();
		// The position indexes categories directly because items and categories were filled in the
		// same loop order.
		extras.putString("fl", categories[position]);
		intent.putExtras(extras);
		startActivity(intent);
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
