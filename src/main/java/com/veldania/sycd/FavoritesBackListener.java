/*
 * Closes FavoritesActivity when its back button is pressed.
 */
package com.veldania.sycd;

import android.view.View;

class FavoritesBackListener implements View.OnClickListener {
   final FavoritesActivity activity;

   FavoritesBackListener(FavoritesActivity favoritesActivity) {
      this.activity = favoritesActivity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
