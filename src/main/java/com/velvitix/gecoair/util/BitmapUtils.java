/*
 * Converts bitmaps to Base64 text of their PNG bytes, either synchronously or on an AsyncTask, and
 * decodes Base64 text back to bytes. The async path runs encodeToBase64 in the background and
 * passes the string to the callback on the main thread. A null bitmap gets an empty string at
 * once, with no task started. Running out of memory during either conversion yields null instead
 * of throwing.
 */
package com.velvitix.gecoair.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private final static String TAG = "e";

    private static class EncodeTask extends AsyncTask<Bitmap, Void, String> {
        BitmapCallback callback;

        public EncodeTask(BitmapCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // Only the first bitmap passed to execute is encoded.
            return BitmapUtils.encodeToBase64(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "Convert image to base64: " + s);
            this.callback.onResult(s);
        }
    }
    public interface BitmapCallback {
        void onResult(String str);
    }

    public static void encodeToBase64Async(Bitmap bitmap, BitmapCallback callback) {
        if (bitmap == null) {
            callback.onResult("");
        } else {
            new EncodeTask(callback).execute(bitmap);
        }
    }

    public static String encodeToBase64(Bitmap image) {
        if (image == null) {
            return null;
        } else
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // PNG is lossless, so the quality value 80 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 80, baos);
                byte[] b = baos.toByteArray();
                return Base64.encodeToString(b, Base64.DEFAULT);
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static byte[] decodeFromBase64(String base64image) {
        if (base64image == null) return null;
        try {
            // Everything up to and including the first comma is dropped, which strips a data-URI
            // header; with no comma, indexOf gives -1 and the whole string is decoded.
            String base64Str = base64image.substring(base64image.indexOf(",") + 1);
            return Base64.decode(base64Str, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
