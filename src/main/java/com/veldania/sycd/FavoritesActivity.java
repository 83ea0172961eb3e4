/*
 * Lists the entries marked as favourites (sq=1) in sy.db, newest first by their time text, and
 * lets the user delete one or clear them all. onCreate builds the same row maps as the category
 * list and binds them through FavoritesImageViewBinder. It then wires the back and clear buttons.
 * DeleteFavoriteListener, ClearFavoritesListener and ConfirmClearListener reach back into this
 * activity's database and context fields. After changing rows, they finish this activity and start
 * a new one so onCreate runs the query again.
 */
package com.veldania.sycd;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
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

public class FavoritesActivity extends ListActivity {

   /**
    * Set to this activity in onCreate; listeners use it as the context of the restart intent.
    */
   Context context = null;
   /**
    * Opened in onCreate, shared with the delete and clear listeners, and closed in onDestroy.
    */
   SQLiteDatabase database = null;
   Button backButton = null;
   Button clearButton = null;
   TextView titleView = null;

   public AssetManager assets = null;
   public InputStream imageStream = null;

   ArrayList items = new ArrayList();

   public String getItemField(int position, String field) {
      Map item = (Map) this.items.get(position);
      return item.get(field).toString();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppManager.getInstance().addActivity(this);
      setContentView(R.layout.shuqian);

      backButton = (Button) findViewById(R.id.btnFanHui);
      clearButton = (Button) findViewById(R.id.btnQingKong);
      titleView = (TextView) findViewById(R.id.TextView_fenlei);

      this.context = this;
      this.assets = this.getAssets();
      File f = new File(getFilesDir(), "sy.db");
      this.database = SQLiteDatabase.openOrCreateDatabase(f, null);

      // time holds yyyy-MM-dd HH:mm:ss text, so descending text order puts the newest favourite
      // first.
      Cursor cursor = this.database.query("sy", null, "sq=1", null, null, null, "time desc");
      // The plain title stays when there are no favourites; otherwise the count is added, so three
      // favourites read 收藏 (3).
      titleView.setText("收藏");
      if ((cursor != null) && (cursor.moveToFirst())) {
         titleView.setText("收藏 (" + cursor.getCount() + ")");
         for (int i = 0; i < cursor.getCount(); i++) {
            Map item = new HashMap();
            try {
               // Column 0 names the GIF; a failed open leaves imageStream null and the row gets an
               // empty drawable.
               this.imageStream = this.assets.open("img/" + cursor.getString(0)
                     + ".gif");
            } catch (IOException e) {
               e.printStackTrace();
            }
            BitmapDrawable bmpDraw = new BitmapDrawable(
                  BitmapFactory.decodeStream(this.imageStream));
            Streams.closeQuietly(this.imageStream);
            // Reset so a later failed open cannot leave the previous row's closed stream in the
            // field.
            this.imageStream = null;
            item.put("cy", cursor.getString(1));
            item.put("dz", cursor.getString(2));
            // Stored as text; DeleteFavoriteListener places it directly in its where clause.
            item.put("id", cursor.getString(0));
            item.put("img", bmpDraw);
            this.items.add(item);
            cursor.moveToNext();
         }
      }
      if (cursor != null) {
         cursor.close();
      }

      SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.list,
            new String[] { "cy", "dz", "img" }, new int[] {
                  R.id.TextView_ciyu, R.id.TextView_dongzuo, R.id.imageView1 });
      adapter.setViewBinder(new FavoritesImageViewBinder(this));
      setListAdapter(adapter);

      backButton.setOnClickListener(new FavoritesBackListener(this));

      clearButton.setOnClickListener(new ClearFavoritesListener(this));

   }


   @Override
   protected void onListItemClick(ListView l, View v, int position, long id) {
      String keyStr = getItemField(position, "id");
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Index 0 deletes. Index 1 only closes the dialog, because DeleteFavoriteListener acts on
      // index 0 alone.
      String[] xuanze = { "删除", "取消" };
      builder.setItems(xuanze, new DeleteFavoriteListener(this, keyStr));
      builder.create().show();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      AppManager.getInstance().removeActivity(this);
      // Closed last, after which the delete and clear listeners of this instance must not run
      // queries.
      this.database.close();
   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
  }


}
