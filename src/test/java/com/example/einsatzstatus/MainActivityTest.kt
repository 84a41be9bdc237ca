package com.example.einsatzstatus

import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Starts the app as its launcher does; the README's start command runs this test. */
    private fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherIntentShowsTheEightStatusButtons() {
        val activity = launch()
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
}
