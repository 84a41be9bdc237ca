/*
 * Drives MainActivity under Robolectric against a MockWebServer. Each test saves settings through
 * the real SettingsActivity screen, launches MainActivity from the package's launch intent, taps a
 * status button and reads the toast that follows. Queued MockResponses decide what the app
 * receives, and takeRequest checks the path and query it sent, so enqueue calls must follow the
 * order of the taps. Settings saved after launch still change the next request, because the test
 * shows they are read when a button is tapped.
 */
package com.example.einsatzstatus

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Each test gets its own server, since JUnit makes a new instance per test, and stopServer
     * shuts it down afterwards.
     */
    private val server = MockWebServer()
    private val serverUrl get() = "http://localhost:${server.port}"

    @After
    fun stopServer() = server.shutdown()

    /** Starts the app as its launcher does; the README's start command runs this test. */
    private fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest declares no launcher activity, and the assertion
        // then requires that activity to be MainActivity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity through create, start and resume, so its views exist when
        // the test looks them up.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Saves the settings as a user does, through SettingsActivity. */
    private fun saveSettings(apiKey: String, serverUrl: String, folder: String) {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<EditText>(R.id.etApiKey).setText(apiKey)
        settings.findViewById<EditText>(R.id.etServerUrl).setText(serverUrl)
        settings.findViewById<EditText>(R.id.etFolder).setText(folder)
        settings.findViewById<Button>(R.id.btnSave).performClick()
    }

    /** Taps a button and waits for the toast that the reply, handled on another thread, brings. */
    private fun tapAndReadToast(activity: MainActivity, buttonId: Int): String {
        // Counting shown toasts, rather than comparing text, still detects a new toast whose text
        // repeats the previous one.
        val shown = ShadowToast.shownToastCount()
        activity.findViewById<Button>(buttonId).performClick()
        // Ten-second cap: if no toast arrives, the loop stops and whatever toast is latest is
        // returned, so the test fails on its assertion instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Idling the main looper runs the callbacks posted back from the worker thread,
            // including the one that shows the toast. Sleeping alone would never let it appear.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun launcherIntentShowsTheEightStatusButtons() {
        val activity = launch()
        // The order of the ids matches the expected labels, 601 to 607 and then 999.
        val ids = listOf(R.id.btn601, R.id.btn602, R.id.btn603, R.id.btn604, R.id.btn605, R.id.btn606, R.id.btn607, R.id.btn999)
        assertEquals(
            listOf("601", "602", "603", "604", "605", "606", "607", "999"),
            ids.map { activity.findViewById<Button>(it).text.toString() }
        )
    }

    @Test
    fun settingsMenuItemStartsSettingsActivity() {
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun tapSendsTheSavedSettingsWithAndWithoutFolder() {
        // Two replies are queued, one for each tap below, consumed in order.
        server.enqueue(MockResponse().setBody("200"))
        server.enqueue(MockResponse().setBody("200"))
        saveSettings("key1", serverUrl, "")
        val activity = launch()
        assertEquals("Status erfolgreich übertragen", tapAndReadToast(activity, R.id.btn603))
        assertEquals("/?einsatz=603&api=key1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // Saved after launch with folder wache, so the path gains /wache before the query only if
        // settings are read at tap time.
        saveSettings("key1", serverUrl, "wache")
        tapAndReadToast(activity, R.id.btn999)
        assertEquals("/wache/?einsatz=999&api=key1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun replyBodiesMapToTheirToasts() {
        saveSettings("key1", serverUrl, "")
        val activity = launch()
        // Each body is queued just before its tap so replies pair one to one with taps. All arrive
        // with HTTP 200, so only the body picks the toast.
        val toasts = listOf("401", "404", "500 intern").map { body ->
            server.enqueue(MockResponse().setBody(body))
            tapAndReadToast(activity, R.id.btn601)
        }
        assertEquals(
            listOf(
                "Übertragung fehlgeschlagen (API ungültig). Einstellungen überprüfen!",
                "Übertragung fehlgeschlagen (falscher Einsatzstatus?).",
                "Unbekannte Server-Antwort: 500 intern"
            ),
            toasts
        )
    }

    @Test
    fun failedRequestsShowTheErrorToast() {
        // HTTP 500 carrying the body 200: the error toast shows that the status code is checked
        // before the body.
        server.enqueue(MockResponse().setResponseCode(500).setBody("200"))
        saveSettings("key1", serverUrl, "")
        val activity = launch()
        assertEquals("Fehler: Unsuccessful request: 500. Einstellungen überprüfen!", tapAndReadToast(activity, R.id.btn602))

        // After shutdown nothing listens on the port, so the tap fails with a connection error
        // whose message must contain that port.
        server.shutdown()
        val unreachable = tapAndReadToast(activity, R.id.btn602)
        assertTrue(unreachable, unreachable.startsWith("Fehler: ") && unreachable.endsWith(". Einstellungen überprüfen!"))
        assertTrue(unreachable, unreachable.contains("${server.port}"))
    }

    @Test
    fun blankServerUrlOrKeySendsNothing() {
        // First pair: key set, URL only a space. Second pair: key empty, URL valid. Both count as
        // unfilled.
        for ((apiKey, url) in listOf("key1" to " ", "" to serverUrl)) {
            saveSettings(apiKey, url, "")
            assertEquals("Bitte Einstellungen ausfüllen!", tapAndReadToast(launch(), R.id.btn601))
        }
        // Neither case reached the server.
        assertEquals(0, server.requestCount)
    }
}
