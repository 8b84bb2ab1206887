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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

	void serve(Path data) throws Exception {
		server = AppsWebService.start(0, data);
		System.setProperty("appdata.url", "http://127.0.0.1:" + server.getAddress().getPort()
				+ "/webservice_files/webservice.php");
	}

	/** Waits for More, opened online, to list the served apps. */
	ListView listOnline() throws Exception {
		setOnline(true);
		ListView list = (ListView) openMore().findViewById(R.id.listView1);
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		return list;
	}

	@Test
	public void emptyServiceShowsEmptyList() throws Exception {
		serve(Files.createTempFile("apps", ".tsv"));
		assertEquals(0, listOnline().getCount());
	}

	@Test
	public void offlineClosesThenOnlineListsServedAppsThenOfflineShowsThem() throws Exception {
		serve(Paths.get("stubs/webservice/apps.tsv"));
		setOnline(false);
		assertTrue(openMore().isFinishing());

		ListView list = listOnline();
		More more = (More) list.getContext();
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
