/*
 * A SQLite store of downloaded-file records kept in one table. addData writes with
 * replace-on-conflict against the UNIQUE fileUrl column, so saving the same URL twice leaves a
 * single row. Lookups and deletes go by URL or by type. Every read goes through query, which maps
 * each row into a FileLocal, ordered by id.
 */
package com.braratra.student.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import custom.base.entity.base.FileLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件记录（SQLite）
 */
public class DownloadDBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    private static final String TABLE = "file_local";

    public DownloadDBManager(Context context) {
        // Uses the application context so the helper does not keep an activity alive. The schema
        // version is 1.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fileUrl is UNIQUE, and that is what makes replace-on-conflict in addData work per URL.
        // Every column except id is TEXT.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, netID TEXT, fileNetName TEXT, localName TEXT,"
                + " localPath TEXT, fileUrl TEXT UNIQUE, type TEXT, suffix TEXT, downloadTime TEXT)");
    }

    /**
     * Left empty: no schema change is defined for a version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addData(FileLocal file) {
        ContentValues values = new ContentValues();
        values.put("netID", file.getNetID());
        values.put("fileNetName", file.getFileNetName());
        values.put("localName", file.getLocalName());
        values.put("localPath", file.getLocalPath());
        values.put("fileUrl", file.getFileUrl());
        values.put("type", file.getType());
        // suffix is stored as null whenever localName is null; otherwise the value comes from
        // getSuffix.
        values.put("suffix", file.getLocalName() == null ? null : file.getSuffix());
        values.put("downloadTime", file.getDownloadTime());
        // With CONFLICT_REPLACE, SQLite deletes any row with the same fileUrl and inserts a new
        // one. The replaced record gets a new AUTOINCREMENT id and moves to the end of the id
        // order.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<FileLocal> getData() {
        // A null selection and null args return every row.
        return query(null, null);
    }

    public void deleteByUrl(String url) {
        getWritableDatabase().delete(TABLE, "fileUrl=?", new String[]{url});
    }

    public boolean isFileExists(String url) {
        return getFileByUrl(url) != null;
    }

    public FileLocal getFileByUrl(String url) {
        List<FileLocal> list = query("fileUrl=?", new String[]{url});
        // fileUrl is unique, so there is at most one row; the method returns null when none
        // matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteByType(String type) {
        getWritableDatabase().delete(TABLE, "type=?", new String[]{type});
    }

    private List<FileLocal> query(String selection, String[] args) {
        List<FileLocal> list = new ArrayList<>();
        // Sorted by id ascending, which is insertion order, with replaced rows appearing last.
        Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id");
        try {
            // id is an INTEGER column but is read through getString, so SQLite hands it back as
            // text.
            while (c.moveToNext()) {
                list.add(new FileLocal().setId(str(c, "id"))
                        .setNetID(str(c, "netID"))
                        .setFileNetName(str(c, "fileNetName"))
                        .setLocalName(str(c, "localName"))
                        .setLocalPath(str(c, "localPath"))
                        .setFileUrl(str(c, "fileUrl"))
                        .setType(str(c, "type"))
                        .setSuffix(str(c, "suffix"))
                        .setDownloadTime(str(c, "downloadTime")));
            }
        } finally {
            // Closed in finally so the cursor is released even if building a FileLocal throws.
            c.close();
        }
        return list;
    }

    private static String str(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing, instead
        // of returning -1.
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
