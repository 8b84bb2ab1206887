package com.obdalio.myphotobook;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import obdalio.global.PhotoArrayList;

/**
 * Shows the device's images with a check box each; the button puts the checked paths, in grid
 * order, into PhotoArrayList in place of what it held, and closes.
 */
public class MultiPhotoSelectActivity extends BaseActivity {

	ArrayList<String> imageUrls = new ArrayList<String>();
	SparseBooleanArray checked = new SparseBooleanArray();
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		gridView = (GridView) findViewById(R.id.gridview);
		Button done = (Button) findViewById(R.id.button1);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhotoArrayList.drawablelist.clear();
				for (int i = 0; i < imageUrls.size(); i++) {
					if (checked.get(i))
						PhotoArrayList.add(imageUrls.get(i));
				}
				finish();
			}
		});

		String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			loadimages();
		else
			requestPermissions(new String[] { permission }, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			loadimages();
	}

	void loadimages() {
		Cursor c = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		while (c.moveToNext())
			imageUrls.add(c.getString(0));
		c.close();
		gridView.setAdapter(new ImageAdapter());
	}

	class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object getItem(int position) {
			return imageUrls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null)
				v = getLayoutInflater().inflate(R.layout.row_multiphoto_item, parent, false);
			CheckBox box = (CheckBox) v.findViewById(R.id.checkBox1);
			box.setOnCheckedChangeListener(null);
			box.setChecked(checked.get(position));
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					checked.put(position, isChecked);
				}
			});
			imageLoader.displayImage("file://" + imageUrls.get(position),
					(ImageView) v.findViewById(R.id.imageView1));
			return v;
		}
	}
}
