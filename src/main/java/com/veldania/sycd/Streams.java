/*
 * One static helper that accepts null, so a caller can close in every path without first checking
 * whether the stream was ever opened.
 */
package com.veldania.sycd;

import java.io.IOException;
import java.io.InputStream;

/**
 * Closes the asset image streams that the list, detail and translate screens decode.
 */
class Streams {

    /** Closes the stream if one was opened. A failure to close is only printed. */
    static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
