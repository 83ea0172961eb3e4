/*
 * Shows the about screen with two buttons: one offers a plain-text recommendation through a share
 * chooser, and the other sends this app's installed package file through ACTION_SEND. onCreate
 * registers the activity with AppManager and routes both buttons to onClick. onDestroy removes it
 * again, and onResume and onPause forward to MobclickAgent.
 */
package com.veldania.sycd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AboutActivity extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);//退出程序添加的代码
		setContentView(R.layout.about);
		
		//图标
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		
		//图片
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(this);
	}

	/**
	 * Shared by both branches of onClick; each click replaces it with a new intent before starting
	 * it.
	 */
	Intent it;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			it = new Intent(Intent.ACTION_SEND);
			it.setType("text/plain");
			it.putExtra(Intent.EXTRA_SUBJECT, "分享到");
			it.putExtra(Intent.EXTRA_TEXT,
					"中国手语词典安卓版，随时随地学习手语，推荐给大家。下载地址：http://www.dictionary-app.example/app/sycd");
			// The chooser asks the user to pick a target app on every share instead of using a
			// default handler.
			startActivity(Intent.createChooser(it, "将手语词典分享到"));
			break;
		case R.id.button2:
			// If the lookup throws or ai.sourceDir cannot be read, sourceDir stays empty and the
			// intent is still sent.
			String sourceDir = "";
			PackageManager packageManager = getApplicationContext()
					.getPackageManager();
			try {
				// Looks up the package named com.veldania.sycd; its sourceDir is the path of that
				// package's installed file.
				PackageInfo packageInfo = packageManager.getPackageInfo(
						"com.veldania.sycd", PackageManager.GET_META_DATA);
				if (packageInfo != null) {
					ApplicationInfo ai = packageInfo.applicationInfo;
					if (ai != null) {
						try {
							sourceDir = ai.sourceDir;
						} catch (OutOfMemoryError ex) {
							// keep the empty path
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// keep the empty path
			}
			File file = new File(sourceDir);
			it = new Intent(Intent.ACTION_SEND);
			// This intent is started without a chooser and under the audio/amr type, so only apps
			// that accept that type can receive the file.
			it.setType("audio/amr");
			it.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(file));
			startActivity(it);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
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
