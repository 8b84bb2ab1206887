/*
 * Reads and writes string and int values in the private "photobook" preferences file. Each call
 * fetches the preferences from the Context it is given, and writes use commit, which saves
 * synchronously. Missing strings read as "none" and missing ints as black.
 */
package obdalio.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;

public class SharedPrefs {

	static SharedPreferences sp;
	static String pref = "photobook";
	/**
	 * These static fields are separate from the stored preferences; none of the methods here reads
	 * or writes them.
	 */
	public static String coverpagePath = "path";
	public static int color = Color.BLACK;

	public static void writepref(Context c, String prefname, String value) {
		sp = c.getSharedPreferences(pref, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(prefname, value);
		edit.commit();

	}

	public static String readpref(Context c, String prefname) {
		sp = c.getSharedPreferences(pref, Context.MODE_PRIVATE);
		return sp.getString(prefname, "none");
	}

	public static void writecolorpref(Context c, String prefname, int value) {
		sp = c.getSharedPreferences(pref, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt(prefname, value);
		edit.commit();

	}

	public static int readcolorpref(Context c, String prefname) {
		sp = c.getSharedPreferences(pref, Context.MODE_PRIVATE);
		return sp.getInt(prefname, Color.BLACK);
	}

}
