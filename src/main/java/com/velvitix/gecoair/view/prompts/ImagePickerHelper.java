/*
 * Lets the user pick a picture from a gallery-style source or take one with the camera, through
 * one system chooser whose result comes back under the host's request code. handleImageResult
 * hands an OK result to ImagePickerHost.LoadImageTask, which decodes the image off the main thread
 * and calls the host back. previewAndSaveImage shows a bitmap at once and then saves it to the
 * cache through SaveImageTask. File names, output locations and the request code all come from the
 * ImagePickerHost, so a host must return the same values across these calls.
 */
package com.velvitix.gecoair.view.prompts;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.ImageFiles;

import java.io.File;

public final class ImagePickerHelper {

    public static void startImageChooser(@NonNull ImagePickerHost host, @NonNull AppCompatActivity dm) {
        Intent galleryIntent = new Intent();
        // Set type to image
        galleryIntent.setType("image/*");
        // Set action to pick
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);


        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full picture to this URI, and LoadImageTask later tries to decode
        // it before the URI returned by the chooser.
        Uri outputFileUri = host.getPictureOutputUri(dm);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        // The grant flag applies to URIs held in the intent's data or ClipData; below Lollipop the
        // output URI is put into ClipData by hand so the camera app may write to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraIntent.setClipData(ClipData.newUri(dm.getContentResolver(), "A photo", outputFileUri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }


        // Create a chooser to add more sources (such as dropbox, Google drive, etc)
        Intent chooserIntent = Intent.createChooser(galleryIntent, dm.getString(R.string.upload_your_pict));
        // The camera intent is offered as an extra entry beside the gallery sources, so both
        // appear in one chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        dm.startActivityForResult(chooserIntent, host.getSelectPictureRequestCode());
    }

    // Same as startImageChooser, but started from a fragment
    public static void startImageChooserFromFragment(@NonNull ImagePickerHost host, @NonNull Fragment fragment) {
        Context context = fragment.getContext();
        // A fragment not attached to a context gets no chooser and no callback.
        if (context == null) return;

        Intent galleryIntent = new Intent();
        // Set type to image
        galleryIntent.setType("image/*");
        // Set action to pick
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);


        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri = host.getPictureOutputUri(context);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraIntent.setClipData(ClipData.newUri(context.getContentResolver(), "A photo", outputFileUri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }


        // Create a chooser to add more sources (such as dropbox, Google drive, etc)
        Intent chooserIntent = Intent.createChooser(galleryIntent, context.getString(R.string.upload_your_pict));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        // Started from the fragment, so the result arrives in the fragment's onActivityResult, not
        // the activity's.
        fragment.startActivityForResult(chooserIntent, host.getSelectPictureRequestCode());
    }

    public static Bitmap loadBitmap(@NonNull ImagePickerHost host, @Nullable String picturePath) {
        // A null or empty path gives null without touching the file system.
        if ((picturePath != null) && (!picturePath.equals("")))
            return ImageFiles.decodeFile(picturePath, host.getSelectPictureName());
        return null;
    }

    public static File getPictureFile(@NonNull ImagePickerHost host, Context context) {
        return ImageFiles.getCacheFile(context, host.getSelectPictureName());
    }

    public static Uri getPictureUri(@NonNull ImagePickerHost host, Context context) {
        return ImageFiles.getShareUri(context, host.getSelectPictureName(), host.getPictureOutput(context));
    }

    public static void handleImageResult(@NonNull ImagePickerHost host, Context context,
                                         int requestCode, int resultCode, @Nullable Intent returnedIntent) {
        // Results for other request codes are ignored, so one onActivityResult can feed several
        // handlers.
        if (requestCode == host.getSelectPictureRequestCode()) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // A missing intent or missing data still goes to LoadImageTask with a null URI,
                // because the camera output file is tried first.
                Uri selectedImage = (returnedIntent != null) ? returnedIntent.getData() : null;

                new ImagePickerHost.LoadImageTask(context, selectedImage, host).execute();
            } else {
                // Any non-OK result, such as the user backing out of the chooser, counts as a
                // cancel.
                host.onImageCancel();
            }
        }
    }

    // No-op by default
    public static void onImageCancel(@NonNull ImagePickerHost host) {
    }

    public static void previewAndSaveImage(@NonNull ImagePickerHost host, Context context, Bitmap bitmap) {
        // Immediate preview
        host.onImagePreview(bitmap);

        // Save full image asynchronously
        new ImagePickerHost.SaveImageTask(host.getSelectPictureName(), bitmap, context, host).execute();
    }
}
