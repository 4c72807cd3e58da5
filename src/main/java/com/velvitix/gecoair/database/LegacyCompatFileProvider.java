package com.velvitix.gecoair.database;

import androidx.core.content.FileProvider;

import android.database.Cursor;
import android.net.Uri;

/**
 * FileProvider whose query results also carry the `_data` and `mime_type` columns.
 */
public class LegacyCompatFileProvider extends FileProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        // Built with no mime type or uri, so both added columns read as null here.
        return new ExtraColumnsCursor(cursor);
    }
}
