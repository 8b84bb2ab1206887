/*
 * Feeds a list view from an ArrayList of Apppojo, one row per item, showing each item's name and
 * loading its image address with Picasso. The list is held rather than copied, so changes made to
 * it show on the next redraw, and each item's id is simply its position.
 */
package appdata;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obdalio.myphotobook.R;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {

	private ArrayList<Apppojo> _data;
	Context _c;
	ImageView imageView;
	String urlstring;

	public AppAdapter(ArrayList<Apppojo> datalist, Context context) {
		_data = datalist;
		_c = context;
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A row is inflated only when the list offers no recycled view; recycled views are
		// refilled by the steps below.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) _c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.app_listview_structure, null);
		}

		imageView = (ImageView) v.findViewById(R.id.imageView1);
		TextView tvextname = (TextView) v.findViewById(R.id.textView1);
		Apppojo tpj = _data.get(position);
		// The empty-string concatenation makes a null name show as the text "null".
		tvextname.setText(""+tpj.name);
		urlstring = tpj.image;
		Log.e("", "URL"+urlstring);
		Picasso.with(_c).load(Uri.parse(urlstring)).into(imageView);
		return v;
	}

}
