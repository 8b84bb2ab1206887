package com.obdalio.myphotobook;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;

import obdalio.global.PhotoArrayList;
import obdalio.global.SharedPrefs;

/**
 * Reads a book: the cover, then each photo of PhotoArrayList, on the chosen background colour.
 * A touch on the right half turns to the next page, on the left half back.
 */
public class MainActivity extends Activity {

	ImageView curl;
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SharedPrefs.coverpagePath = SharedPrefs.readpref(this, "COVER");
		SharedPrefs.color = SharedPrefs.readcolorpref(this, "COLOR");

		curl = (ImageView) findViewById(R.id.curl);
		curl.setBackgroundColor(SharedPrefs.color);
		curl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (event.getX() > v.getWidth() / 2) {
						if (page < PhotoArrayList.drawablelist.size())
							showpage(page + 1);
					} else if (page > 0) {
						showpage(page - 1);
					}
				}
				return true;
			}
		});
		showpage(0);
	}

	void showpage(int number) {
		page = number;
		if (page > 0) {
			curl.setImageBitmap(BitmapFactory
					.decodeFile(PhotoArrayList.drawablelist.get(page - 1)));
		} else if (new File(SharedPrefs.coverpagePath).isFile()) {
			curl.setImageBitmap(BitmapFactory.decodeFile(SharedPrefs.coverpagePath));
		} else {
			curl.setImageResource(R.drawable.cover);
		}
		curl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
	}
}
