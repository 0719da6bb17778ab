/*
 * Robolectric tests drive the ad code's app wall, banner, interstitial, cookie serialization and
 * download service against a local Python stub server that is started once for the whole class.
 * Every ad call passes this test as its listener, so onSuccess and onFailure write into result,
 * which waitFor polls while it drains the main looper. idle advances the shadow main looper clock
 * so timed auto-scrolling runs. The banner and interstitial tests share clickAndDownload, and the
 * offline test stops and then restarts the shared server.
 */
package cn.renmezo.mico.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import cn.renmezo.mico.activity.JsInterface;
import cn.renmezo.mico.com.loopj.android.http.SerializableCookie;
import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.model.bean.AdInfo;
import cn.renmezo.mico.service.FwDservice;
import cn.renmezo.mico.widget.*;

import com.google.gson.Gson;

import java.io.*;
import java.net.Socket;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MicoTest implements FwBannerListener, FwAdListener {
	/**
	 * Static so the class-level setup and teardown and the offline test can all reach the same
	 * process.
	 */
	static Process server;
	Activity activity = Robolectric.setupActivity(Activity.class);
	FrameLayout container = new FrameLayout(activity);
	/**
	 * Stays null until a listener callback runs, and showBanner resets it before each show.
	 */
	String result;

	public void onSuccess() {
		result = "success";
	}

	public void onFailure() {
		result = "failure";
	}

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder("python3", "stubs/adserver.py").start();
		// Probes up to 100 times, 50 ms apart, so it waits about 5 seconds; if the server never
		// answers, it returns quietly and the later tests fail instead.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", 8964).close();
				return;
			} catch (IOException e) {
				Thread.sleep(50);
			}
		}
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Waiting for the exit after destroy lets startServer be called again without the old
		// process still running.
		server.destroy();
		server.waitFor();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 200 rounds of 50 ms, about 10 seconds; each round idles the main looper so that
		// posted callbacks can run.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Re-checks the condition so the test fails if the time ran out.
		assertTrue(done.call());
	}

	static void idle(int seconds) {
		for (int i = 0; i < seconds; i++) {
			// Each step runs the main-looper messages that fall due within that second; for
			// example, idle(3) moves the clock 3 seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	AutoScrollViewPager showBanner() throws Exception {
		activity.setContentView(container);
		result = null;
		BannerBusiness.getInstance().show(activity, new Handler(), container, this);
		waitFor(() -> result != null);
		// Reads the pager from the singleton only after a callback has fired.
		return BannerBusiness.getInstance().viewPager;
	}

	// 点击图片盖上下载层并停止轮播，点击按钮以外移除下载层，点击按钮开始下载
	int clickAndDownload(AutoScrollViewPager pager, View image) {
		ViewGroup parent = (ViewGroup) pager.getParent();
		int item = pager.getCurrentItem();
		image.performClick();
		// The download layer is expected to be the last child of the pager's parent.
		ViewGroup overlay = (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
		assertEquals("立即下载", ((TextView) overlay.getChildAt(0)).getText());
		// Ten seconds pass while the layer is shown; an unchanged item proves that auto-scrolling
		// stopped.
		idle(10);
		assertEquals(item, pager.getCurrentItem());
		overlay.performClick();
		image.performClick();
		assertEquals(-1, parent.indexOfChild(overlay));
		overlay = (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
		overlay.getChildAt(0).performClick();
		assertEquals(-1, parent.indexOfChild(overlay));
		// Returns the ad type from the started service intent, or 0 if the extra is absent.
		return shadowOf(activity).getNextStartedService().getIntExtra(EncodedConstants.EXTRA_AD_TYPE, 0);
	}

	@Test
	public void appWallIsFilteredByCountAndCategory() {
		AppWallBusiness business = AppWallBusiness.getInstance();
		// With the stub data, a count of 2 limits the list to two entries, while 0 returns all
		// three.
		assertEquals(2, business.fetchAppWalls(activity, 2).size());
		assertEquals(3, business.fetchAppWalls(activity, 0).size());
		assertEquals(3, business.fetchAppWallsByCategory(activity, true, 1).size());
		assertEquals(2, business.fetchAppWallsByCategory(activity, false, 1).size());
	}

	@Test
	public void cookieSurvivesSerialization() throws Exception {
		BasicClientCookie cookie = new BasicClientCookie("id", "42");
		cookie.setDomain("example.org");
		cookie.setPath("/ad");
		cookie.setExpiryDate(new Date(1000));
		cookie.setVersion(1);
		cookie.setSecure(true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new SerializableCookie(cookie));
		Cookie read = ((SerializableCookie) new ObjectInputStream(new ByteArrayInputStream(
				bytes.toByteArray())).readObject()).getCookie();
		// One list comparison checks every field, so a failure shows every mismatch together.
		assertEquals(Arrays.asList("id", "42", "example.org", "/ad", new Date(1000), 1, true),
				Arrays.asList(read.getName(), read.getValue(), read.getDomain(), read.getPath(),
						read.getExpiryDate(), read.getVersion(), read.isSecure()));
	}

	@Test
	public void bannerScrollsRemembersAndDownloads() throws Exception {
		AutoScrollViewPager pager = showBanner();
		assertEquals(3, pager.getAdapter().getCount());
		ImageView image = (ImageView) pager.getChildAt(0);
		waitFor(() -> image.getDrawable() != null);
		// Three items, one step every 3 seconds: item 1 at 3 s, item 2 at 6 s, then back to 0 at 9
		// s.
		idle(3);
		assertEquals(1, pager.getCurrentItem());
		idle(6);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(2, clickAndDownload(pager, image));
		idle(3);
		// A fresh banner is expected to open on item 2 after the download.
		assertEquals(2, showBanner().getCurrentItem());
	}

	@Test
	public void webAdLoadsItsPageAndDownloads() throws Exception {
		AutoScrollViewPager pager = showBanner();
		pager.setCurrentItem(2);
		// The web ad page is expected to be the pager's last child.
		ShadowWebView web = shadowOf((ProgressWebView) pager.getChildAt(pager.getChildCount() - 1));
		assertTrue(web.getLastLoadedUrl().endsWith("/page.html"));
		((JsInterface<?>) web.getJavascriptInterface(EncodedConstants.JS_INTERFACE_NAME)).download();
		assertEquals(web.getLastLoadedUrl(), ((AdInfo) shadowOf(activity).getNextStartedService().getSerializableExtra(
				EncodedConstants.EXTRA_AD_INFO)).getUrl());
	}

	@Test
	public void interstitialShowsClosesAndDownloads() throws Exception {
		InterstitialBusiness.getInstance().show(activity, new Handler(), this);
		waitFor(() -> result != null);
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView adView = (AdView) content.getChildAt(0);
		assertEquals(2, adView.viewPager.getAdapter().getCount());
		View close = adView.getChildAt(adView.getChildCount() - 1);
		// The close button becomes visible only later, so the test polls for it.
		waitFor(() -> close.getVisibility() == View.VISIBLE);
		assertEquals(3, clickAndDownload(adView.viewPager, adView.viewPager.getChildAt(0)));
		idle(12);
		assertEquals(1, adView.viewPager.getCurrentItem());
		adView.viewPager.setCurrentItem(0);
		// A new AdView built from the same ad list is expected to start at index 1.
		assertEquals(1, new AdView(activity, adView.adInfos, this).currentIndex);
		close.performClick();
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void downloadSavesTheAppAndSkipsMissingOnes() throws Exception {
		String url = AppWallBusiness.getInstance().fetchAppWalls(activity, 1).get(0).getUrl();
		for (String name : new String[] { "app", "none" }) {
			// Replacing "app" with "none" in the URL gives a file the stub does not serve.
			AdInfo info = new Gson().fromJson("{url:'" + url.replace("app", name) + "'}", AdInfo.class);
			FwDservice service = Robolectric.buildService(FwDservice.class, new Intent().putExtra(
					EncodedConstants.EXTRA_AD_INFO, info)).create().startCommand(0, 1).get();
			// The service stops itself in both cases, whether the download succeeds or fails.
			waitFor(() -> shadowOf(service).isStoppedBySelf());
		}
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/res/app.apk")),
				Files.readAllBytes(new File(dir, "app.apk").toPath()));
		assertFalse(new File(dir, "none.apk").exists());
	}

	@Test
	public void jobsFailWithoutTheAdServer() throws Exception {
		// The finally block restarts the server, so tests that run afterwards still have it.
		stopServer();
		try {
			assertTrue(AppWallBusiness.getInstance().fetchAppWalls(activity, 0).isEmpty());
			showBanner();
			assertEquals("failure", result);
			assertEquals(0, container.getChildCount());
		} finally {
			startServer();
		}
	}
}
