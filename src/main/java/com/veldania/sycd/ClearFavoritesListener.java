/*
 * Opens a confirmation dialog when the clear-favourites button is pressed. The positive button
 * goes to ConfirmClearListener and the negative one to CancelClearListener; both receive this
 * listener so they can reach FavoritesActivity through its activity field.
 */
package com.veldania.sycd;

import android.app.AlertDialog;
import android.view.View;

class ClearFavoritesListener implements View.OnClickListener {
   final FavoritesActivity activity;

   ClearFavoritesListener(FavoritesActivity favoritesActivity) {
      this.activity = favoritesActivity;
   }

   @Override
   public void onClick(View v) {
      new AlertDialog.Builder(this.activity).setTitle("确定要清空收藏吗？")
            .setIcon(android.R.drawable.ic_dialog_info)
            .setPositiveButton("确定", new ConfirmClearListener(this))
            .setNegativeButton("取消", new CancelClearListener(this)).show();
   }
}
