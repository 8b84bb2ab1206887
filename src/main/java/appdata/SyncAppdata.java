/*
 * Downloads a JSON list of apps from a web service and stores it in AppDatabase, replacing rows
 * from earlier runs. Constructing an instance starts a SyncTask at once. fetchJson posts to url on
 * a background thread, then SyncDatafromJson parses the result and writes it on the main thread,
 * and loaded turns true once that finishes. The response text is kept in the static json field,
 * which every instance shares.
 */
package appdata;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SyncAppdata {
	/**
	 * Because this field is static, a fetch that fails returns whatever text an earlier download
	 * already left here.
	 */
	static String json = "";
	InputStream is = null;
	JSONObject jobj = null;
	JSONObject getjobj = null;
	// The web service's address; the system property "appdata.url" points it elsewhere.
	String url = System.getProperty("appdata.url",
			"http://apps.example/webservice_files/webservice.php");
	public boolean loaded = false;
	Context context;

	/* this is main constructor, it calls -> fetchJson */
	public SyncAppdata(Context conext) {
		context = conext;
		new SyncTask().execute();
	}

	public boolean isLoaded() {
		return loaded;
	}

	class SyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			fetchJson();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			SyncDatafromJson(json);
			// Done, even when the service gave no apps, so that More stops waiting.
			loaded = true;
		}
	}

	/* 1st step */
	void fetchJson() {
		try {
			json = getJSONFromUrl(url);
			Log.e("", json);
		} catch (Exception e) {

		}
	}

	/**
	 * Posts with an empty body and reads the whole response as UTF-8, joining lines without their
	 * line breaks. Request errors are printed and read errors are logged, and the json field is
	 * returned whether or not this call updated it.
	 */
	public String getJSONFromUrl(String url) {

		// Making HTTP request
		try {
			// defaultHttpClient
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);

			HttpResponse httpRes = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpRes.getEntity();
			is = httpEntity.getContent();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			is.close();
			json = sb.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}

		// return JSON String
		return json;

	}

	/* 2nd step */
	void SyncDatafromJson(String referencejson) {
		try {

			JSONObject jobj = new JSONObject(referencejson);
			JSONArray starray = jobj.getJSONArray("json");

			// Old rows are deleted only after the "json" array is found, so a response without it
			// keeps the earlier data. A missing key in any element stops the loop, and the rows
			// inserted before it stay.
			deleteoldData();
			for (int i = 0; i < starray.length(); i++) {

				String no = starray.getJSONObject(i).getString("NO");
				String name = starray.getJSONObject(i).getString("NAME");
				String link = starray.getJSONObject(i).getString("LINK");
				String image = starray.getJSONObject(i).getString("IMAGE");

				link = link.replace("\"", "");
				image = image.replace("\"", "");

				insertData(no, name, link, image);

			}

		} catch (Exception e2) {

		}
	}

	private void deleteoldData() {
		AppDatabase db = new AppDatabase(context);
		db.open();
		db.delete();
		db.close();

	}

	/* 2nd step call _ > insertData */
	public void insertData(String no, String name, String link, String image) {
		// Each row opens and closes its own AppDatabase.
		AppDatabase database = new AppDatabase(context);
		database.open();
		database.insert(no, name, link, image);
		database.close();
		loaded = true;
	}

}
