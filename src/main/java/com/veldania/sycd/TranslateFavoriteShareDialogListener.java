/*
 * Handles the two-item menu for a result row in TranslateActivity. Item 0 marks the row as
 * favorited in the host's database, stamping it with the current local time. Item 1 sends the text
 * to the system share chooser. The host's database field must be set before a click, and its
 * intent field is replaced on every share.
 */
package com.veldania.sycd;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class TranslateFavoriteShareDialogListener implements DialogInterface.OnClickListener {
    final TranslateActivity host;
    private final String favoriteId;
    private final String shareText;

    TranslateFavoriteShareDialogListener(TranslateActivity host, String favoriteId, String shareText) {
        this.host = host;
        this.favoriteId = favoriteId;
        this.shareText = shareText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ContentValues values = new ContentValues();
                Date currentDate = new Date();
                // The pattern gives a 24-hour timestamp with zero-padded fields, so stored times
                // sort correctly as plain text.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                values.put("sq", 1);
                values.put("time", dateFormat.format(currentDate));

                // favoriteId is pasted into the where clause as is, so it must be a bare numeric
                // id. An id that matches no row changes nothing, and the success toast still
                // shows.
                host.database.update("sy", values, "id=" + favoriteId, null);

                Toast.makeText(host.getApplicationContext(), "收藏成功！", Toast.LENGTH_LONG).show();
                break;
            // Any index other than 0 or 1 does nothing.
            case 1:
                host.intent = new Intent(Intent.ACTION_SEND);
                host.intent.setType("text/plain");
                host.intent.putExtra(Intent.EXTRA_SUBJECT, "分享到");
                host.intent.putExtra(Intent.EXTRA_TEXT, shareText);
                host.startActivity(Intent.createChooser(host.intent, "分享到"));
                break;
        }
    }
}
