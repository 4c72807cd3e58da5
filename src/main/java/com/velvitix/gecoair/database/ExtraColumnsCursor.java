/*
 * Wraps a Cursor and, for each of `_data` and `mime_type` it lacks, appends a virtual column after
 * the real ones. The constructor fixes the appended positions once; the column metadata methods
 * report them, and getString and getType answer for them without touching the wrapped cursor. All
 * other calls go to CursorWrapper unchanged.
 */
package com.velvitix.gecoair.database;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

/**
 * This cursor adds a `_data` column holding the given uri and a `mime_type` column holding the given
 * constant value, each only when the wrapped cursor does not already have it.
 */
public class ExtraColumnsCursor extends CursorWrapper {

    private final Uri uri;
    /**
     * Index of the appended `_data` column, or -1 when the wrapped cursor has its own;
     * mimeColumnIndex follows the same rule.
     */
    private final int dataColumnIndex;
    private final int mimeColumnIndex;
    private final String mimeTypeValue;

    public ExtraColumnsCursor(Cursor cursor) {
        // Both mime type and uri end up null here, so appended columns read as null.
        this(cursor, null);
    }

    public ExtraColumnsCursor(Cursor cursor, String mimeType) {
        this(cursor, mimeType, null);
    }

    public ExtraColumnsCursor(Cursor cursor, String mimeType, Uri uri) {
        super(cursor);
        this.uri = uri;
        // Example: three real columns and neither name present gives a data index of 3 and a mime
        // index of 4.
        if (cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
            dataColumnIndex = -1;
        } else {
            dataColumnIndex = cursor.getColumnCount();
        }
        if (cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE) >= 0) {
            mimeColumnIndex = -1;
        } else {
            // With an own `_data` and three real columns, the mime column is index 3.
            mimeColumnIndex = dataColumnIndex == -1 ? cursor.getColumnCount() : dataColumnIndex + 1;
        }
        mimeTypeValue = mimeType;
    }

    private boolean hasOwnDataColumn() {
        return dataColumnIndex == -1;
    }

    private boolean hasOwnMimeColumn() {
        return mimeColumnIndex  == -1;
    }

    @Override
    public int getColumnCount() {
        int columnCount = super.getColumnCount();
        if (!hasOwnDataColumn()) {
            // Adds one per appended column, so the first example reports 5.
            columnCount++;
        }
        if (!hasOwnMimeColumn()) {
            columnCount++;
        }
        return columnCount;
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Names are compared ignoring case, so `_DATA` also finds the appended column.
        if (!hasOwnDataColumn() && MediaStore.MediaColumns.DATA.equalsIgnoreCase(columnName)) {
            return dataColumnIndex;
        } else if (!hasOwnMimeColumn() && MediaStore.MediaColumns.MIME_TYPE.equalsIgnoreCase(columnName)) {
            return mimeColumnIndex;
        }
        return super.getColumnIndex(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        if (columnIndex == dataColumnIndex) {
            return MediaStore.MediaColumns.DATA;
        } else if (columnIndex == mimeColumnIndex) {
            return MediaStore.MediaColumns.MIME_TYPE;
        }
        return super.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        if (hasOwnDataColumn() && hasOwnMimeColumn()) {
            return super.getColumnNames();
        }
        // copyOf pads the real names with nulls up to the full count, then the appended slots are
        // filled.
        String[] columns = Arrays.copyOf(super.getColumnNames(), getColumnCount());
        if (!hasOwnDataColumn()) {
            columns[dataColumnIndex] = MediaStore.MediaColumns.DATA;
        }
        if (!hasOwnMimeColumn()) {
            columns[mimeColumnIndex] = MediaStore.MediaColumns.MIME_TYPE;
        }
        return columns;
    }

    @Override
    public String getString(int columnIndex) {
        if (!hasOwnDataColumn() && columnIndex == dataColumnIndex) {
            // An appended `_data` reads as the uri's string form, or null without a uri.
            return uri != null ? uri.toString() : null;
        } else if (!hasOwnMimeColumn() && columnIndex == mimeColumnIndex) {
            return mimeTypeValue;
        }
        return super.getString(columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        if (!hasOwnDataColumn() && columnIndex == dataColumnIndex) {
            // Appended columns report string type even when their value is null.
            return Cursor.FIELD_TYPE_STRING;
        } else if (!hasOwnMimeColumn() && columnIndex == mimeColumnIndex) {
            return Cursor.FIELD_TYPE_STRING;
        }
        return super.getType(columnIndex);
    }
}
