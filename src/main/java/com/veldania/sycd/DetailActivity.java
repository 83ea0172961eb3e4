/*
 * Shows one dictionary entry in full and lets the user favourite it, share it or go back. onCreate
 * reads the int extra "id", queries that row of sy, fills the text views and loads img/<id>.gif
 * from assets. It also stores the word and gesture text in fields for sharing. The activity itself
 * handles all three buttons in onClick, which depends on onCreate having set database, favoriteId,
 * word and explanation. The database stays open until onDestroy.
 */
package com.veldania.sycd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailActivity extends Activity implements View.OnClickListener {

  Intent intent;

  Bundle extras;

  SQLiteDatabase database = null;

  public AssetManager assets = null;
  public InputStream imageStream = null;

  /**
   * Replaced in onCreate by the id extra; the initial value is only seen before onCreate runs.
   */
  int favoriteId = 31;
  /**
   * Word (column 1) and gesture text (column 2) of the loaded row. Both stay null when no row
   * matches, and the share text then contains "null".
   */
  String word = null;
  String explanation = null;

  @Override
  public void onClick(View v) {
     switch (v.getId()) {
     case R.id.button1://点击收藏
        // Marks the row as a favourite with sq=1 and a yyyy-MM-dd HH:mm:ss timestamp. This
        // fixed-width text sorts in time order, which is what FavoritesActivity's time desc
        // ordering relies on.
        ContentValues values = new ContentValues();
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        values.put("sq", 1);
        values.put("time", format.format(date));
        // Favouriting again rewrites the timestamp, which moves the entry to the top of the
        // favourites list.
        database.update("sy", values, "id=" + favoriteId, null);
        Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_LONG)
              .show();
        break;
     case R.id.button2://点击分享
        // ACTION_SEND of plain text through a chooser lets the user pick any app that accepts
        // text.
        this.intent = new Intent(Intent.ACTION_SEND);
        this.intent.setType("text/plain"); // 纯文本
        this.intent.putExtra(Intent.EXTRA_SUBJECT, "分享到");
        this.intent.putExtra(Intent.EXTRA_TEXT, "#"+word+"#的手语打法："+explanation+"(来自中国手语词典)");
        startActivity(Intent.createChooser(this.intent, "分享到"));

        break;
     case R.id.btnFanHui:
        // Only finishes the activity; the AppManager entry and the database are released in
        // onDestroy.
        finish();
        break;

     }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     AppManager.getInstance().addActivity(this);
     setContentView(R.layout.show);

	  this.assets = this.getAssets();

     TextView cyTextView = (TextView) findViewById(R.id.TextView_ciyu);
     TextView dzTextView = (TextView) findViewById(R.id.TextView_dongzuo);
     TextView flTextView = (TextView) findViewById(R.id.TextView_fenlei);
     TextView cxTextView = (TextView) findViewById(R.id.TextView_fenlei2);
     final ImageView imageView = (ImageView) findViewById(R.id.imageView1);

     Button button1 = (Button) findViewById(R.id.button1);
     button1.setOnClickListener(this);
     Button button2 = (Button) findViewById(R.id.button2);
     button2.setOnClickListener(this);
     Button btnFanHui = (Button) findViewById(R.id.btnFanHui);
     btnFanHui.setOnClickListener(this);

	  File f = new File(getFilesDir(), "sy.db");
	  this.database = SQLiteDatabase.openOrCreateDatabase(f, null);

        intent = getIntent();
        extras = intent.getExtras();
        // getInt returns 0 when the extra is absent, so the query then looks for id=0.
        favoriteId = this.extras.getInt("id");
        // Columns read below: 0 is id, 1 the word, 2 the gesture text and 3 the category.
        Cursor cursor = this.database.query("sy", null, "id=" + favoriteId, null, null, null, null);

        if ((cursor != null) && (cursor.moveToFirst())) {
          word = cursor.getString(1);
          explanation = cursor.getString(2);
           cyTextView.setText(word);
           // The word goes both in the body and in the title bar view.
           flTextView.setText(word);
           cxTextView.setText("分类：" + cursor.getString(3));
           dzTextView.setText(explanation);

           try {
        	   	// The image name comes from favoriteId rather than column 0; for a row found by
        	   	// id=favoriteId the two are the same number.
        	   	this.imageStream = this.assets.open("img/"+this.favoriteId+".gif");
           } catch (IOException e) {
        	   e.printStackTrace();
           }
           // A failed open leaves imageStream null, decodeStream then returns null, and the view
           // shows an empty drawable.
           BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeStream(imageStream));
           Streams.closeQuietly(imageStream);
           imageStream = null;
           imageView.setImageDrawable(bmpDraw);
        }
        if (cursor != null) {
           cursor.close();
        }
  }


        @Override
        protected void onDestroy() {
           super.onDestroy();
           AppManager.getInstance().removeActivity(this);
           // Closed here, so any click arriving after destruction cannot use the database.
           this.database.close();
        }

        @Override
        public void onPause() {
           super.onPause();
           // Pause and resume reports for the Umeng analytics SDK, kept in pairs.
           MobclickAgent.onPause(this);
        }

        @Override
        public void onResume() {
           super.onResume();
           MobclickAgent.onResume(this);
       }


}
