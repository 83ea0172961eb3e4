/*
 * Lets a SimpleAdapter in CategoryActivity2 put Drawable values straight into ImageView cells.
 * Returning false for every other view and value pair leaves those to the adapter's default
 * binding.
 */
package com.veldania.sycd;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

class Category2ImageViewBinder implements SimpleAdapter.ViewBinder {
    final CategoryActivity2 host;

    Category2ImageViewBinder(CategoryActivity2 host) {
        this.host = host;
    }

    @Override
    public boolean setViewValue(View view, Object data, String text) {
        // Both checks are needed, because the adapter calls this for text cells and for
        // non-Drawable values too.
        if ((view instanceof ImageView) && (data instanceof Drawable)) {
            ImageView imageView = (ImageView) view;
            imageView.setImageDrawable((Drawable) data);
            return true;
        }
        return false;
    }
}
