/*
 * One handle of the equalizer graph. Its look comes from the EqBall style's background, which
 * shows the pressed (dragged) and disabled states; EQViewHelper places it on the curve and moves
 * it.
 */
package com.telvaza.reference.app.eq

import android.content.Context
import android.util.AttributeSet
import android.view.View

class EQGraphBall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle)
