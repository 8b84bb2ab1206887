package com.obdalio.myphotobook;

import static com.obdalio.myphotobook.MainScreenTest.tap;
import static com.obdalio.myphotobook.MainScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obdalio.global.Database;
import obdalio.global.PhotoArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

	/** The device's media store: one row a path, its id the path's index. */
	public static class Media extends ContentProvider {
		static List<String> paths = new ArrayList<String>();

		static void serve(String... files) {
			paths = Arrays.asList(files);
			Robolectric.setupContentProvider(Media.class, "media");
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (int i = 0; i < paths.size(); i++)
				if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
						|| uri.getLastPathSegment().equals("" + i))
					rows.addRow(new Object[] { paths.get(i) });
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	MainScreen screen = Robolectric.setupActivity(MainScreen.class);
	String[] photos = new String[4];

	@Before
	public void serveFourPhotos() throws Exception {
		for (int i = 0; i < photos.length; i++)
			photos[i] = File.createTempFile("photo" + i, ".jpg").getPath();
		Media.serve(photos);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_MEDIA_IMAGES);
	}

	/** Picks the photos of the given indexes in the picker that page2 opens. */
	void pick(int... indexes) {
		tap(screen.findViewById(R.id.selectrel));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		MultiPhotoSelectActivity picker = Robolectric
				.buildActivity(MultiPhotoSelectActivity.class, intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		for (int i : indexes)
			grid.getChildAt(i).findViewById(R.id.checkBox1).performClick();
		picker.findViewById(R.id.button1).performClick();
		assertTrue(picker.isFinishing());
	}

	void create(String name, int... indexes) {
		tap(screen.findViewById(R.id.createrel));
		pick(indexes);
		((EditText) screen.findViewById(R.id.editText1)).setText(name);
		tap(screen.findViewById(R.id.createbtn));
	}

	List<String> tables() {
		Database db = new Database(screen).open();
		List<String> names = new ArrayList<String>();
		Cursor c = db.allTableName();
		while (c.moveToNext())
			names.add(c.getString(0));
		db.close();
		return names;
	}

	@Test
	public void createBookFromPickedPhotos() {
		create("Holiday", 0, 1, 3);
		assertEquals(Arrays.asList(photos[0], photos[1], photos[3]), PhotoArrayList.drawablelist);
		assertEquals(screen.getString(R.string.creatednew), ShadowToast.getTextOfLatestToast());
		Database db = new Database(screen).open();
		Cursor c = db.getall("Holiday");
		List<String> stored = new ArrayList<String>();
		while (c.moveToNext())
			stored.add(c.getString(0));
		db.close();
		assertEquals(PhotoArrayList.drawablelist, stored);
		assertTrue(screen.findViewById(R.id.page1).isShown());
	}

	@Test
	public void bookNeedsNameAndMoreThanTwoPhotos() {
		create("", 0, 1, 2);
		assertEquals(screen.getString(R.string.filldetails), ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.editText1)).setText("Short");
		pick(0, 1);
		tap(screen.findViewById(R.id.createbtn));
		assertEquals(screen.getString(R.string.filldetails), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("android_metadata"), tables());
	}

	@Test
	public void upgradeDropsBooks() {
		create("Holiday", 0, 1, 2);
		Database.DBHelpher helper = new Database(screen).new DBHelpher(screen);
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		helper.close();
		assertEquals(Arrays.asList("android_metadata"), tables());
	}

	@Test
	public void listReadAndDeleteBooks() {
		tap(screen.findViewById(R.id.viewrel));
		assertTrue(screen.findViewById(R.id.empty).isShown());
		screen.onBackPressed();
		create("Holiday", 0, 1, 2);
		create("Garden", 1, 2, 3);
		tap(screen.findViewById(R.id.viewrel));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals(2, list.getCount());
		assertEquals("Holiday", list.getItemAtPosition(0));
		assertEquals("Garden", list.getItemAtPosition(1));

		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button1).performClick();
		MainActivity book = Robolectric.buildActivity(MainActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		ImageView page = (ImageView) book.findViewById(R.id.curl);
		assertEquals(R.drawable.cover, shadowOf(page.getDrawable()).getCreatedFromResId());
		touch(page, page.getWidth() * 3 / 4f, 10);
		assertEquals(photos[0], shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap())
				.getCreatedFromPath());
		touch(page, page.getWidth() / 4f, 10);
		assertEquals(R.drawable.cover, shadowOf(page.getDrawable()).getCreatedFromResId());

		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button2).performClick();
		assertEquals(1, list.getCount());
		assertEquals("Garden", list.getItemAtPosition(0));
		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button2).performClick();
		assertFalse(list.isShown());
		assertTrue(screen.findViewById(R.id.empty).isShown());
	}
}
