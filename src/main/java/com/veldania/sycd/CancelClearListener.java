/*
 * Handles the cancel button of the clear-favourites dialog by doing nothing, so the dialog closes
 * and no favourite changes.
 */
package com.veldania.sycd;

import android.content.DialogInterface;

class CancelClearListener implements DialogInterface.OnClickListener {

   final ClearFavoritesListener parent;

   CancelClearListener(ClearFavoritesListener clearFavoritesListener) {
      this.parent = clearFavoritesListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int whichButton) {
   }
}
