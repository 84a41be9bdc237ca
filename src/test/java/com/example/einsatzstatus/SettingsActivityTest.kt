/*
 * Checks SettingsActivity's save round trip. The fields start empty, and saving writes them to the
 * eikoPrefs preferences under apiKey, serverUrl and folder, then finishes the screen. A new
 * instance shows the saved values again.
 */
package com.example.einsatzstatus

import android.content.Context
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Fixed order of key, URL and folder, which the zip and the preference names below depend on.
     */
    private fun fields(activity: SettingsActivity) =
        listOf(R.id.etApiKey, R.id.etServerUrl, R.id.etFolder).map { activity.findViewById<EditText>(it) }

    @Test
    fun saveStoresTheFieldsInEikoPrefsAndFinishes() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Each Robolectric test starts with a fresh app, so no preferences exist yet.
        assertEquals(listOf("", "", ""), fields(activity).map { it.text.toString() })

        fields(activity).zip(listOf("key1", "http://localhost:8080", "ordner")).forEach { (field, text) -> field.setText(text) }
        activity.findViewById<Button>(R.id.btnSave).performClick()

        assertTrue(activity.isFinishing)
        val sp = activity.getSharedPreferences("eikoPrefs", Context.MODE_PRIVATE)
        assertEquals(
            listOf("key1", "http://localhost:8080", "ordner"),
            listOf("apiKey", "serverUrl", "folder").map { sp.getString(it, null) }
        )
        // A second instance showing the values proves they are loaded from the preferences, not
        // kept by the finished activity.
        val reopened = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(listOf("key1", "http://localhost:8080", "ordner"), fields(reopened).map { it.text.toString() })
    }
}
