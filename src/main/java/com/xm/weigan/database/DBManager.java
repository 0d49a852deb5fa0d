/*
 * Keeps a local SQLite copy of the home banners. query reads every row into new Banner objects,
 * and updateBanerData swaps the whole table for a new list in one transaction.
 */
package com.xm.weigan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xm.weigan.type.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存首页的广告图（banner 表）。每次读写都向 helper 取库，close 之后再用会重新打开
 */
public class DBManager {

	private static final String TABLE = "banner";

	private final SQLiteOpenHelper helper;

	public DBManager(Context context) {
		// Database weigan.db at version 1. onCreate builds the table only when the file is first
		// created.
		helper = new SQLiteOpenHelper(context, "weigan.db", null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pic_url TEXT, jump_url TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public List<Banner> query() {
		List<Banner> banners = new ArrayList<Banner>();
		Cursor c = helper.getWritableDatabase().query(TABLE, new String[] { "pic_url", "jump_url" }, null,
				null, null, null, "_id");
		while (c.moveToNext()) {
			Banner banner = new Banner();
			banner.setPic_url(c.getString(0));
			banner.setJump_url(c.getString(1));
			banners.add(banner);
		}
		c.close();
		return banners;
	}

	/**
	 * 用新的列表替换表中的全部 banner
	 */
	public void updateBanerData(List<Banner> banners) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction. If an exception stops the loop,
			// the delete is rolled back too and the previous banners remain.
			db.delete(TABLE, null, null);
			for (Banner banner : banners) {
				ContentValues values = new ContentValues();
				values.put("pic_url", banner.getPic_url());
				values.put("jump_url", banner.getJump_url());
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void close() {
		helper.close();
	}
}
