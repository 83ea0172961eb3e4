package com.veldania.sycd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends Activity implements
		View.OnClickListener {
	
	Context context = null;

	/**
	 * Copies the bundled raw resource into files/sy.db on first run. Returns true if the file
	 * already exists or the copy finished, and false otherwise. Other activities open
	 * files/sy.db directly, so it must exist before they start.
	 */
	public boolean prepareDatabase() {
		boolean success = false;

		try {

			// Does the database file exist?
			File destination = new File(getFilesDir(), "sy.db");

			// An existing file is never overwritten, so a changed raw resource does not replace an
			// installed database.
			if (!destination.exists()) {
				// No? Let's create it from the bundled data file

				Toast.makeText(getApplicationContext(), "释放数据库。。。", Toast.LENGTH_SHORT)
						.show();
				InputStream is = getResources().openRawResource(R.raw.sy);// 读资源文件

				// Writes to the app's files directory, the getFilesDir() checked above, under a
				// temporary name that becomes sy.db only once the copy is complete.
				FileOutputStream fo = openFileOutput("sy.db.part", MODE_WORLD_READABLE);

				int read = 0;
				byte[] buffer = new byte[128 * 1024];

				// read returns -1 at end of stream; the loop also stops on 0.
				while ((read = is.read(buffer)) > 0) {
					fo.write(buffer, 0, read);
				}

				fo.close();
				is.close();
				getFileStreamPath("sy.db.part").renameTo(destination);
			}
			success = destination.exists();
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		// On failure no listeners are set and context stays null, so the buttons do nothing.
		if (prepareDatabase()) {
			context = this;
			AppManager.getInstance().addActivity(this);//退出程序添加的代码
			Button button1 = (Button) findViewById(R.id.button_ll);
			button1.setOnClickListener(this);
			Button button2 = (Button) findViewById(R.id.button_cx);
			button2.setOnClickListener(this);
			Button button3 = (Button) findViewById(R.id.button_fy);
			button3.setOnClickListener(this);
			Button button4 = (Button) findViewById(R.id.button_sc);
			button4.setOnClickListener(this);
			Button button5 = (Button) findViewById(R.id.button_gy);
			button5.setOnClickListener(this);
			Button button6 = (Button) findViewById(R.id.button_jz);
			button6.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_ll:
			// context is non-null here because listeners are registered only after it is set.
			startActivity(new Intent(context, CategoryActivity.class));
			break;
		case R.id.button_cx:
			startActivity(new Intent(context, SearchActivity.class));
			break;
		case R.id.button_fy:
			startActivity(new Intent(context, TranslateActivity.class));
			break;
		case R.id.button_sc:
			startActivity(new Intent(context, FavoritesActivity.class));
			break;
		case R.id.button_gy:
			startActivity(new Intent(context, AboutActivity.class));
			break;
		case R.id.button_jz:
			startActivity(new Intent(context, CorrectionActivity.class));
			break;
		}
	}

	/******* 退出程序的代码 ************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key opens the dialog; repeats are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return false;
	}

	/**
	 * Back asks for confirmation through a dialog instead of finishing directly.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle("确认退出吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("退出", new ClearDialogPositiveListener(this))
				.setNegativeButton("返回", new ClearDialogNoopListener(this))
				.show();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
