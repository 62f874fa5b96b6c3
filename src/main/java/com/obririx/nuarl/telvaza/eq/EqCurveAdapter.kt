/*
 * Lists equalizer profiles in a RecyclerView and marks the current one as active. updateEqs
 * replaces both the list and the current profile, then redraws every row. Each row shows the
 * profile's name. Rows for other profiles also get a click that passes their profile to the
 * callback given at construction.
 */
package com.obririx.nuarl.telvaza.eq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telvaza.aspen.EqualizerProfile
import com.obririx.nuarl.databinding.ItemProfileBinding

class EqCurveAdapter(
  private val onClickEQ: (EqualizerProfile) -> Unit
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var eqs = mutableListOf<EqualizerProfile>()
  private var curEq: EqualizerProfile? = null

  /**
   * The caller's list itself is kept, not a copy.
   */
  fun updateEqs(eqs: MutableList<EqualizerProfile>, curEq: EqualizerProfile?) {
    this.eqs = eqs
    this.curEq = curEq
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ProfileViewHolder(
      ItemProfileBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }

  private inner class ProfileViewHolder(private val binding: ItemProfileBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(eq: EqualizerProfile) {
      binding.profileName.text = eq.name
      binding.ivMore.visibility = View.INVISIBLE
      // A profile counts as current only when both ids are non-null and equal. With curEq null, no
      // row is marked and every row is clickable.
      if (curEq?.id != null && curEq?.id == eq.id) {
        binding.profileName.isSelected = true
        // A recycled holder may still carry the listener of another profile
        binding.viewContent.setOnClickListener(null)
        binding.profileActiveText.visibility = View.VISIBLE
        binding.profileActiveText.isSelected = true
      } else {
        binding.profileName.isSelected = false
        binding.viewContent.setOnClickListener {
          onClickEQ(eq)
        }
        binding.profileActiveText.visibility = View.INVISIBLE
        binding.profileActiveText.isSelected = false
      }
    }
  }

  override fun getItemCount(): Int {
    return eqs.size
  }

  /**
   * The cast holds because onCreateViewHolder only ever creates ProfileViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ProfileViewHolder).bind(eqs[position])
  }

}
