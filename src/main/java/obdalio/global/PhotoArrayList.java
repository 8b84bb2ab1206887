/*
 * Holds one static list of strings that add appends to, shared by every caller.
 */
package obdalio.global;

import java.util.ArrayList;

public class PhotoArrayList {

	public static ArrayList<String> drawablelist = new ArrayList<String>();

	public static void add(String s) {
		drawablelist.add(s);
	}
}
