/*
 * Shows one button per status code. A tap reads the settings saved by SettingsActivity, builds a
 * GET URL and sends it through SimpleHttp on a background thread. The reply text becomes a toast
 * shown on the UI thread, and the options menu opens SettingsActivity.
 */
package com.example.einsatzstatus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    /**
     * Status values are passed unchanged into the einsatz query parameter, and each button below
     * sends exactly one of them.
     */
    private val status601 = 601
    private val status602 = 602
    private val status603 = 603
    private val status604 = 604
    private val status605 = 605
    private val status606 = 606
    private val status607 = 607
    private val status999 = 999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val btn601: Button = findViewById(R.id.btn601)
        val btn602: Button = findViewById(R.id.btn602)
        val btn603: Button = findViewById(R.id.btn603)
        val btn604: Button = findViewById(R.id.btn604)
        val btn605: Button = findViewById(R.id.btn605)
        val btn606: Button = findViewById(R.id.btn606)
        val btn607: Button = findViewById(R.id.btn607)
        val btn999: Button = findViewById(R.id.btn999)

        btn601.setOnClickListener { sendStatus(status601) }
        btn602.setOnClickListener { sendStatus(status602) }
        btn603.setOnClickListener { sendStatus(status603) }
        btn604.setOnClickListener { sendStatus(status604) }
        btn605.setOnClickListener { sendStatus(status605) }
        btn606.setOnClickListener { sendStatus(status606) }
        btn607.setOnClickListener { sendStatus(status607) }
        btn999.setOnClickListener { sendStatus(status999) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled, and any other item falls through to the
            // default handling.
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun sendStatus(status: Int) {
        // The file name and keys must match those written by SettingsActivity, and a value that
        // was never saved reads as empty.
        val sp = getSharedPreferences("eikoPrefs", Context.MODE_PRIVATE)
        val apiKey = sp.getString("apiKey", "") ?: ""
        val serverUrl = sp.getString("serverUrl", "") ?: ""
        val folder = sp.getString("folder", "") ?: ""

        // An empty folder is allowed, but a blank server URL or key stops here and no request is
        // made.
        if (serverUrl.isBlank() || apiKey.isBlank()) {
            Toast.makeText(this, "Bitte Einstellungen ausfüllen!", Toast.LENGTH_SHORT).show()
            return
        }

        // For example, serverUrl S, folder F, status 603 and key K give S/F/?einsatz=603&api=K.
        // With a blank folder the F/ segment is dropped, and values are inserted as typed, without
        // encoding.
        val urlString = if (folder.isBlank()) {
            "$serverUrl/?einsatz=$status&api=$apiKey"
        } else {
            "$serverUrl/$folder/?einsatz=$status&api=$apiKey"
        }

        // The blocking request runs off the main thread, so the toasts have to go back through
        // runOnUiThread.
        Thread {
            try {
                val response = SimpleHttp.get(urlString)
                // SimpleHttp returns the response body, so these cases match the body text. A
                // non-success HTTP code throws and reaches the catch instead.
                val message = when (response) {
                    "200" -> "Status erfolgreich übertragen"
                    "401" -> "Übertragung fehlgeschlagen (API ungültig). Einstellungen überprüfen!"
                    "404" -> "Übertragung fehlgeschlagen (falscher Einsatzstatus?)."
                    else -> "Unbekannte Server-Antwort: $response"
                }
                runOnUiThread {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this, "Fehler: ${e.message}. Einstellungen überprüfen!", Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }
}
