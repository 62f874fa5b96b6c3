/*
 * The app's own small files, kept in its files folder (for example the latest connected
 * headset). init must run first, with any context; the application context is kept.
 */
package com.telvaza.reference.util

import android.annotation.SuppressLint
import android.content.Context
import java.io.File

@SuppressLint("StaticFieldLeak")
object LocalStorageManager {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun write(fileName: String, text: String) = File(context.filesDir, fileName).writeText(text)

    /** Null when the file does not exist. */
    fun read(fileName: String): String? = File(context.filesDir, fileName).takeIf { it.exists() }?.readText()
}
