/*
 * Told by PermissionsUtil whether scanning may start or the permissions are denied for good.
 */
package com.telvaza.reference.app.landing.headphones

interface PermissionsListener {
    fun permissionsGranted()
    fun permissionsBlocked()
}
