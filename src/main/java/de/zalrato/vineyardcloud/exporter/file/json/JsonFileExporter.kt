/*
 * Serializes any object to pretty-printed JSON with Jackson and writes it to a file under a
 * vineyardcloud folder in external storage. write() calls setFileName() first, which fills the
 * lateinit fileName; reading fileName before that throws.
 */
package de.zalrato.vineyardcloud.exporter.file.json

import android.os.Environment

import com.fasterxml.jackson.databind.ObjectMapper

import de.zalrato.vineyardcloud.SettingsManager

import java.io.File
import java.io.FileWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.koin.core.KoinComponent
import org.koin.core.inject

class JsonFileExporter(val type: String, val content: Any) : KoinComponent {
    private lateinit var fileName: String
    val sm: SettingsManager by inject()

    fun write() {
        val fileWriter = FileWriter(setFileName().fileName)
        val jsonString: String = ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(content)
        fileWriter.write(jsonString)
        fileWriter.close()
    }

    private fun setFileName(): JsonFileExporter {
        val dateTime = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss")
        val datestring = dateTime.format(formatter)
        val destination = File(Environment.getExternalStorageDirectory().toString() + File.separator + "vineyardcloud")
        destination.mkdirs()
        // The name has the form type_userId_timestamp.json, so two writes of one type within the
        // same second get the same path and the later one overwrites the earlier.
        this.fileName = destination.path + File.separator + type + "_" + sm.getUserId() + "_" + datestring + ".json"
        return this
    }
}
