/*
 * Breaks the typed text into gesture results for TranslateActivity. findGesture is called
 * repeatedly to consume the front of the remaining text, and each character it cannot consume
 * becomes a placeholder row with a default image and a not-found message. The host's item list is
 * cleared first, filled in input order, and shown once at the end.
 */
package com.veldania.sycd;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class TranslateSearchClickListener implements View.OnClickListener {
    final TranslateActivity host;

    TranslateSearchClickListener(TranslateActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Empty input returns at once, leaving the earlier results on screen.
        if (host.inputEditText.getText().toString().length() > 0) {
            String remaining = host.inputEditText.getText().toString();
            host.clearResults();
            while (remaining.length() > 0) {
                String rest = host.findGesture(remaining);
                // Same instance returned means nothing matched: add a placeholder for the first character
                if (remaining == rest) {
                    Map map = new HashMap();
                    try {
                        // The host's imageStream field is only scratch space here: it is closed
                        // and set back to null for each placeholder.
                        host.imageStream = host.assets.open("img/0.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    BitmapDrawable drawable = new BitmapDrawable(
                            BitmapFactory.decodeStream(host.imageStream));
                    Streams.closeQuietly(host.imageStream);
                    host.imageStream = null;
                    map.put("cy", remaining.substring(0, 1));
                    map.put("dz", "没有找到！点击在线查询。");
                    map.put("id", "0");
                    map.put("img", drawable);
                    host.items.add(map);
                    // Dropping one character ensures the loop always moves forward. For example,
                    // "ab" with no matches gives a placeholder for "a" and then one for "b", and
                    // the loop ends.
                    remaining = remaining.substring(1, remaining.length());
                } else {
                    remaining = rest;
                }
            }
            host.showResults();
        }
    }
}
