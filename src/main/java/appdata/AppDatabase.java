package appdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The apps that SyncAppdata loads, kept in their own database file so that the PhotoBook
 * database holds only books.
 */
public class AppDatabase {

	public String DBNAME = "AppData";
	public String TABLE = "apps";
	DBHelpher dbhelper;
	SQLiteDatabase db;

	public AppDatabase(Context ctx) {
		dbhelper = new DBHelpher(ctx);
	}

	public AppDatabase open() {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbhelper.close();
	}

	public void delete() {
		db.delete(TABLE, null, null);
	}

	public void insert(String no, String name, String link, String image) {
		ContentValues values = new ContentValues();
		values.put("no", no);
		values.put("name", name);
		values.put("link", link);
		values.put("image", image);
		db.insert(TABLE, null, values);
	}

	public Cursor getall() {
		return db.query(TABLE, new String[] { "no", "name", "link", "image" },
				null, null, null, null, null);
	}

	public class DBHelpher extends SQLiteOpenHelper {

		public DBHelpher(Context context) {
			super(context, DBNAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + TABLE
					+ " (no TEXT, name TEXT, link TEXT, image TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
