package com.obririx.nuarl.host

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obririx.nuarl.R

/** The rows of a list of profiles or EQs, laid out on a 1000 × 2000 px screen, by their names, in order. */
fun rowsByName(activity: Activity, listId: Int): Map<String, View> {
    val list = activity.findViewById<RecyclerView>(listId)
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 2000)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        .associateBy { it.findViewById<TextView>(R.id.profile_name).text.toString() }
}
