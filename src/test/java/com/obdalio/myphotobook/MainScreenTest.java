package com.obdalio.myphotobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import java.io.File;
import java.time.Duration;

import obdalio.global.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	MainScreen screen = Robolectric.setupActivity(MainScreen.class);

	/** A tap, then time for the row's animation to end. */
	static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** A touch at (x, y) of the view, down and up. */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	boolean shows(int id) {
		return screen.findViewById(id).isShown();
	}

	@Test
	public void opensOnMainPage() {
		for (int id : new int[] { R.id.createrel, R.id.viewrel, R.id.settingrel,
				R.id.raterel, R.id.sharerel, R.id.more })
			assertTrue(shows(id));
		assertFalse(shows(R.id.page2) || shows(R.id.page3) || shows(R.id.page4));
	}

	@Test
	public void rateOpensMarketElseWebPage() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=com.obdalio.myphotobook";
		String market = "market://details?id=com.obdalio.myphotobook";
		for (String page : new String[] { web, market }) {
			shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
			tap(screen.findViewById(R.id.raterel));
			assertEquals(page, shadowOf(screen).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void shareOffersChooserForText() {
		tap(screen.findViewById(R.id.sharerel));
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.obdalio.myphotobook"));
	}

	@Test
	public void backReturnsToMainPageThenLeaves() {
		for (int id : new int[] { R.id.createrel, R.id.viewrel, R.id.settingrel }) {
			tap(screen.findViewById(id));
			assertFalse(shows(R.id.page1));
			screen.onBackPressed();
			assertTrue(shows(R.id.page1));
		}
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void coverIsPickedImageOrNone() throws Exception {
		File photo = File.createTempFile("cover", ".jpg");
		BooksTest.Media.serve(photo.getPath());
		tap(screen.findViewById(R.id.settingrel));
		tap(screen.findViewById(R.id.radio1));
		tap(screen.findViewById(R.id.selectimage));
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT,
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0)));
		assertEquals(photo.getPath(), SharedPrefs.readpref(screen, "COVER"));
		assertTrue(shows(R.id.page1));
		// a picked image with no file path keeps the cover
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(
				Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
		assertEquals(photo.getPath(), SharedPrefs.readpref(screen, "COVER"));

		MainScreen again = Robolectric.setupActivity(MainScreen.class);
		assertTrue(((CompoundButton) again.findViewById(R.id.radio1)).isChecked());
		tap(again.findViewById(R.id.settingrel));
		tap(again.findViewById(R.id.radio0));
		again.onBackPressed();
		assertEquals("none", SharedPrefs.readpref(again, "COVER"));
	}

	@Test
	public void backgroundColourIsTouchedColourOnOk() {
		tap(screen.findViewById(R.id.settingrel));
		Button choose = (Button) screen.findViewById(R.id.backgroundColor);
		int cyan = Color.HSVToColor(new float[] { 180, 1, 1 });
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			tap(choose);
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			View field = ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
			// the bottom middle is cyan, the top is white
			touch(field, field.getWidth() / 2f,
					button == AlertDialog.BUTTON_POSITIVE ? field.getHeight() : 0);
			tap(picker.getButton(button));
			assertEquals(cyan, SharedPrefs.readcolorpref(screen, "COLOR"));
			assertEquals(cyan, choose.getCurrentTextColor());
		}
	}
}
