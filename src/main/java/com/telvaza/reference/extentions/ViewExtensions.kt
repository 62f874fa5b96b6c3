/*
 * Soft-keyboard helpers for views, and the locale date format of a timestamp.
 */
package com.telvaza.reference.extentions

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Date

fun View.closeKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The timestamp, in milliseconds since the epoch, as a date in the user's locale format.
 */
fun Long.formatDateForLocale(context: Context): CharSequence =
    DateFormat.getDateFormat(context).format(Date(this))
