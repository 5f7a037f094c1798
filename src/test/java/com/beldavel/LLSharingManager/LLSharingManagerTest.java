package com.beldavel.LLSharingManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.LabeledIntent;
import android.os.Looper;
import android.os.Parcelable;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLSharingManagerTest {

    private final List<String> _calls = new ArrayList<String>();
    private LLActivity _activity;

    @Before
    public void setUp() {
        _activity = Robolectric.buildActivity(LLActivity.class).setup().get();
    }

    private ILLLibSetCallback callback(final String name) {
        return (ILLLibSetCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILLLibSetCallback.class},
                (proxy, method, args) -> _calls.add(name + Arrays.toString(args)));
    }

    private void install(String packageName, String action, String... types) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(_activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : types) {
            filter.addDataType(type);
        }
        if (types.length == 0) {
            filter.addDataScheme("http");
        }
        shadowOf(_activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private Intent started(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(_activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void sharesThroughChooserWithPreferredAppsFirstAndReportsThePick() throws Exception {
        install("com.whatsapp", Intent.ACTION_SEND, "text/plain");
        install("com.example.notes", Intent.ACTION_SEND, "text/plain");

        LLSharingManager.LLSharingManagerShare(callback("result"), callback("insta"), callback("plus"), "Beat me", "http://racing/x");

        assertEquals(List.of("insta[true]"), _calls);
        Intent chooser = started(1100);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Beat me" + System.lineSeparator() + "http://racing/x", share.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, initial.length);
        LabeledIntent preferred = (LabeledIntent) initial[0];
        assertEquals("com.whatsapp", preferred.getComponent().getPackageName());
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), preferred.getStringExtra(Intent.EXTRA_TEXT));

        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        sender.sendIntent(_activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, preferred.getComponent()), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("insta[true]", "result[0]"), _calls);
    }

    @Test
    public void sharesUtf16MessageAndImage() throws Exception {
        install("com.whatsapp", Intent.ACTION_SEND, "*/*");
        LLSharingManager.LLSharingManagerShare(callback("result"), callback("insta"), callback("plus"),
                "Ура".getBytes(StandardCharsets.UTF_16), "u");
        Intent share = started(1100).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ура" + System.lineSeparator() + "u", share.getStringExtra(Intent.EXTRA_TEXT));

        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        LLSharingManager.LLSharingManagerShare(callback("result"), callback("insta"), callback("plus"), "m", "u", png);
        Intent chooser = started(1100);
        share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent preferred = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("*/*", preferred.getType());
        assertNotNull(preferred.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void opensInstagramLinkInAppOrWeb() throws Exception {
        LLSharingManager.LLSharingOpenInstagramLink("https://www.instagram.com/racing/");
        Intent web = shadowOf(_activity).getNextStartedActivity();
        assertEquals("http://instagram.com/racing", web.getDataString());
        assertNull(web.getPackage());

        install("com.instagram.android", Intent.ACTION_VIEW);
        LLSharingManager.LLSharingOpenInstagramLink("https://www.instagram.com/racing/");
        Intent app = shadowOf(_activity).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/racing", app.getDataString());
        assertEquals("com.instagram.android", app.getPackage());
    }

    @Test
    public void tellsBuggedSharingOnHuaweiAndXiaomiOnly() {
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(LLSharingManager.LLSharingIsDeviceWithBuggedSharing());
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(LLSharingManager.LLSharingIsDeviceWithBuggedSharing());
        ShadowBuild.setManufacturer("samsung");
        assertFalse(LLSharingManager.LLSharingIsDeviceWithBuggedSharing());
    }
}
