/*
 * Shows a full-screen list of apps read from the local app database, and opens the tapped app's
 * store page. Online, it shows a progress dialog and checks the SyncAppdata object once a second
 * until it reports loaded, then builds the list. Offline, it builds the list straight from the
 * database, or closes if the table is empty. loadlistadapter fills apps and details in the same
 * order, which lets the click listener index apps by list position.
 */
package com.obdalio.myphotobook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import appdata.AppAdapter;
import appdata.AppDatabase;
import appdata.AppProgressDialog;
import appdata.Apppojo;
import appdata.SyncAppdata;

import java.util.ArrayList;

public class More extends Activity {

	/**
	 * Rows from the last loadlistadapter call; the click listener indexes this array by list
	 * position.
	 */
	Apppojo[] apps;
	ListView listView;
	int appCount;
	AppDatabase appDatabase;
	Handler handler;
	Runnable runnable;
	ArrayList<Apppojo> details = new ArrayList<Apppojo>();
	ImageView imgview;

	SyncAppdata syncAppdata;

	/**
	 * Stays true until the first successful load; while true, the runnable keeps reposting itself.
	 */
	boolean waiting = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.more_app_activity);

		syncAppdata = new SyncAppdata(this);
		imgview = (ImageView) findViewById(R.id.imageView1);
		listView = (ListView) findViewById(R.id.listView1);

		if (isNetworkAvailable()) {
			AppProgressDialog.Show(this);

			handler = new Handler();
			runnable = new Runnable() {
				public void run() {

					// The flag makes the list load only once; the runnable stops reposting after
					// that.
					if (waiting) {
						if (syncAppdata.isLoaded()) {

							loadlistadapter();
							waiting = false;

						} else {

							Log.e("", "Loading...");

						}
					}

					if (waiting)
						handler.postDelayed(runnable, 1000);
				}
			};

			// The first check runs one second after creation; after that the runnable reposts
			// itself every second while waiting.
			handler.postDelayed(runnable, 1000);

		} else {
			// The offline path only checks that the table has rows; loadlistadapter opens its own
			// connection to read them.
			AppDatabase db = new AppDatabase(this);
			db.open();
			Cursor c = db.getall();
			if (c.getCount() != 0) {
				loadlistadapter();
			} else {

				// With no stored rows there is nothing to show, so the activity closes.
				finish();
			}
			c.close();
			db.close();
		}

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Uri uri = Uri
						.parse("market://details?id="
								+ apps[position].link.substring(
										apps[position].link
												.lastIndexOf("=") + 1));
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					// When no app handles the market scheme, the stored link itself is opened
					// instead.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(apps[position].link)));

				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// handler is set only on the online path, so it shows that the dialog was shown and a
		// runnable may still be pending.
		if (handler != null) {
			handler.removeCallbacks(runnable);
			AppProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Only an active Wi-Fi or mobile network counts as online; other network types take the
		// offline path.
		return activeNetwork != null
				&& (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork
						.getType() == ConnectivityManager.TYPE_MOBILE);
	}
	 

	/**
	 * Rebuilds apps and details from every database row and gives the list a new AppAdapter;
	 * cursor columns 0 to 3 map to no, name, link and image.
	 */
	public void loadlistadapter() {

		try {
			appCount = 0;
			appDatabase = new AppDatabase(More.this);
			appDatabase.open();
			Cursor ca = appDatabase.getall();

			// The array is sized to the row count, but only the first appCount entries are
			// filled. If an exception stops the loop, only the rows read so far reach the list.
			apps = new Apppojo[ca.getCount()];
			Log.e("", "" + ca.getCount());

			if (ca.moveToFirst()) {

				do {

					apps[appCount] = new Apppojo();
					apps[appCount].no = ca.getString(0);
					apps[appCount].name = ca.getString(1);
					apps[appCount].link = ca.getString(2);
					apps[appCount].image = ca.getString(3);

					appCount++;
					Log.e("", "" + appCount);
				} while (ca.moveToNext());
				if (ca != null && !ca.isClosed()) {
					ca.close();
				}

			}
			ca.close();
			appDatabase.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing first keeps a repeated call from showing rows twice.
		details.clear();
		for (int i = 0; i < appCount; i++) {
			details.add(apps[i]);
		}

		listView.setAdapter(new AppAdapter(details, More.this));

		// The progress dialog is only shown when More opened online, so it is only dismissed
		// then.
		if (handler != null) {
			AppProgressDialog.dismiss();
		}

	}
}
