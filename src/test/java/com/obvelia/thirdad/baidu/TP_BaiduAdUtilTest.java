/*
 * Robolectric tests for TP_BaiduAdUtil's banner: each test sets the ids with init, shows banners
 * in a layout inside a running activity, and checks the children of the layout and the log lines
 * under the TP_BaiduAdUtil tag.
 */
package com.obvelia.thirdad.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.baidu.appx.BDBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TP_BaiduAdUtilTest {
    private Activity activity;
    private LinearLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        // The layout must sit in a started activity's window, because the BDBannerAd stub reports
        // its load result only when it is attached.
        activity.setContentView(layout);
    }

    private boolean logged(String msg) {
        return ShadowLog.getLogsForTag("TP_BaiduAdUtil").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void showBannerADAppendsBannersThatLoad() {
        TP_BaiduAdUtil.init("key", "banner");
        TP_BaiduAdUtil.showBannerAD(activity, layout);
        TP_BaiduAdUtil.showBannerAD(activity, layout);

        // Two calls leave two children, so each call adds a banner rather than replacing the one
        // before.
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(1) instanceof BDBannerAd);
        assertTrue(logged("load success"));
    }

    @Test
    public void emptyBannerIdLogsLoadFailure() {
        TP_BaiduAdUtil.init("key", "");
        TP_BaiduAdUtil.showBannerAD(activity, layout);

        assertTrue(logged("load failure"));
    }
}
