/*
 * Contract for a screen that picks images, plus the two background tasks that load and save them.
 * LoadImageTask turns a chooser result into a bitmap and reports it through onImageReceived or
 * onImageCancel. SaveImageTask writes a bitmap to the cache and reports the saved path through
 * onImage. Both tasks hold the context only through a weak reference, so a running task does not
 * keep a finished screen alive.
 */
package com.velvitix.gecoair.view.prompts;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.velvitix.gecoair.util.ImageFiles;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public interface ImagePickerHost {
    File getPictureOutput(Context context);
    /**
     * Must point at the same file on each call: the chooser hands it to the camera, and
     * LoadImageTask decodes from it later.
     */
    Uri getPictureOutputUri(Context context);

    /**
     * Request code the chooser is started with and handleImageResult matches.
     */
    int getSelectPictureRequestCode();
    /**
     * Name of the cached picture, used to decode, locate, share and save it.
     */
    String getSelectPictureName();

    void onImagePreview(Bitmap bitmap);
    // Called once the image has been saved, with its path
    void onImage(Bitmap bitmap, String path, Context context);
    void onImageReceived(Context context, Bitmap bitmap);
    // Called on the Ui thread
    void onImageCancel();

    class SaveImageTask extends AsyncTask<Void, Void, String> {
        String fileName;
        Bitmap bitmap;
        WeakReference<Context> contextRef;
        ImagePickerHost host;

        SaveImageTask(String fileName, Bitmap bitmap, Context context, ImagePickerHost host) {
            this.fileName = fileName;
            this.bitmap = bitmap;
            contextRef = new WeakReference<>(context);
            this.host = host;
        }

        @Override
        protected void onPreExecute () {
        }

        @Override
        protected String doInBackground(Void... params) {
            Log.d("SaveImageOperation", "doInBackground : " + fileName);

            // Save the full-size image, in the cache directory
            return ImageFiles.saveBitmapToCache(bitmap, fileName, contextRef.get());
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String path) {
            Log.d("SaveImageOperation", "onPostExecute : " + path);
            Context context = contextRef.get();
            // Once the context is gone, the saved path is dropped and onImage is never called.
            if (context != null)
                host.onImage(bitmap, path, context);
        }
    }

    class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        Uri uri;
        WeakReference<Context> contextRef;
        ImagePickerHost host;

        LoadImageTask(Context context, Uri uri, ImagePickerHost host) {
            this.uri = uri;
            contextRef = new WeakReference<>(context);
            this.host = host;
        }

        @Override
        protected void onPreExecute () {
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Log.d("HandleImageOperation", "doInBackground");
            Bitmap bitmapReceived = null;

            Context context = contextRef.get();
            // Context already collected: returning null makes onPostExecute call onImageCancel.
            if (context == null)
                return bitmapReceived;

            // Try to decode the real picture (sent by intent, for instance)
            Uri pictureOutputUri = host.getPictureOutputUri(context);
            // The camera output file is decoded first; the returned URI is read only when that
            // yields null.
            bitmapReceived = ImageFiles.decodeUri(context, pictureOutputUri);

            // Try to decode the picture received
            if ((bitmapReceived == null) && (uri != null)) {
                try {
                    bitmapReceived = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } catch (IOException e) {
                    // A read failure leaves the result null, which ends up as a cancel.
                    e.printStackTrace();
                }
            }

            return bitmapReceived;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d("HandleImageOperation", "onPostExecute");
            if (bitmap != null) {
                host.onImageReceived(contextRef.get(), bitmap);
            }
            else {
                host.onImageCancel();
            }
        }
    }
}
