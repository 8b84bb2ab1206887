package com.obdalio.myphotobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import appdata.Apppojo;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.AppsWebService;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	MainScreen screen = Robolectric.setupActivity(MainScreen.class);
	HttpServer server;
	ConnectivityManager cm = (ConnectivityManager) screen
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo mobile = cm.getActiveNetworkInfo();

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
		System.clearProperty("appdata.url");
	}

	/** More, as the main page's more button starts it. */
	More openMore() {
		screen.findViewById(R.id.more).performClick();
		return Robolectric.buildActivity(More.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
	}

	void setOnline(boolean online) {
		shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
	}

	@Test
	public void offlineClosesThenOnlineListsServedAppsThenOfflineShowsThem() throws Exception {
		server = AppsWebService.start(0, Paths.get("stubs/webservice/apps.tsv"));
		System.setProperty("appdata.url", "http://127.0.0.1:" + server.getAddress().getPort()
				+ "/webservice_files/webservice.php");
		setOnline(false);
		assertTrue(openMore().isFinishing());

		setOnline(true);
		More more = openMore();
		ListView list = (ListView) more.findViewById(R.id.listView1);
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		assertEquals(3, list.getCount());
		assertEquals("Collage \"Maker\"", ((Apppojo) list.getItemAtPosition(1)).name);
		list.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.example.collage",
				shadowOf(more).getNextStartedActivity().getDataString());

		setOnline(false);
		more = openMore();
		assertFalse(more.isFinishing());
		list = (ListView) more.findViewById(R.id.listView1);
		assertEquals(3, list.getCount());
		assertEquals("Slide Show", ((Apppojo) list.getItemAtPosition(2)).name);
	}
}
