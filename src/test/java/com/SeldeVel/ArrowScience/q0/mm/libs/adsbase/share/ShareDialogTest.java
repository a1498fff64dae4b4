/*
 * Drives ShareDialog by building an activity, showing the dialog, finding its GridView and
 * clicking the first item. The outcome is read from WXAPIFactory.sent, the AdServerStub request
 * log and the latest toast. setUp clears WXAPIFactory.sent because it is static and would
 * otherwise keep requests from earlier tests. Whether a share goes out depends on a com.tencent.mm
 * package and its versionCode. A webpage share loads its thumbnail from shareKey on another thread
 * before sending, while a text share is sent during the click.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.stub.AdServerStub;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private AdServerStub server;

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = AdServerStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXAPIFactory.sent.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void installWeChat(int apiLevel) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // versionCode carries the level the dialog compares against. The tests pass 0x21020001 to
        // be accepted and 0x21020000, one lower, to be turned away.
        info.versionCode = apiLevel;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private ShareInfo webpage() {
        ShareInfo info = new ShareInfo();
        info.adId = "42";
        // shareKey points at AdServerStub here, so the thumbnail load shows up in its request log.
        info.shareKey = server.url() + "thumb.png";
        info.url = "http://ad.example/page?id=42";
        info.title = "title";
        info.description = "description";
        info.toastMessage = "shared";
        // With shareType 0, the sent message holds a WXWebpageObject. With channels 1, the sent
        // request has scene 1 and shcn=1 appended to the URL.
        info.shareType = 0;
        info.channels = 1;
        return info;
    }

    /** Taps the first target of a new dialog. */
    private void tapMoments(ShareInfo info) {
        new ShareDialog(activity, info).show();
        GridView grid = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Idling runs the main-looper work queued by show before the first grid child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    /**
     * Searches the view tree depth-first and returns the first GridView found, or null if there is
     * none.
     */
    private GridView findGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void aWebpageShareReachesWeChatWithItsThumbAndIsReported() throws Exception {
        installWeChat(0x21020001);
        tapMoments(webpage());
        // The thumbnail loads off the main thread, so this polls up to 500 times at 10 ms, about 5
        // s, idling the main looper each time.
        for (int i = 0; i < 500 && WXAPIFactory.sent.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, WXAPIFactory.sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        assertEquals("42", req.transaction);
        assertEquals(1, req.scene);
        // The URL already has ?id=42, so shcn=1 is joined with an ampersand.
        assertEquals("http://ad.example/page?id=42&shcn=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
        assertTrue(server.requests().get(0).startsWith("GET /thumb.png"));
        // The hint is posted from the loading thread just after the send.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            // idleFor advances the main looper's clock by 2 s each round, so posts delayed on it
            // can run as well.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        }
        assertEquals("shared", hintText());
    }

    /** A text share (type 2) is sent at once, with no image load. */
    @Test
    public void aTextShareIsSentAtOnce() {
        installWeChat(0x21020001);
        ShareInfo info = webpage();
        info.shareType = 2;
        tapMoments(info);
        // There is no polling here: the text request is already in sent when the click returns,
        // and the server has seen no request.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        assertEquals(info.url, ((WXTextObject) req.message.mediaObject).text);
        assertTrue(server.requests().isEmpty());
    }

    /** No WeChat, or one below the moments API level: a centre hint, no load, nothing sent. */
    @Test
    public void aShareStopsWithAHintWhenWeChatCannotTakeIt() {
        // No com.tencent.mm package is installed yet, so this first tap gets one hint. After a
        // version one below the accepted level is installed, the second tap gets a different one.
        tapMoments(webpage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还没有安装微信哦～", hintText());

        installWeChat(0x21020000);
        tapMoments(webpage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前微信版本过低，不支持分享到朋友圈", hintText());
        assertTrue(WXAPIFactory.sent.isEmpty());
        assertTrue(server.requests().isEmpty());
    }

    private String hintText() {
        // The toast's view is a ViewGroup whose first child is the TextView that holds the hint,
        // so the text is read from that child.
        return ((TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }
}
