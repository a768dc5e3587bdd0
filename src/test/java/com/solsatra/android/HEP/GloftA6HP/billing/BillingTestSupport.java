/*
 * Shared setup for the billing tests. Each test gets a fresh BillingServer serving
 * res/raw/hdprofiles.xml, with serverUrl pointed at it and the cached server info and license flag
 * cleared, so no choice carries over between tests. A test sets the SIM with sim(), then open()
 * builds the activity, after which press(), type() and licenseState() drive it and read its
 * results.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.Screens;
import com.solsatra.glf.config_Android;

import billingserver.BillingServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The purchase screens with the billing server stand-in, and a SIM chosen per test. */
abstract class BillingTestSupport
{
    BillingServer server;
    AndroidBilling billing;

    @Before
    public void startServer() throws Exception
    {
        server = new BillingServer(new File("res/raw/hdprofiles.xml"));
        // BillingServer binds port 0, so each test gets a free port. serverUrl must follow it,
        // since a test may have pointed it at port 1.
        config_Android.serverUrl = server.url();
        // the profile is chosen once per process, for the SIM of that moment
        ReflectionHelpers.setStaticField(Device.class, "serverInfo", null);
        // licenseValid is static, so an unlock in one test would otherwise carry into the next.
        LicenseState.licenseValid = false;
        SUtils.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    /**
     * Sets the SIM on the shadow TelephonyManager. It must run before open() or the first
     * Device.getServerInfo of a test, since the chosen entry is then kept.
     */
    static void sim(String iso, String operator, String name)
    {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimCountryIso(iso);
        shadowOf(phone).setSimOperator(operator);
        shadowOf(phone).setSimOperatorName(name);
    }

    void open()
    {
        // setup() takes the activity through create, start and resume, so its first screen is
        // showing when open returns.
        billing = Robolectric.buildActivity(AndroidBilling.class).setup().get();
    }

    /** Presses a button and waits for a new screen holding the other one. */
    void press(int button, int nextScreensButton) throws Exception
    {
        // The view found before the click is remembered. A screen that already holds the next
        // button, as with a repeated retry, therefore counts only once it has been replaced.
        View before = billing.findViewById(nextScreensButton);
        billing.findViewById(button).performClick();
        Screens.waitFor(() -> billing.findViewById(nextScreensButton) != null && billing.findViewById(nextScreensButton) != before, 10000);
        // The wait allows 10000 ms; if the button is still missing, the failure message is its
        // resource name.
        assertNotNull(billing.getResources().getResourceEntryName(nextScreensButton), billing.findViewById(nextScreensButton));
    }

    void type(int field, String text)
    {
        ((EditText) billing.findViewById(field)).setText(text);
    }

    int licenseState()
    {
        // Reads the license state from the LManagerPrefs preferences, giving 0 when nothing was
        // stored.
        return billing.getSharedPreferences("LManagerPrefs", 0).getInt("PREFERENCES_LICENSE_STATE", 0);
    }
}
