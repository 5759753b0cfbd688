package com.welvora.app.bg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VPNServiceTest {
    @Test
    public void startShowsForegroundNotification() {
        VPNService service = Robolectric.buildService(VPNService.class, new Intent().putExtra("profileName", "Home")).create().startCommand(0, 0).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Home", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
    }
}
