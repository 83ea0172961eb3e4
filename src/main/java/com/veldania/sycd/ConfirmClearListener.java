/*
 * Clears every favourite once the user confirms. It resets sq to 0 and time to empty on all rows
 * with id>=0, then restarts FavoritesActivity so its list reloads empty. It reaches the database
 * through the parent listener's activity.
 */
package com.veldania.sycd;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ConfirmClearListener implements DialogInterface.OnClickListener {
   final ClearFavoritesListener parent;

   ConfirmClearListener(ClearFavoritesListener clearFavoritesListener) {
      this.parent = clearFavoritesListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int whichButton) {
      ContentValues values = new ContentValues();
      values.put("sq", 0);
      values.put("time", "");
      this.parent.activity.database.update("sy", values, "id>=0", null);
      // The same values object is reused, so row 1441 gets sq 0 and an empty time again along with
      // its new dz text.
      values.put(
            "dz",
            "（一）同“按时”手势（二）。（二）一手握拳，伸出小指向下摇动几下。");
      // 另外重写 id=1441 词条的动作说明
      this.parent.activity.database.update("sy", values, "id=1441", null);
      Toast.makeText(parent.activity.getApplicationContext(), "清空成功！",
            Toast.LENGTH_LONG).show();
      // Finishing and then starting a new FavoritesActivity makes onCreate rerun its sq=1 query.
      parent.activity.finish();
      parent.activity.startActivity(new Intent(parent.activity.context,
            FavoritesActivity.class));
   }
}
