/*
 * The equalizer editor view of the headphones tab and the EQ screen: it holds the layout_eq views
 * (title, on/off switch, menu button, graph with its three handles, tilt slider). EQViewHelper
 * fills and drives them through binding.
 */
package com.telvaza.reference.app.eq

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obririx.nuarl.databinding.LayoutEqBinding

class EQView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding = LayoutEqBinding.inflate(LayoutInflater.from(context), this, true)
}
