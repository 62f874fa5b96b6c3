/*
 * The calibration status dialogs that CalibrationDialogHelper can show: the headset connection
 * lost (general, or one earbud of the pair missing), the connection back, the reconnection
 * failed, and the test interrupted (a phone call or the screen left).
 */
package com.telvaza.reference.app.calibration

enum class CalibrationDialogType {
    LOST_CONNECTION_GENERAL,
    LOST_CONNECTION_TWS,
    RECONNECTED,
    RECONNECT_FAILED_GENERAL,
    INTERRUPTED
}
