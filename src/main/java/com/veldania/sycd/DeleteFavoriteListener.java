/*
 * Removes one favourite from the FavoritesActivity row dialog. Option 0 resets sq and time for the
 * stored id, shows a toast and restarts FavoritesActivity to reload the list. Option 1 matches no
 * case and only closes the dialog.
 */
package com.veldania.sycd;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DeleteFavoriteListener implements DialogInterface.OnClickListener {
   final FavoritesActivity activity;
   private final String favoriteId;

   DeleteFavoriteListener(FavoritesActivity favoritesActivity, String keyStr) {
      this.activity = favoritesActivity;
      favoriteId = keyStr;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch (which) {
      case 0:
         ContentValues values = new ContentValues();
         values.put("sq", 0);
         values.put("time", "");
         // The id text from the row map goes directly into the where clause, so id 305 gives
         // id=305.
         this.activity.database.update("sy", values, "id=" + this.favoriteId, null);
         Toast.makeText(this.activity.getApplicationContext(), "删除成功！", Toast.LENGTH_LONG).show();
         this.activity.finish();
         this.activity.startActivity(new Intent(this.activity.context, FavoritesActivity.class));
         break;
      }
   }
}
