/*
 * Keeps each photo book as its own SQLite table in the PhotoBook database, each with one TEXT
 * column named path that holds image paths. open must be called before any other method, since db
 * is set only there. allTableName lists every table from sqlite_master, and onUpgrade drops all
 * book tables.
 */
package obdalio.global;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Database {

	public String DBNAME = "PhotoBook";
	public String Imagepath = "path";
	DBHelpher dbhelper;
	SQLiteDatabase db;
	private Context context;

	public Database(Context ctx) {
		this.context = ctx;
		dbhelper = new DBHelpher(context);
	}

	public Database open() {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbhelper.close();
	}

	public void createTab(String TableName) {

		// The table name goes into the SQL as written, so it must be a valid SQLite identifier.
		String CREATETAB = "create table " + TableName + " (" + Imagepath
				+ " TEXT " + "" + ");";
		db.execSQL(CREATETAB);
	}

	public void insert(String TableName, String imgpath) {
		// The path is bound as a parameter and fills the table's single column.
		db.execSQL("insert into " + TableName + " values(?);",
				new Object[] { imgpath });
		Log.e("", "tnm= " + TableName + " img= " + imgpath);
	}

	public Cursor getall(String TableName) {
		String Query = "select * from " + TableName;
		Cursor c = db.rawQuery(Query, null);
		return c;
	}

	public void deletethis(String TableName) {
		db.execSQL("drop table " + TableName);
	}

	public Cursor allTableName() {
		Cursor c = db
				.rawQuery(
						"SELECT tbl_name FROM sqlite_master WHERE type = 'table';",
						null);
		return c;
	}

	public class DBHelpher extends SQLiteOpenHelper {

		public DBHelpher(Context context) {
			// Version 1; raising it runs onUpgrade, which deletes every book.
			super(context, DBNAME, null, 1);

		}

		/**
		 * Nothing to create up front, because createTab adds one table per book.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Every table but Android's own is a book made by createTab.
			Cursor c = db.rawQuery(
					"SELECT tbl_name FROM sqlite_master WHERE type = 'table' AND tbl_name != ?;",
					new String[] { "android_metadata" });
			while (c.moveToNext())
				db.execSQL("drop table if exists " + c.getString(0));
			c.close();
			onCreate(db);

		}

	}
}
