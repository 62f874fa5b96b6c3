/*
 * Backs a RecyclerView list of GenderItem rows that acts like a spinner. Each row shows the item's
 * name, and a tap stores that item in selectedGender and passes it to itemSelectedCallback.
 * onCreateViewHolder inflates one SpinnerListItemBinding row per holder, and onBindViewHolder
 * rebinds its text and click listener for the current position. The list is fixed at construction,
 * and only taps change the selection, because its setter is private.
 */
package com.telvaza.reference.app.calibration.gender

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obririx.nuarl.databinding.SpinnerListItemBinding

/**
 * Class for RecyclerView
 * @param items list of gender items for spinner
 * @param itemSelectedCallback callback function for when an item is clicked
 */
class GenderAdapter(private val items: List<GenderItem>, private val itemSelectedCallback: (GenderItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // gender item selected by the user
    var selectedGender: GenderItem? = null
        /**
         * Stays null until the first tap, so readers must handle the case where nothing is
         * selected.
         */
        private set

    /**
     * Inner class for this RecyclerView
     */
    private inner class GenderViewHolder(private val binding: SpinnerListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds item to view
         *
         * @param gender name for given [position]
         * @param position item's location in RecycleView
         */
        fun bind(gender: String, position: Int) {
            binding.spinnerSelectText.text = gender
            // The listener is replaced on every bind, so a recycled holder always reports the item
            // at its most recently bound position.
            binding.spinnerContainer.setOnClickListener {
                // Uses the position captured at bind time to index the same items list that
                // supplied the text.
                selectedGender = items[position]
                // The !! cannot fail, because the value was assigned on the previous line.
                itemSelectedCallback.invoke(selectedGender!!)
            }
        }
    }

    /**
     * Inflates a view for the given [parent] and returns a GenderViewHolder
     *
     * @param parent view group
     * @param viewType type of view
     *
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpinnerListItemBinding.inflate(inflater, parent, false)
        return GenderViewHolder(binding)
    }

    /**
     * Binds item name to view
     *
     * @param holder ViewHolder
     * @param position item location in RecyclerView
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GenderViewHolder).bind(items[position].name, position)
    }

    /**
     * Get total item count in RecyclerView
     *
     * @return total item count
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Get item id from its position
     *
     * @param position position of item in RecyclerView
     * @return item id
     */
    override fun getItemId(position: Int): Long {
        // Ids are simply positions; since the list never changes here, each id always names the
        // same item.
        return position.toLong()
    }
}
