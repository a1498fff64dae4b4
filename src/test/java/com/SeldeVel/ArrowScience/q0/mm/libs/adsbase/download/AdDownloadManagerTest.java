/*
 * Runs AdDownloadManager.showAd against an ApkServer created in setUp and stopped in tearDown. The
 * outcome is read from the page calls the server collects: their JSON carries the ad id under "a"
 * and a status code under "b". Each test tunes the server before showing the ad, using failures
 * for 500 replies and declared for a length the body never reaches, plus a sticky low-battery
 * broadcast in one case. The codes expected are 1 when the file is kept, 0 after checksum failure
 * or with low battery, 6 when cut short, and 3 once the package is installed.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;

import com.SeldeVel.ArrowScience.ads.PackageAddedReceiver;
import com.SeldeVel.ArrowScience.ads.PackageTaskService;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.download.PackageAddedPayload;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.task.intent.ExtraPayload;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadManagerTest {
    private ApkServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new ApkServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns where the file should land: an "apk" folder under the files directory, named by the
     * hex hash code of the URL. For example, a hash code of 255 gives the name "ff", and a
     * negative hash gives eight hex digits.
     */
    private File show(String url, String md5) throws Exception {
        AdDownloadManager.getInstance(context).showAd(ApkServer.model(url, md5), ApkServer.callback());
        return new File(new File(context.getFilesDir(), "apk"), Integer.toHexString(url.hashCode()));
    }

    @Test
    public void showAdDownloadsTheApkPostsNotificationsAndTellsThePage() throws Exception {
        AdServerStub ads = AdServerStub.start();
        // This test serves the file from AdServerStub instead, so ApkServer only collects page
        // calls. The URL is the stub's base URL followed by app.apk.
        File apk = show(ads.url() + "app.apk", null);

        // awaitPageCall idles the main looper, which is what delivers page calls. AdServerStub is
        // stopped only after the code-1 call has arrived.
        assertTrue(server.awaitPageCall("\"b\":1"));
        ads.stop();
        // The first call carries code 5 with only the ad id. The second carries code 2 and 100 in
        // "c", followed by fields not checked here.
        assertEquals("javascript:onDl(7,{\"a\":\"unit1\",\"b\":5})", server.pageCalls.get(0));
        assertTrue(server.pageCalls.get(1).startsWith("javascript:onDl(7,{\"a\":\"unit1\",\"b\":2,\"c\":100,"));
        // Only the first two bytes are compared, so the saved file just has to begin with PK.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "UTF-8"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must use the system download-done icon on the channel
        // named "download".
        Notification ready = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(android.R.drawable.stat_sys_download_done, ready.getSmallIcon().getResId());
        assertEquals("download", ready.getChannelId());
    }

    @Test
    public void aFileWhoseMd5DiffersFailsAfterThreeAttempts() throws Exception {
        // This MD5 does not match the served bytes, so every attempt fails. Three requests reach
        // the server in all, and no file remains afterwards.
        File apk = show(server.url("/app.apk"), "0123456789abcdef0123456789abcdef");

        assertTrue(server.awaitPageCall("\"b\":0"));
        assertEquals(3, server.requests);
        assertFalse(apk.exists());
    }

    @Test
    public void aFailedAttemptIsRetried() throws Exception {
        // Only the first request gets a 500. The second is served, and APK_MD5 lets the file be
        // kept.
        server.failures = 1;
        File apk = show(server.url("/app.apk"), ApkServer.APK_MD5);

        assertTrue(server.awaitPageCall("\"b\":1"));
        assertEquals(2, server.requests);
        assertTrue(apk.exists());
    }

    @Test
    public void aDownloadCutShortWithTooLittleStorageTellsThePageCode6() throws Exception {
        // 1L << 50 is 1,125,899,906,842,624 declared bytes against a 30-byte body. handle then
        // stops the server, so the download ends short, and the page is expected to hear code 6.
        server.declared = 1L << 50;
        show(server.url("/app.apk"), ApkServer.APK_MD5);

        assertTrue(server.awaitPageCall("\"b\":6"));
    }

    @Test
    public void withALowBatteryTheSameDownloadTellsThePageCode0() throws Exception {
        // A sticky ACTION_BATTERY_CHANGED with EXTRA_BATTERY_LOW set stays available to later
        // registrations. The same cut-short download now reports 0 instead of 6.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_BATTERY_LOW, true));
        server.declared = 1L << 50;
        show(server.url("/app.apk"), ApkServer.APK_MD5);

        assertTrue(server.awaitPageCall("\"b\":0"));
    }

    @Test
    public void anInstalledPackageReachesPackageTaskServiceAndItsInstallIsReported() throws Exception {
        // The package is then made to look installed, with a MAIN/LAUNCHER activity, so that the
        // final assertion can find com.example.demo.Main as the notification's target.
        show(server.url("/app.apk"), ApkServer.APK_MD5);
        assertTrue(server.awaitPageCall("\"b\":1"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.demo";
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.demo", "com.example.demo.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

        // the system hands PACKAGE_ADDED to the manifest's receiver (Robolectric matches manifest
        // receivers by action alone, so it is handed over here)
        new PackageAddedReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.demo")));
        // The receiver must have started PackageTaskService, carrying a PackageAddedPayload under
        // ExtraPayload.EXTRA_KEY.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PackageTaskService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra(ExtraPayload.EXTRA_KEY) instanceof PackageAddedPayload);

        // PackageAddedPayload hands the download it finds in the ad cache on to forwardEvent; the cache's
        // record keys are hidden, so the download is handed in here
        DownloadTask task = new DownloadTask(server.url("/app.apk"), ApkServer.APK_MD5, -1L, 1000);
        task.setTag(-1, ApkServer.model(server.url("/app.apk"), ApkServer.APK_MD5));
        task.setTag(-2, ApkServer.callback());
        AdDownloadManager.getInstance(context).forwardEvent("com.example.demo", task);

        assertTrue(server.awaitPageCall("\"b\":3"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the task's hash code, so the lookup must use this same
        // DownloadTask object.
        Notification installed = shadowOf(manager).getNotification(task.hashCode());
        // the download's notification now opens the installed app
        assertEquals(main, shadowOf(installed.contentIntent).getSavedIntent().getComponent());
    }
}
