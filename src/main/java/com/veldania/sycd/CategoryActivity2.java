/*
 * Lists every dictionary entry in one category of the local sy.db table sy, taking the category
 * name from the intent extra "fl". onCreate loads the matching rows in id order into items. Each
 * row is a map holding the word (cy), the gesture text (dz), the id and a drawable decoded from
 * assets/img/<id>.gif, and the maps feed a SimpleAdapter. Tapping a row opens a favourite-or-share
 * dialog handled by Category2FavoriteShareDialogListener. The database opened in onCreate stays
 * open for those listeners until onDestroy.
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
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryActivity2 extends ListActivity {

   public Intent intent;
   public Bundle extras;

   Context context = null;
   SQLiteDatabase database = null;
   Button backButton = null;
   TextView titleView = null;

   public AssetManager assets = null;
   public InputStream imageStream = null;

   /**
    * Row maps in cursor order, so a list position indexes straight into this list.
    */
   ArrayList items = new ArrayList();

   /**
    * Returns the text of one key of the row at position; only the keys set in onCreate (cy, dz,
    * id, img) are present.
    */
   public String getItemField(int position, String field)
   {
	   Map item = (Map)this.items.get(position);
	   return item.get(field).toString();
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppManager.getInstance().addActivity(this);
      setContentView(R.layout.main);

      backButton = (Button)findViewById(R.id.btnFanHui);
      titleView = (TextView)findViewById(R.id.TextView_fenlei);

      this.intent = getIntent();
      extras = intent.getExtras();
      // String.valueOf turns a missing extra into the text "null", which the query then matches
      // literally.
      String category = this.extras.getString("fl");
      this.context = this;
  		this.assets = this.getAssets();
  		// openOrCreateDatabase creates an empty file when sy.db is absent, so the sy table must
  		// already exist there for the query to work.
  		File f = new File(getFilesDir(), "sy.db");
  		this.database = SQLiteDatabase.openOrCreateDatabase(f, null);

      Cursor cursor = this.database.query("sy", null, "fl=?", new String[] { String.valueOf(category) }, null, null, "id");
      if ((cursor != null) && (cursor.moveToFirst())) {
        // The title carries the row count; a category with 12 rows reads "<name> (12)". When
        // nothing matches, the title keeps its layout text.
        this.titleView.setText(category + " (" + cursor.getCount() + ")");
          for (int i = 0; i < cursor.getCount(); i++) {
              Map item = new HashMap();
              try {
              	 // Column 0 is the id and names the image, so id 305 loads img/305.gif. If open
              	 // fails, imageStream stays null, decodeStream returns null and the row gets an
              	 // empty drawable.
              	 this.imageStream = this.assets.open("img/"+cursor.getString(0)+".gif");
              } catch (IOException e) {
              	e.printStackTrace();
              }
              BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeStream(this.imageStream));
              Streams.closeQuietly(this.imageStream);
              // Clearing the field makes a later failed open leave it null, instead of holding the
              // previous row's closed stream.
              this.imageStream = null;
              item.put("cy", cursor.getString(1));
              item.put("dz", cursor.getString(2));
              item.put("id", cursor.getString(0));
              item.put("img", bmpDraw);
              this.items.add(item);
              cursor.moveToNext();
          }
      }
      if (cursor != null) {
          cursor.close();
      }

      // cy, dz and img bind in that order to the word, gesture and image views of R.layout.list.
      // The binder handles the drawable, which SimpleAdapter's default image binding, limited to
      // resource ids and strings, cannot.
      SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.list, new String[] { "cy", "dz", "img" }, new int[] { R.id.TextView_ciyu, R.id.TextView_dongzuo, R.id.imageView1 });
      adapter.setViewBinder(new Category2ImageViewBinder(this));
      setListAdapter(adapter);

      backButton.setOnClickListener(new Category2FinishClickListener(this));


   }

   @Override
   protected void onListItemClick(ListView l, View v, int position, long id)
   {
	  String keyStr = getItemField(position, "id");
	   // The share text puts the word between # marks, then adds the gesture description and the
	   // dictionary attribution.
	   String text = "#" + getItemField(position, "cy") + "#的手语打法：" + getItemField(position, "dz") + "(来自中国手语词典)";
	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   String[] xuanze = { "收藏", "分享" };
	   // Option 0 is favourite and option 1 is share. The listener gets the row id and the
	   // prepared text so it can carry out either one.
	   builder.setItems(xuanze, new Category2FavoriteShareDialogListener(this, keyStr, text));
	   builder.create().show();

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      AppManager.getInstance().removeActivity(this);
      // Closed here, after which no listener created by this activity may query the database.
      this.database.close();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Reports pause and resume to the Umeng analytics SDK; each pause here pairs with the resume
      // below.
      MobclickAgent.onPause(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
  }
}
