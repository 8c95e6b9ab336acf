/*
 * Robolectric tests that drive the menu, the GPS settings switch, the member QR screen and the
 * location and address-lookup code through real activities and services. Each test calls
 * Stub.start() first, builds its screen with Robolectric, and pumps work with idle(), which lets
 * Stub answer and then runs the main looper. Koin and the LoginManager singleton are reset after
 * every test, so no test sees another's login or injected objects. The GPS test follows one chain:
 * the switch, then the agreement dialog, then the permission request, then the stored preference.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import app.core.LoginManager
import app.data.repository.LocationSettings
import app.location.result.LocationUpdateCallback
import com.google.android.gms.location.LocationResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.service.FetchAddressIntentService
import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.QrCodeActivity
import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity
import jp.co.valvilio.senior.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    @After
    fun tearDown() {
        // Koin's global context is stopped here because starting it a second time throws. This
        // lets the next test's application start its own graph.
        stopKoin()
        // The static login singleton would otherwise carry a session into the next test.
        LoginManager.instance = null
    }

    /**
     * Waits for Stub's pending answers and then runs what they posted to the main looper. Unlike
     * settle() in Screens.kt, it does not sleep.
     */
    private fun idle() {
        Stub.waitFor { true }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun main(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The package's own launch intent starts MainActivity the way the launcher would. The
        // activity is then idled so that its first Stub calls have been answered.
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get().also { idle() }
    }

    @Test
    fun menuFromTheHeaderListsCategoriesAndOpensTheirLinks() {
        Stub.start()
        val main = main()
        // android.R.id.home is the toolbar's home button, which opens MenuActivity. The started
        // intent is read back instead of the screen being switched.
        shadowOf(main).clickMenuItem(android.R.id.home)
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)
        // The activity is built from the captured intent by hand, because Robolectric records
        // started activities but does not launch them.
        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        val list = menu.findViewById<RecyclerView>(R.id.menuCategoriesRecyclerView)!!
        // The list loads its categories asynchronously from Stub. The test waits for all three
        // before reading the texts, but only two of the labels are checked.
        Stub.waitFor { list.adapter!!.itemCount == 3 }
        assertTrue(texts(menu.window.decorView).containsAll(listOf("Points", "Coupons")))
        menu.tapText("Coupons")
        idle()
        // Tapping a category starts a view intent whose data is that category's link.
        assertEquals(Uri.parse("https://senior.portal.example/coupon_list/"), shadowOf(menu).nextStartedActivity.data)
        // logged out, the header button logs in (request 0)
        menu.tapText("ログイン")
        // The login screen is started for a result, so it appears among the for-result starts and
        // not among plain starts.
        val login = shadowOf(menu).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(0, login.requestCode)
    }

    @Test
    fun gpsSwitchShowsTheAgreementAndAsksForThePermission() {
        Stub.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("senior://setting"))).setup().get()
        idle()
        // The GPS switch is the first row of the settings list.
        val row = settings.findViewById<RecyclerView>(R.id.settingsRecyclerView)!!.getChildAt(0)
        assertTrue(texts(settings.window.decorView).contains(settings.getString(R.string.settings_switch)))
        val switch = row.findViewById<Switch>(R.id.settingsSwitch)!!
        // The switch starts unchecked because each test begins with empty preferences.
        assertFalse(switch.isChecked)
        switch.performClick()
        // The dialog is shown through a fragment transaction, so the test waits until the fragment
        // is registered under its tag before reading the dialog.
        Stub.waitFor { settings.supportFragmentManager.findFragmentByTag("GpsApproveDialogFragment") != null }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).any { it.startsWith("Your location is used") })
        // the whole agreement fits, so agreeing is allowed
        val agree = dialog.findViewById<Button>(R.id.agreeButton)!!
        // Agreeing stays disabled until the whole agreement text has been seen.
        assertTrue(agree.isEnabled)
        agree.performClick()
        idle()
        // Robolectric records the permission request but never answers it. The test therefore
        // grants the permission on the shadow application and calls onRequestPermissionsResult
        // itself with PERMISSION_GRANTED.
        val asked = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val gps = GlobalContext.get().get<LocationSettings>()
        assertTrue(gps.isGpsEnabled())
        // The approval is kept in the GPS preferences, so the agreement is not asked for again.
        assertTrue(gps.gpsPreference.prefs.getBoolean("KEY_WAS_APPROVED", false))
        // The row is looked up again instead of reusing row, because the list may have rebound its
        // views after the change.
        assertTrue(settings.findViewById<RecyclerView>(R.id.settingsRecyclerView)!!.getChildAt(0).findViewById<Switch>(R.id.settingsSwitch)!!.isChecked)

        // switching it off turns location use off at once
        settings.findViewById<RecyclerView>(R.id.settingsRecyclerView)!!.getChildAt(0).findViewById<Switch>(R.id.settingsSwitch)!!.performClick()
        idle()
        assertFalse(gps.isGpsEnabled())
    }

    /**
     * Builds QrCodeActivity from its deep link and idles it. A fresh screen is needed after
     * logging in because the code is drawn when the screen is set up.
     */
    private fun qrScreen() = Robolectric.buildActivity(QrCodeActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("senior://qr_display"))).setup().get().also { idle() }

    @Test
    fun qrCodeShowsTheMembersIdAndOpensCheckInHistory() {
        Stub.start()
        // While logged out, no QR bitmap is set at all.
        assertNull(qrScreen().findViewById<ImageView>(R.id.QrCode)!!.drawable)

        // The token "member-qr" becomes the session secret, and the decoded code shows it again as
        // userId.
        logIn("member-qr")
        val qr = qrScreen()
        val bitmap = (qr.findViewById<ImageView>(R.id.QrCode)!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The bitmap's ARGB pixels go to ZXing: RGBLuminanceSource turns them into luminance,
        // HybridBinarizer into black and white, and QRCodeReader decodes the text.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("{\"userId\": \"member-qr\" }", text)
        qr.findViewById<View>(R.id.goToPointHistoryButton)!!.performClick()
        // The button starts the history screen directly, with no Stub call, so no idle is needed
        // before checking.
        assertEquals(CheckInHistoryActivity::class.java.name, shadowOf(qr).nextStartedActivity.component!!.className)
    }

    @Test
    fun locationFixIsKeptAndAddressLookupAnswersOnce() {
        Stub.start()
        val koin = GlobalContext.get()
        val gps = koin.get<LocationSettings>()
        // Location use is switched on in the preferences directly, skipping the dialog flow tested
        // above, so that the callback accepts the fix.
        gps.gpsPreference.prefs.edit().putBoolean("isEnabled", true).commit()
        val fix = Location("fused").apply { latitude = 35.68; longitude = 139.76 }
        // A fused-provider fix is fed straight into the injected callback, in place of Play
        // services delivering it.
        koin.get<LocationUpdateCallback>().onLocationResult(LocationResult.create(listOf(fix)))
        assertEquals(35.68, gps.locationType.value!!.lat!!, 0.0)
        // The fix is also kept in the preferences as JSON, so it outlasts the LiveData.
        assertEquals("{\"lat\":35.68,\"lng\":139.76}", gps.gpsPreference.prefs.getString("location", null))
        // no fix and no permission: location use is turned off
        koin.get<LocationUpdateCallback>().onLocationResult(null)
        assertFalse(gps.isGpsEnabled())

        val results = mutableListOf<Pair<Int, Bundle?>>()
        // With a null Handler, ResultReceiver.send calls onReceiveResult on the sending thread.
        // Results therefore land here during the reflective call, and the list is locked in case
        // that thread differs.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) { synchronized(results) { results.add(resultCode to resultData) } }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FetchAddressIntentService::class.java)
            .putExtra("jp.co.valvilio.rakukatsu.app.service.RECEIVER", receiver)
            .putExtra("jp.co.valvilio.rakukatsu.app.service.LOCATION_DATA_EXTRA", "Nowhere")
        // The service is only created and not started, so the IntentService worker thread never
        // runs the intent a second time.
        val service = Robolectric.buildService(FetchAddressIntentService::class.java, intent).create().get()
        // the work the IntentService's worker thread runs for the intent
        FetchAddressIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
        // the geocoder can't be reached here: one failure, with the network message
        assertEquals(1, results.size)
        // Result code 1 marks the failure, and the bundle carries the message under the failure
        // key.
        assertEquals(1, results[0].first)
        assertEquals(service.getString(R.string.network_invalid),
            results[0].second!!.getString("jp.co.valvilio.rakukatsu.app.service.RESULT_DATA_KEY_FAILED"))
    }
}
