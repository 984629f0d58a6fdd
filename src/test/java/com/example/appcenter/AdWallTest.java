/*
 * Runs the app's ad wall and the app centre's own wall against a local AdServer that serves
 * ads.json and the images from a temporary folder. The https proxy properties and a trusting
 * socket factory send the app's https fetches to that server. startAdServer sets them before each
 * test and stopAdServer puts the previous values back. writeAds rewrites the answer between steps,
 * and status "1" is the one that yields ads. The fetch and the downloads run off the main thread,
 * so every check goes through waitFor, which idles the main looper until a condition holds.
 */
package com.example.appcenter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adserver.AdServer;
import app.adapter.AdListAdapter;
import app.ads2.AppState;
import app.ads2.AppUtils;
import app.ads2.ExitDialog;

import com.example.appcenter.activity.FullScreenAdActivity;
import com.example.appcenter.activity.HomePageActivity;
import com.example.appcenter.model.AdModel;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The app's ad wall (app_start.SplashHomeActivity) against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdWallTest {
    /**
     * The app's own package: its ad is left off the wall (only Compass and Notes show) but still
     * stored in the Ad_data preference.
     */
    private static final String OWN = "com.selnoto.hardware.software.device.system.information";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private AdServer server;
    private String proxyHost;
    private String proxyPort;
    private SSLSocketFactory tls;

    @Before
    public void startAdServer() throws Exception {
        data = folder.getRoot().toPath();
        // Each ad gets an ad_<name>.png thumbnail and a full_<name>.png full image, named to match
        // the image URLs that ad() writes into the answer.
        for (String name : new String[]{"compass", "notes", "self"}) {
            Files.copy(Paths.get("stubs/adserver/ad_" + name + ".png"), data.resolve("ad_" + name + ".png"));
            Files.copy(Paths.get("stubs/adserver/banner.png"), data.resolve("full_" + name + ".png"));
        }
        Files.copy(Paths.get("stubs/adserver/banner.png"), data.resolve("banner.png"));
        writeAds("1");
        server = new AdServer(0, data).start();
        // Only https goes through the stand-in: a fetch over plain http finds no server.
        proxyHost = System.setProperty("https.proxyHost", "127.0.0.1");
        proxyPort = System.setProperty("https.proxyPort", String.valueOf(server.port()));
        // The default factory is saved so the trusting one does not leak into later tests.
        tls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(AdServer.trustingSocketFactory());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopAdServer() {
        server.stop();
        // restore clears a property that had no value before, rather than setting it to null.
        restore("https.proxyHost", proxyHost);
        restore("https.proxyPort", proxyPort);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls);
    }

    @Test
    public void wallShowsTheOtherAppsAdsAndStartOpensMainAndAFullScreenAd() throws Exception {
        SplashHomeActivity wall = openWall();
        RecyclerView grid = wall.adsRecyclerView;
        assertEquals(View.VISIBLE, wall.adDataLayout.getVisibility());
        assertEquals(View.GONE, wall.noConnectionLayout.getVisibility());
        // The order follows the answer's data list, with the own-package ad removed.
        assertEquals(Arrays.asList("Compass", "Notes"), names(AppState.ads));
        assertEquals(2, AppState.categories.size());
        // The raw answer is stored in full, so it still contains the own package that the grid
        // leaves out.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(wall).getString("Ad_data", "").contains(OWN));
        // Glide loaded each image from the stand-in: ImageLoadListener shows the name on success.
        waitFor(() -> grid.getChildCount() == 2 && appName(grid, 0).getVisibility() == View.VISIBLE
                && appName(grid, 1).getVisibility() == View.VISIBLE);
        assertEquals("Notes", appName(grid, 1).getText().toString());
        // Tapping an ad's image opens its app_link.
        grid.getChildAt(1).findViewById(R.id.iv_ad_image).performClick();
        assertEquals(Uri.parse(link("com.example.notes")), shadowOf(wall).getNextStartedActivity().getData());

        wall.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back shows ExitDialog, whose list holds the same ads in reverse order.
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Notes", "Compass"), names(((AdListAdapter) exit.recyclerView.getAdapter()).ads));
        exit.cancelButton.performClick();

        // The full images must be downloaded before Start, since the full-screen ad is opened with
        // the path of a downloaded file.
        waitFor(AdWallTest::downloadsEnded);
        wall.startButton.performClick();
        Intent fullScreen = null;
        List<String> opened = new ArrayList<>();
        // Start launches both MainActivity and a FullScreenAdActivity in no fixed order, so all
        // started intents are drained and sorted; the one with a "path" extra is the ad.
        for (Intent intent; (intent = shadowOf(wall).getNextStartedActivity()) != null; ) {
            opened.add(intent.getComponent().getClassName());
            fullScreen = intent.hasExtra("path") ? intent : fullScreen;
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList(FullScreenAdActivity.class.getName(), MainActivity.class.getName()), opened);
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, fullScreen).setup().get();
        assertNotNull(((BitmapDrawable) ad.adImage.getDrawable()).getBitmap());
        ad.adImage.performClick();
        String pkg = shadowOf(ad).getNextStartedActivity().getData().getQueryParameter("id");
        // The downloaded file is named after the package with dots turned to underscores, e.g.
        // com.example.compass gives com_example_compass.jpg, and tapping the ad opens the store
        // link for that package.
        assertEquals(new File(fullScreen.getStringExtra("path")).getName(), pkg.replace('.', '_') + ".jpg");
    }

    @Test
    public void otherStatusClearsTheAdsAndAnEmptyAnswerShowsNoConnectionUntilRetry() throws Exception {
        // Stale state is planted to show that a status other than "1" clears the ads and
        // categories and resets adDataLoaded.
        AppState.ads.add(new AdModel());
        AppState.adDataLoaded = true;
        writeAds("0");
        SplashHomeActivity wall = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        // The loading dialog closes once the fetch has ended, whatever its outcome.
        waitFor(() -> !wall.loadingDialog.isShowing());
        assertTrue(AppState.ads.isEmpty());
        assertTrue(AppState.categories.isEmpty());
        assertFalse(AppState.adDataLoaded);
        assertNull(wall.adsRecyclerView.getAdapter());

        // An empty body counts as no connection: the no-connection layout replaces the ad layout
        // and adDataLoaded is reset again.
        Files.write(data.resolve("ads.json"), new byte[0]);
        AppState.adDataLoaded = true;
        wall.retryText.performClick();
        waitFor(() -> wall.noConnectionLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wall.adDataLayout.getVisibility());
        assertFalse(AppState.adDataLoaded);

        // Retry fetches afresh, so a good answer after a failure fills the grid with the two other
        // apps.
        writeAds("1");
        wall.retryText.performClick();
        waitFor(() -> wall.adsRecyclerView.getAdapter() != null);
        assertEquals(2, wall.adsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, wall.noConnectionLayout.getVisibility());
    }

    @Test
    public void aFailedFetchEndsTheTaskAndClosesEitherWall() throws Exception {
        // Without ads.json the fetch fails; each wall then shows its no-connection layout and
        // finishes.
        Files.delete(data.resolve("ads.json"));
        SplashHomeActivity wall = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        waitFor(() -> !wall.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, wall.noConnectionLayout.getVisibility());
        assertTrue(wall.isFinishing());

        com.example.appcenter.app_start.SplashHomeActivity centreWall =
                Robolectric.buildActivity(com.example.appcenter.app_start.SplashHomeActivity.class).setup().get();
        waitFor(() -> !centreWall.pd.isShowing());
        assertEquals(View.VISIBLE, centreWall.ll_no_connection.getVisibility());
        assertTrue(centreWall.isFinishing());
    }

    @Test
    public void appCentersOwnWallLoadsTheAdsOverHttps() throws Exception {
        // The app centre's own wall reads the same answer and shows the same two ads.
        com.example.appcenter.app_start.SplashHomeActivity wall =
                Robolectric.buildActivity(com.example.appcenter.app_start.SplashHomeActivity.class).setup().get();
        waitFor(() -> wall.rv_load_ads.getAdapter() != null);
        assertEquals(2, wall.rv_load_ads.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, wall.ll_ad_data.getVisibility());
    }

    @Test
    public void downloadsEachFullImageByPackageAndKeepsNoFileForAFailedOne() throws Exception {
        // With full_notes.png gone, the Notes download fails and no file is left for it, while the
        // Compass file holds exactly the served bytes.
        Files.delete(data.resolve("full_notes.png"));
        SplashHomeActivity wall = openWall();
        waitFor(AdWallTest::downloadsEnded);
        File ads = new File(AppUtils.getAdsDirectory(wall));
        assertArrayEquals(new String[]{"com_example_compass.jpg"}, ads.list());
        assertArrayEquals(Files.readAllBytes(data.resolve("full_compass.png")), Files.readAllBytes(new File(ads, "com_example_compass.jpg").toPath()));
    }

    @Test
    public void homePageListsEachCategorysApps() throws Exception {
        // openWall loads AppState first; HomePageActivity builds its pages from that state rather
        // than fetching on its own.
        openWall();
        HomePageActivity centre = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ViewPager pager = centre.viewPager;
        // Three pages, with Office, the second app_center category, at index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Office", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
        // is how the third page's fragment is found.
        RecyclerView list = centre.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_app_center + ":2").getView().findViewById(R.id.recyclerView);
        // An explicit measure and layout makes the RecyclerView create its row views so the row
        // can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        assertEquals("Notes", ((TextView) list.getChildAt(0).findViewById(R.id.tv_category_app_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(Uri.parse(link("com.example.notes")), shadowOf(centre).getNextStartedActivity().getData());
    }

    private SplashHomeActivity openWall() throws InterruptedException {
        SplashHomeActivity wall = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        waitFor(() -> wall.adsRecyclerView.getAdapter() != null);
        return wall;
    }

    /** Three ads (one of them this app), two categories, a home page, more apps and a native ad. */
    private void writeAds(String status) throws Exception {
        // Builds the whole answer. data holds three ads, one of them this app. app_center holds
        // two categories with one app each. home, more_apps and native_add fill the other keys the
        // walls read.
        String json = "{\"status\": \"" + status + "\", \"data\": ["
                + ad("Compass", "com.example.compass") + "," + ad("Notes", "com.example.notes") + "," + ad("Self", OWN) + "],"
                + " \"app_center\": [" + category("1", "Tools", "Compass", "com.example.compass") + ","
                + category("2", "Office", "Notes", "com.example.notes") + "],"
                + " \"home\": [" + category("Home", "Home", "Compass", "com.example.compass") + "],"
                + " \"more_apps\": [" + category("3", "More", "Notes", "com.example.notes") + "],"
                + " \"native_add\": {\"image\": \"" + image("banner") + "\", \"playstore_link\": \"" + link("com.example.compass") + "\"}}";
        Files.write(data.resolve("ads.json"), json.getBytes(UTF_8));
    }

    private static String ad(String name, String pkg) {
        // thumb_image and full_thumb_image use the lower-cased name, so "Compass" points at
        // ad_compass.png and full_compass.png.
        return "{\"name\": \"" + name + "\", \"package_name\": \"" + pkg + "\", \"app_link\": \"" + link(pkg) + "\", \"thumb_image\": \""
                + image("ad_" + name.toLowerCase()) + "\", \"full_thumb_image\": \"" + image("full_" + name.toLowerCase()) + "\"}";
    }

    private static String category(String id, String name, String app, String pkg) {
        // Each category holds a single app whose id is "1" followed by the category id, e.g. "11"
        // for category "1".
        return "{\"id\": \"" + id + "\", \"name\": \"" + name + "\", \"is_active\": \"1\", \"sub_category\": [{\"id\": \"1" + id
                + "\", \"app_id\": \"10\", \"position\": \"1\", \"name\": \"" + app + "\", \"icon\": \"" + image("banner")
                + "\", \"star\": \"4\", \"installed_range\": \"1K+\", \"app_link\": \"" + link(pkg) + "\", \"banner\": \"" + image("banner") + "\"}]}";
    }

    private static String image(String name) {
        // Always https, since only https requests go through the proxy to AdServer.
        return "https://adserver.example/images/" + name + ".png";
    }

    private static String link(String pkg) {
        return "https://play.google.com/store/apps/details?id=" + pkg;
    }

    private static List<String> names(List<AdModel> ads) {
        List<String> names = new ArrayList<>();
        for (AdModel ad : ads) {
            names.add(ad.getName());
        }
        return names;
    }

    private static TextView appName(RecyclerView grid, int row) {
        return grid.getChildAt(row).findViewById(R.id.tv_app_name);
    }

    /** Both outcomes of the ads' downloads (DownloadManager on AsyncTask's pool) have reached DownloadLogger. */
    private static boolean downloadsEnded() {
        // The downloads are done once AsyncTask's shared pool is idle and a doInBackground: log
        // line has named both expected files. The Notes line is logged even when its download
        // fails, as the download test relies on.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("doInBackground:")) {
            logged.add(new File(item.msg).getName());
        }
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && logged.contains("com_example_compass.jpg") && logged.contains("com_example_notes.jpg");
    }

    /** The fetch and the downloads run on background threads and post back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling plus 20 ms sleep, about 10 s, before the final assert fails
        // the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
