/*
 * Runs the home screen as four in-place pages that are shown and hidden: a main menu, a book
 * creator, a book list and a settings page. A tap on a menu item stores a code in id and plays the
 * slidding animation. That animation's end listener reads id to switch pages or to open the store
 * or the share sheet, so id must be set before the animation starts. Books are saved through
 * Database as one table per name, filled from the static PhotoArrayList.drawablelist, while the
 * cover path and background color go to SharedPrefs. An interstitial ad is loaded on create and
 * may be shown when the user leaves from the main page.
 */
package com.obdalio.myphotobook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import obdalio.global.Database;
import obdalio.global.HSVColorPicker;
import obdalio.global.PhotoArrayList;
import obdalio.global.SharedPrefs;

public class MainScreen extends Activity implements AdListener {
	Button btncreate, choosecolor, selectimage;
	RelativeLayout bookcreate, bookview;
	LinearLayout page1_mainpage, page2_createBook, page3_viewBooks,
			page4_setting;
	/**
	 * One animation instance is shared by every menu item and has a single listener set in
	 * onCreate, so the item tapped last decides the outcome through id.
	 */
	Animation slidding;
	Animation fadding;
	EditText tablenm;
	ListView listview;
	/**
	 * Backs viewAdapter; it is cleared and refilled from the table names whenever the list page
	 * opens or a book is deleted.
	 */
	ArrayList<String> viewlist;
	ArrayAdapter<String> viewAdapter;
	RadioGroup rg;
	RadioButton r1, r2;
	AlertDialog.Builder alertdialogbuilder;
	/**
	 * Assigned by the list's item-click handler right after mycreatedialog; the dialog's buttons
	 * dismiss through this field.
	 */
	AlertDialog alertdialog;
	HSVColorPicker cpd;
	RelativeLayout emptylayout, raterel, sharerel;
	RelativeLayout selectphotos;
	private InterstitialAd interstitialAds = null;
	/**
	 * Records which menu item started slidding: 1 create, 2 view, 3 settings, 4 rate, 5 share.
	 * While it is 0, the end listener only clears the inputs.
	 */
	short id = 0;
	ImageView more;
	RelativeLayout settingrel;

	/**
	 * Back from any inner page returns to the main page with a fade. Only on the main page does
	 * back leave the activity, after showing the interstitial if it has loaded.
	 */
	@Override
	public void onBackPressed() {
		if (page3_viewBooks.getVisibility() == View.VISIBLE) {
			page3_viewBooks.setVisibility(View.GONE);
			page1_mainpage.setVisibility(View.VISIBLE);
			page1_mainpage.startAnimation(fadding);
		} else if (page4_setting.getVisibility() == View.VISIBLE) {
			// Leaving settings with the first radio checked stores "none" as the cover. Being four
			// characters long, it fails the length check in onCreate, so no radio is set from it
			// on the next launch.
			if (r1.isChecked())
				SharedPrefs.writepref(MainScreen.this, "COVER", "none");
			page4_setting.setVisibility(View.GONE);
			page1_mainpage.setVisibility(View.VISIBLE);
			page1_mainpage.startAnimation(fadding);
		} else if (page2_createBook.getVisibility() == View.VISIBLE) {
			page2_createBook.setVisibility(View.GONE);
			page1_mainpage.setVisibility(View.VISIBLE);
			page1_mainpage.startAnimation(fadding);
		} else if (page3_viewBooks.getVisibility() == View.VISIBLE) {
			page3_viewBooks.setVisibility(View.GONE);
			page1_mainpage.setVisibility(View.VISIBLE);
			page1_mainpage.startAnimation(fadding);
		} else {
			if (interstitialAds.isReady())
				interstitialAds.show();
			super.onBackPressed();
		}
	}

	/**
	 * Request code 1 is the cover picker started from selectimage. Only an OK result whose data
	 * URI resolves to a file path replaces the stored cover.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					if (data.getData() != null) {

						Uri selectedImageUri = data.getData();
						String selectedImagePath = getPath(selectedImageUri);
						if (selectedImagePath != null)
							SharedPrefs.writepref(MainScreen.this, "COVER",
									selectedImagePath);
						Log.e("", "" + selectedImagePath);
					}
				}
			}
		}

		// This runs for every result, cancelled ones included, so returning from the picker always
		// lands on the main page, without the fade.
		page4_setting.setVisibility(View.GONE);
		page1_mainpage.setVisibility(View.VISIBLE);
	}

	/**
	 * Resolves a content URI to a file path by reading the media store's DATA column from the
	 * first row. It returns null when there is no cursor, no such column or no row.
	 */
	public String getPath(Uri uri) {

		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery leaves the cursor's lifecycle to the activity, which is why it is not
		// closed here.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// A document or remote picker may give no file path.
		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0
				|| !cursor.moveToFirst())
			return null;
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		return cursor.getString(column_index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_screen);

		// Loading starts here; onBackPressed shows the ad only if isReady reports that it has
		// loaded by then.
		interstitialAds = new InterstitialAd(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAds.setAdListener(this);
		AdRequest adr = new AdRequest();
		interstitialAds.loadAd(adr);

		bookcreate = (RelativeLayout) findViewById(R.id.createrel);
		bookview = (RelativeLayout) findViewById(R.id.viewrel);
		selectphotos = (RelativeLayout) findViewById(R.id.selectrel);

		settingrel = (RelativeLayout) findViewById(R.id.settingrel);

		slidding = AnimationUtils
				.loadAnimation(this, R.anim.translate_left_to_right);
		fadding = AnimationUtils.loadAnimation(this, R.anim.fadding);

		page1_mainpage = (LinearLayout) findViewById(R.id.page1);
		page2_createBook = (LinearLayout) findViewById(R.id.page2);
		page3_viewBooks = (LinearLayout) findViewById(R.id.page3);
		page4_setting = (LinearLayout) findViewById(R.id.page4);

		btncreate = (Button) findViewById(R.id.createbtn);
		tablenm = (EditText) findViewById(R.id.editText1);
		listview = (ListView) findViewById(R.id.listview);
		viewlist = new ArrayList<String>();

		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		r1 = (RadioButton) findViewById(R.id.radio0);
		r2 = (RadioButton) findViewById(R.id.radio1);

		selectimage = (Button) findViewById(R.id.selectimage);
		choosecolor = (Button) findViewById(R.id.backgroundColor);

		more = (ImageView) findViewById(R.id.more);
		emptylayout = (RelativeLayout) findViewById(R.id.empty);

		raterel = (RelativeLayout) findViewById(R.id.raterel);
		sharerel = (RelativeLayout) findViewById(R.id.sharerel);

		raterel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				id = 4;
				raterel.startAnimation(slidding);
			}
		});

		sharerel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				id = 5;
				sharerel.startAnimation(slidding);
			}
		});

		// A stored cover longer than four characters is tested as a file path: an existing file
		// checks the second radio, and a missing one checks the first. This runs before the
		// group's listener is set below, so it does not change selectimage's visibility.
		if (SharedPrefs.readpref(MainScreen.this, "COVER").length() > 4) {
			File f = new File(SharedPrefs.readpref(MainScreen.this, "COVER"));
			if (f.exists())
				r2.setChecked(true);
			else
				r1.setChecked(true);
		}

		// The first radio hides the cover picker button, and any other choice shows it.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio0) {
					selectimage.setVisibility(View.GONE);
				} else
					selectimage.setVisibility(View.VISIBLE);
			}
		});

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this, More.class);
				startActivity(i);
			}
		});

		selectimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(MainScreen.this, "Choose CoverPhoto",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 1 is the value that onActivityResult checks for.
				startActivityForResult(
						Intent.createChooser(intent, "Select CoverPage Photo"),
						1);
			}
		});

		settingrel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				id = 3;
				settingrel.startAnimation(slidding);
			}
		});

		bookcreate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				id = 1;
				bookcreate.startAnimation(slidding);
			}
		});

		selectphotos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this,
						MultiPhotoSelectActivity.class);
				startActivity(i);

			}
		});

		btncreate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A book needs more than two photos, so at least three, plus a non-empty name; the
				// photos come from the static PhotoArrayList.drawablelist.
				if (PhotoArrayList.drawablelist.size() > 2
						&& tablenm.getText().length() > 0) {
					String Tablename = tablenm.getText().toString().trim();
					// The trimmed name becomes a table of its own, and each photo entry is
					// inserted in list order.
					Database db = new Database(MainScreen.this);
					db.open();
					db.createTab(Tablename);
					for (int i = 0; i < PhotoArrayList.drawablelist.size(); i++) {

						db.insert(Tablename, PhotoArrayList.drawablelist.get(i));

					}
					db.close();
					page2_createBook.setVisibility(View.GONE);
					page1_mainpage.setVisibility(View.VISIBLE);
					page1_mainpage.startAnimation(fadding);
					Toast.makeText(MainScreen.this,
							getResources().getString(R.string.creatednew),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MainScreen.this,
							getResources().getString(R.string.filldetails),
							Toast.LENGTH_LONG).show();
				}

			}
		});

		bookview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				id = 2;
				bookview.startAnimation(slidding);
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row's text is the table name that the dialog's load and delete buttons act
				// on.
				String tablename = listview.getItemAtPosition(arg2).toString();

				// mycreatedialog only prepares the builder. The create call here must assign
				// alertdialog before either button is clicked, since both dismiss through it.
				mycreatedialog(tablename);
				alertdialog = alertdialogbuilder.create();
				alertdialog.show();

				Log.e("Tablename", "" + tablename);
			}
		});

		slidding.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Every transition first clears the name field and the book list, whatever id
				// holds.
				tablenm.setText("");
				viewlist.clear();
				if (id == 1) {
					page1_mainpage.setVisibility(View.GONE);
					page2_createBook.setVisibility(View.VISIBLE);
					page2_createBook.startAnimation(fadding);
				} else if (id == 2) {
					page1_mainpage.setVisibility(View.GONE);
					page3_viewBooks.setVisibility(View.VISIBLE);
					page3_viewBooks.startAnimation(fadding);
					viewlist.clear();
					Database db = new Database(MainScreen.this);
					db.open();

					Cursor c = db.allTableName();
					Log.e("Cursor= ", c.getCount() + "");
					// The first row is always skipped: moveToFirst and then moveToNext start
					// reading at the second row. For example, three rows give two names, and a
					// count of 1 shows the empty view.
					if (c.getCount() > 1) {
						Log.e("", "Come HNer");
						c.moveToFirst();
						if (c.moveToNext()) {
							do {
								viewlist.add(c.getString(0));
							} while (c.moveToNext());
						}
						viewAdapter = new ArrayAdapter<String>(
								MainScreen.this, R.layout.list_item, viewlist);
						listview.setAdapter(viewAdapter);
						listview.setVisibility(View.VISIBLE);
						emptylayout.setVisibility(View.GONE);
					} else {
						listview.setVisibility(View.GONE);
						emptylayout.setVisibility(View.VISIBLE);
					}
					c.close();
					db.close();
				} else if (id == 3) {
					page1_mainpage.setVisibility(View.GONE);
					page4_setting.setVisibility(View.VISIBLE);
					page4_setting.startAnimation(fadding);
				} else if (id == 4) {
					// Opens the store page through a market URI, falling back to the web page when
					// no activity can handle that URI.
					Uri uri = Uri.parse("market://details?id="
							+ "com.obdalio.myphotobook");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ "com.obdalio.myphotobook")));
					}
				}

				else if (id == 5) {

					// Shares a fixed text with an empty subject through the system chooser.
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = "hey there, checkout this 'My Photobook' https://play.google.com/store/apps/details?id=com.obdalio.myphotobook";
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					sharingIntent
							.putExtra(android.content.Intent.EXTRA_TEXT,
									shareBody);
					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
				}

			}
		});

		choosecolor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showcolor();

			}
		});

	}

	/**
	 * Builds a dialog for one book with load and delete buttons but does not show it; the caller
	 * creates it, shows it and stores it in alertdialog.
	 */
	protected void mycreatedialog(final String bookname) {
		final View triggerview = LayoutInflater.from(this).inflate(
				R.layout.dialog_layout, null);
		alertdialogbuilder = new AlertDialog.Builder(this);

		Button load = (Button) triggerview.findViewById(R.id.button1);
		Button delete = (Button) triggerview.findViewById(R.id.button2);

		alertdialogbuilder.setView(triggerview);

		load.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Database db = new Database(MainScreen.this);
				db.open();
				Cursor c = db.getall(bookname);
				// The shared list is cleared first so that the loaded book replaces any photos
				// picked earlier, and it is left filled when MainActivity starts.
				PhotoArrayList.drawablelist.clear();
				if (c.moveToFirst()) {
					do {
						PhotoArrayList.drawablelist.add(c.getString(0));
					} while (c.moveToNext());
				}
				c.close();
				db.close();
				Intent gotoPageViewIntent = new Intent(MainScreen.this,
						MainActivity.class);
				startActivity(gotoPageViewIntent);

				alertdialog.dismiss();

			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Database db = new Database(MainScreen.this);
				db.open();
				viewlist.clear();
				// After the table is dropped, the list is rebuilt with the same skip-first-row
				// rule as the view page, so deleting the last book shows the empty view.
				db.deletethis(bookname);

				Cursor c = db.allTableName();
				Log.e("Cursor= ", c.getCount() + "");
				if (c.getCount() > 1) {
					c.moveToFirst();
					if (c.moveToNext()) {
						do {
							viewlist.add(c.getString(0));
						} while (c.moveToNext());
					}
					viewAdapter = new ArrayAdapter<String>(MainScreen.this,
							R.layout.list_item, viewlist);
					listview.setAdapter(viewAdapter);
					listview.setVisibility(View.VISIBLE);
					emptylayout.setVisibility(View.GONE);
				} else {
					listview.setVisibility(View.GONE);
					emptylayout.setVisibility(View.VISIBLE);
				}
				c.close();

				db.close();
				alertdialog.dismiss();
			}
		});

	}

	/**
	 * Opens the color picker starting at red. A chosen color tints this button's text and is
	 * stored under COLOR.
	 */
	public void showcolor() {
		Log.e("", "Called");
		cpd = new HSVColorPicker(this, Color.RED,
				new HSVColorPicker.OnColorSelectedListener() {
					@Override
					public void colorSelected(Integer color) {
						choosecolor.setTextColor(color);

						SharedPrefs.writecolorpref(MainScreen.this, "COLOR",
								color);
					}
				});
		cpd.setTitle("Pick Background Color");
		cpd.show();
	}

	/**
	 * AdListener requires these callbacks; none of them does anything here.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}

}
