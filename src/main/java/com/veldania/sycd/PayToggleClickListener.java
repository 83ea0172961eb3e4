/*
 * Switches an ImageView between two payment images on each click, keeping its state in the host's
 * toggleCount field. Any other code that changes that counter also changes which image the next
 * click shows.
 */
package com.veldania.sycd;

import android.view.View;
import android.widget.ImageView;

class PayToggleClickListener implements View.OnClickListener {
    final CorrectionActivity host;
    private final ImageView imageView;

    PayToggleClickListener(CorrectionActivity host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Worked through: a count of 0 shows zfbzf and becomes 1, then the next click shows wxzf
        // and makes it 2, and so on.
        if (host.toggleCount % 2 == 0) {
            imageView.setImageResource(R.drawable.zfbzf);
        } else {
            imageView.setImageResource(R.drawable.wxzf);
        }
        host.toggleCount++;
    }
}
