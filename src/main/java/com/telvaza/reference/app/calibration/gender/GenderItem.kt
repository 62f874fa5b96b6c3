/*
 * One row of the gender picker: the text shown and the SDK gender it stands for.
 */
package com.telvaza.reference.app.calibration.gender

import com.telvaza.aspen.Gender

data class GenderItem(val name: String, val genderType: Gender)
