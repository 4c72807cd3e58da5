/*
 * Handles image files in the app cache's imageDir folder. It picks or clears a target file, saves
 * a bitmap there as JPEG, decodes images from files or content URIs, and turns a file into a
 * FileProvider URI for sharing. getCacheFile and getShareUri add the "new_" prefix to names, but
 * saveBitmapToCache does not, so a bitmap saved under a name is not the file getCacheFile returns
 * for that name. Decoding failures are printed and give null.
 */
package com.velvitix.gecoair.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFiles {
    /**
     * Must match a FileProvider authority declared for the app, or getUriForFile throws.
     */
    public static String PROVIDER_AUTHORITY = "com.velvitix.gecoair.provider";

    public static void deleteFile(String path, String imageName) {
        File file = new File(path, imageName);
        // A missing file is ignored, and the result of delete is not checked.
        if (file.exists()) file.delete();
    }

    /**
     * Returns a path, not a created file: an existing file is deleted so the caller writes from
     * scratch; otherwise the parent folder is created.
     */
    public static File getCacheFile(Context context, String name) {
        String path = "imageDir";
        File parentDirectory = new File(context.getCacheDir(), path);
        File image = new File(parentDirectory, prefixName(name));
        if (image.exists()) {
            // Remove a previous file with the same name
            image.delete();
        } else {
            File parent = image.getParentFile();
            parent.mkdirs();
        }
        return image;
    }

    public static String prefixName(String name) {
        return "new_" + name;
    }

    public static Bitmap decodeUri(Context context, Uri imageUri) {
        Bitmap bitmap = null;
        ContentResolver cr = context.getContentResolver();
        // try-with-resources closes the stream. On failure bitmap stays null, and BitmapFactory
        // also returns null for data it cannot decode.
        try (InputStream input = cr.openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public static Uri getShareUri(Context context, String filename, File file) {
        File image = file;
        // With no file given, getCacheFile also deletes any cached file of that name first.
        if (file == null) image = ImageFiles.getCacheFile(context, filename);
        return FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, image);
    }

    public static Bitmap decodeFile(String path, String imageName) {
        Bitmap bitmap = null;
        File imageFile = new File(path, imageName);
        try (FileInputStream inputStream = new FileInputStream(imageFile)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes under the name as given, without the "new_" prefix. The directory is created if
     * needed; null is returned when the write fails.
     */
    public static String saveBitmapToCache(Bitmap bitmapImage, String imageName, Context context) {
        FileOutputStream fos = null;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getCacheDir(), "imageDir");
        File mypath = new File(directory, imageName);
        try {
            directory.mkdirs();
            fos = new FileOutputStream(mypath);
            // JPEG at quality 100, so any transparency is lost.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the folder, not the file; callers pair it with imageName, as decodeFile and
        // deleteFile expect.
        return directory.getAbsolutePath();
    }
}
