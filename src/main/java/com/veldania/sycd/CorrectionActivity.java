/*
 * Shows one payment image and a button. onCreate gives the button a PayToggleClickListener that
 * holds this activity and the image view, and the listener sets the image from toggleCount. The
 * activity joins AppManager's list on create and reports each resume and pause to MobclickAgent.
 */
package com.veldania.sycd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * Donation screen. The image starts on wxzf, and each tap of the button switches the shown
 * payment code through PayToggleClickListener.
 */
public class CorrectionActivity extends Activity {

	/**
	 * Taps so far; PayToggleClickListener reads it to choose the image and then raises it.
	 */
	int toggleCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);//退出程序添加的代码
		setContentView(R.layout.correction);

		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new PayToggleClickListener(this, imageView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity in onCreate, so the list holds only screens not yet destroyed.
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
