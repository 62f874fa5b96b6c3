/*
 * Activity helpers for runtime permissions and edit-text focus.
 */
package com.telvaza.reference.extentions

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * True only when every one of the permissions is granted.
 */
fun Activity.hasPermission(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * True when at least one of the permissions is granted.
 */
fun Activity.hasAnyPermissionOf(permissions: Array<String>): Boolean =
    permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Takes the focus from the focused edit text, if any.
 */
fun Activity.clearCurrentEditTextFocus() {
    (currentFocus as? EditText)?.clearFocus()
}
