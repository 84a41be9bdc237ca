/*
 * Lets the user edit the API key, server URL and folder, prefilled from the same preferences
 * MainActivity reads, and stores all three on save before closing.
 */
package com.example.einsatzstatus

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {

    private lateinit var etApiKey: EditText
    private lateinit var etServerUrl: EditText
    private lateinit var etFolder: EditText
    private lateinit var btnSave: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        etApiKey = findViewById(R.id.etApiKey)
        etServerUrl = findViewById(R.id.etServerUrl)
        etFolder = findViewById(R.id.etFolder)
        btnSave = findViewById(R.id.btnSave)

        // A key that was never saved shows as an empty field.
        val sp = getSharedPreferences("eikoPrefs", Context.MODE_PRIVATE)
        etApiKey.setText(sp.getString("apiKey", ""))
        etServerUrl.setText(sp.getString("serverUrl", ""))
        etFolder.setText(sp.getString("folder", ""))

        btnSave.setOnClickListener {
            // All three fields are written together, even if unchanged. apply() stores them
            // asynchronously, and finish() returns to the previous screen.
            sp.edit()
                .putString("apiKey", etApiKey.text.toString())
                .putString("serverUrl", etServerUrl.text.toString())
                .putString("folder", etFolder.text.toString())
                .apply()
            finish()
        }
    }
}
