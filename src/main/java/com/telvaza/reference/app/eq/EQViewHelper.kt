/*
 * Drives an EQView: the on/off switch, the three handles over the graph (with a value tooltip
 * while one is dragged), the tilt slider, the title with its "modified" suffix, the popup menu
 * (save as new or save changes, rename, delete, reset) and the saved-EQ list. The owner pushes
 * state in (updateEqProfiles, updateCurrentEq, updateEqualizerData, setEqActive, eqBypassed,
 * eqBypassRemoved) and reads the processor's state through EqEvents; user actions leave through
 * EqButtonCallbacks. A handle drag or a tilt change sends the new configuration when the finger
 * lifts, and eqSettings then holds it with its modified flag for the owner to save.
 */
package com.telvaza.reference.app.eq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutEqSavedItemBinding
import com.obririx.nuarl.databinding.LayoutEqSavedSelectedItemBinding
import com.obririx.nuarl.databinding.LayoutEqShowSavedBinding
import com.obririx.nuarl.databinding.LayoutEqTooltipBinding
import com.obririx.nuarl.databinding.LayoutSaveEqnameTextinputlayoutBinding
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.common.TouchEventController
import java.util.Locale

/**
 * Keeps a working copy of the equalizer setting in config, which handle drags and the tilt slider
 * replace with new immutable EQConfig values and which showConfig mirrors onto the graph, handles
 * and slider. The owner first pushes profiles, the current EQ and the processor's state, and
 * updateEqualizerData loads config from the comparator that EqEvents supplies. Once the view is
 * laid out, each finished gesture goes through commitChange, which reports config and sets
 * eqSettings anew. SavedEqsDialog reads eqProfiles and currentEqId through its helper reference,
 * so refreshing it after updateEqProfiles or updateCurrentEq is enough.
 */
class EQViewHelper(
    private val eqView: EQView,
    private val touchController: TouchEventController,
    private val callbacks: EqButtonCallbacks,
    events: EqEvents
) {

    interface EqButtonCallbacks {
        fun eqActivateClicked()
        fun eqDeactivateClicked()
        fun setEqConfiguration(config: EQConfig)
        fun saveEqConfigurationOnInit(settings: EQSettings)
        fun saveEqConfiguration(settings: EQSettings)
        fun eqResetClicked()
        fun eqProfileClicked(eqProfile: EqualizerProfile)
        fun deleteCurrentEqClicked()
        fun renameEqClicked(eq: EqualizerProfile, newName: String)
        fun saveEqAsNew(unsavedChanges: EqualizerConfiguration, positions: EqualizerPositions, newName: String)
        fun saveChangesToCurrentEq(unsavedChanges: EqualizerConfiguration, positions: EqualizerPositions)
    }

    interface EqEvents {
        fun getEqConfig(): EQConfigComparator
        fun getFragmentManager(): FragmentManager
        fun getCurrentEq(): EqualizerProfile?
        fun getAllEqs(): List<EqualizerProfile>?
    }

    companion object {
        private const val SAVED_EQS_TAG = "saved_eqs"
    }

    /**
     * Exposed so the owner reads the same source that supplies the comparator, the current EQ and
     * the list of all EQs.
     */
    val eqEvents: EqEvents = events

    /**
     * Null until the first updateEqualizerData; then the shown setting and whether it differs from
     * the saved one.
     */
    var eqSettings: EQSettings? = null
        private set

    private val binding = eqView.binding
    private val context = eqView.context
    /**
     * The order matches EQConfig's handle indices: 0 is the bass (low shelf), 1 the mids (bell)
     * and 2 the treble (high shelf).
     */
    private val balls = listOf(binding.eqLeftBall, binding.eqMiddleBall, binding.eqRightBall)
    /**
     * Inflated into the graph holder, the parent the balls sit in, so that its x and y share their
     * coordinates.
     */
    private val tooltip = LayoutEqTooltipBinding.inflate(LayoutInflater.from(context), binding.eqGraphHolder, true)
    private var config = EQConfig.FLAT
    private var eqProfiles: List<EqualizerProfile> = emptyList()
    private var currentEqId: String? = null
    private var isActive = false
    private var isBypassed = false
    /**
     * Guards saveEqConfigurationOnInit, so that only the first updateEqualizerData reports the
     * initial settings.
     */
    private var initialSettingsSaved = false

    private val toggleListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        if (checked) callbacks.eqActivateClicked() else callbacks.eqDeactivateClicked()
    }

    init {
        // The tooltip stays hidden until a handle is pressed.
        tooltip.root.isVisible = false
        binding.eqToggle.setOnCheckedChangeListener(toggleListener)
        balls.forEachIndexed { index, ball -> ball.setOnTouchListener(HandleTouchListener(index)) }
        setupTiltSlider()
        binding.eqPopupMenu.setOnClickListener { showPopupMenu() }
        binding.eqTitle.setOnClickListener { showSavedEqs() }
        binding.eqTitleSuffix.setText(R.string.eq_header_suffix)
        // Until the first updateEqualizerData, eqSettings is null, so the "modified" suffix stays
        // hidden.
        updateHeader()
        updateEnabled()
    }

    fun setConnectedView() {
        eqView.isVisible = true
        updateEnabled()
    }

    fun updateEqProfiles(profiles: List<EqualizerProfile>, currentEqId: String?) {
        eqProfiles = profiles
        this.currentEqId = currentEqId
        savedEqsDialog()?.update()
        updateHeader()
    }

    fun updateCurrentEq(eq: EqualizerProfile?) {
        currentEqId = eq?.id
        savedEqsDialog()?.update()
        updateHeader()
    }

    /**
     * Shows the setting the comparator picks; needs the view laid out. The first call hands the
     * settings to saveEqConfigurationOnInit.
     */
    fun updateEqualizerData() {
        // The comparator is fetched fresh on each call, so it reflects whatever headset, unsaved
        // or current EQ setting the owner holds now.
        val comparator = eqEvents.getEqConfig()
        config = comparator.config
        // The slider is set here as well; because that change does not come from the user, the
        // slider's change listener leaves config alone.
        showConfig(true)
        val settings = EQSettings(comparator.isModified(config), config)
        eqSettings = settings
        updateHeader()
        if (!initialSettingsSaved) {
            initialSettingsSaved = true
            callbacks.saveEqConfigurationOnInit(settings)
        }
    }

    fun setEqActive(active: Boolean) {
        isActive = active
        // The listener is removed while the switch is set in code, so that reflecting the state
        // does not echo back as eqActivateClicked or eqDeactivateClicked.
        binding.eqToggle.setOnCheckedChangeListener(null)
        binding.eqToggle.isChecked = active
        binding.eqToggle.setOnCheckedChangeListener(toggleListener)
        updateEnabled()
    }

    fun eqBypassed() {
        isBypassed = true
        updateEnabled()
    }

    fun eqBypassRemoved(active: Boolean) {
        isBypassed = false
        // Re-syncs the switch with the state that holds once the bypass ends, then updates the
        // enabled views.
        setEqActive(active)
    }

    /**
     * The switch works unless the headphones bypass the EQ; the graph, handles and tilt only while
     * the EQ is on as well.
     */
    private fun updateEnabled() {
        val editable = isActive && !isBypassed
        binding.eqToggle.isEnabled = !isBypassed
        binding.eqGraph.isEnabled = editable
        binding.eqTiltSlider.isEnabled = editable
        balls.forEach { it.isEnabled = editable }
    }

    private fun updateHeader() {
        // With no current EQ, the generic header string is shown instead of a profile name.
        binding.eqTitle.text = eqEvents.getCurrentEq()?.name ?: context.getString(R.string.eq_header)
        binding.eqTitleSuffix.isVisible = eqSettings?.isModified == true
    }

    private fun showConfig(withSlider: Boolean) {
        binding.eqGraph.config = config
        if (withSlider) {
            binding.eqTiltSlider.value = config.tilt
        }
        // Each ball is centred on its point: graph left or top plus the graph's own pixel
        // position, less half the ball's size.
        balls.forEachIndexed { index, ball ->
            ball.x = binding.eqGraph.left + binding.eqGraph.xFor(EQConfig.handlePosition(index)) - ball.width / 2f
            ball.y = binding.eqGraph.top + binding.eqGraph.yFor(handleGain(index)) - ball.height / 2f
        }
    }

    /** Where the curve passes a handle; the handle sits on it. */
    private fun handleGain(index: Int) =
        config.gainAt(EQConfig.handlePosition(index)).coerceIn(-EQConfig.GAIN_MAX, EQConfig.GAIN_MAX)

    /**
     * Sets the handle's own gain so that the curve passes the finger's height at the handle: the
     * other handles' and the tilt's share there stays as it is.
     */
    private fun moveHandle(index: Int, graphY: Float) {
        // Every handle's share is exactly 1 at its own position (the shelf or the bell's centre),
        // so this difference is the other handles' contribution plus the tilt's. For example, if
        // the curve reads 5 dB with the handle at 3 dB, then others is 2; a finger at 8 dB asks
        // for a handle gain of 6.
        val others = config.gainAt(EQConfig.handlePosition(index)) - config.handleGains[index]
        // EQConfig clamps the new gain to ±12 dB and rounds it to 0.1 dB. With others at -10, a
        // finger at +12 yields a gain of 12, so the curve stops at +2.
        config = config.withHandleGain(index, binding.eqGraph.gainFor(graphY) - others)
        // The slider is not touched, since a handle drag leaves the tilt unchanged.
        showConfig(false)
    }

    /**
     * Sends the setting to the headphones and records it with its modified flag; the owner saves
     * eqSettings when it leaves, and the menu saves it as an EQ.
     */
    private fun commitChange() {
        callbacks.setEqConfiguration(config)
        // The modified flag compares against the current EQ's setting, or against flat when there
        // is none, as the comparator decides.
        eqSettings = EQSettings(eqEvents.getEqConfig().isModified(config), config)
        updateHeader()
    }

    private fun setupTiltSlider() {
        binding.eqTiltSlider.apply {
            valueFrom = -EQConfig.TILT_MAX
            valueTo = EQConfig.TILT_MAX
            value = 0f
            // During a drag only the view is updated; the setting goes to the headphones once, in
            // onStopTrackingTouch.
            addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    config = config.withTilt(value)
                    showConfig(false)
                }
            }
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    // Set while the slider is being dragged and cleared when it stops, so a drag
                    // across the slider stays with it.
                    touchController.disallowInterceptTouchEvent(true)
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    touchController.disallowInterceptTouchEvent(false)
                    commitChange()
                }
            })
        }
    }

    private inner class HandleTouchListener(private val index: Int) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(ball: View, event: MotionEvent): Boolean {
            // Returning false leaves the touch unconsumed, so a disabled handle does not react.
            if (!ball.isEnabled) {
                return false
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchController.disallowInterceptTouchEvent(true)
                    ball.isPressed = true
                    showTooltip(index)
                }
                MotionEvent.ACTION_MOVE -> {
                    // The event is in the ball's own coordinates, which move with it.
                    moveHandle(index, ball.y + event.y - binding.eqGraph.top)
                    showTooltip(index)
                }
                // Both lift and cancel end the drag, and both send the setting, so a cancelled
                // gesture still commits where the handle stopped.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    ball.isPressed = false
                    tooltip.root.isVisible = false
                    touchController.disallowInterceptTouchEvent(false)
                    commitChange()
                }
            }
            return true
        }
    }

    private fun showTooltip(index: Int) {
        val ball = balls[index]
        // The %+ format always shows the sign, for example "+3.0 dB" or "-1.5 dB". The value is
        // the clamped curve height at the handle, not the handle's own gain.
        tooltip.eqBallValueText.text = String.format(Locale.getDefault(), "%+.1f dB", handleGain(index))
        tooltip.root.isVisible = true
        // Centred horizontally over the ball, with its bottom edge at the ball's top.
        tooltip.root.x = ball.x + (ball.width - tooltip.root.width) / 2f
        tooltip.root.y = ball.y - tooltip.root.height
    }

    private fun showPopupMenu() {
        // Captured when the menu opens, so every menu action works on the EQ shown at that moment.
        val currentEq = eqEvents.getCurrentEq()
        PopupMenu(context, binding.eqPopupMenu).apply {
            inflate(R.menu.eq_popup_menu)
            menu.findItem(R.id.eq_popup_menu_save).isEnabled = eqSettings?.isModified == true
            menu.findItem(R.id.eq_popup_menu_edit).isEnabled = currentEq != null
            menu.findItem(R.id.eq_popup_menu_delete).isEnabled = currentEq != null
            // Reset does something when there is a current EQ to leave, or when the setting is not
            // already flat.
            menu.findItem(R.id.eq_popup_menu_reset).isEnabled = currentEq != null || !config.isFlat()
            setOnMenuItemClickListener { onMenuItem(it, currentEq) }
            show()
        }
    }

    private fun onMenuItem(item: MenuItem, currentEq: EqualizerProfile?): Boolean {
        when (item.itemId) {
            R.id.eq_popup_menu_save ->
                if (currentEq == null) showNameAlert(null, ::saveAsNew) else showSelectSaveAlert()
            R.id.eq_popup_menu_edit ->
                currentEq?.let { eq -> showNameAlert(eq) { callbacks.renameEqClicked(eq, it) } }
            R.id.eq_popup_menu_delete -> showDeleteAlert()
            R.id.eq_popup_menu_reset -> callbacks.eqResetClicked()
            else -> return false
        }
        return true
    }

    private fun saveAsNew(name: String) {
        callbacks.saveEqAsNew(config.toAspen(), config.toPositions(), name)
    }

    private fun showSelectSaveAlert() {
        AlertDialog.Builder(context)
            .setTitle(R.string.eq_select_save_alert_title)
            .setMessage(R.string.eq_select_save_alert_text)
            .setPositiveButton(R.string.eq_select_save_alert_button_to_current) { _, _ ->
                callbacks.saveChangesToCurrentEq(config.toAspen(), config.toPositions())
            }
            .setNegativeButton(R.string.eq_select_save_alert_button_new_eq) { _, _ ->
                showNameAlert(null, ::saveAsNew)
            }
            .show()
    }

    private fun showDeleteAlert() {
        AlertDialog.Builder(context)
            .setTitle(R.string.eq_delete_alert_title)
            .setMessage(R.string.eq_delete_alert_text)
            .setPositiveButton(R.string.button_delete) { _, _ -> callbacks.deleteCurrentEqClicked() }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    /**
     * Asks for a name, starting from the renamed EQ's own; Save is enabled only for a name that is
     * not blank and not taken by another saved EQ.
     */
    private fun showNameAlert(renamed: EqualizerProfile?, onName: (String) -> Unit) {
        val input = LayoutSaveEqnameTextinputlayoutBinding.inflate(LayoutInflater.from(context))
        // The renamed EQ's own name is excluded, so keeping it is allowed. The check is an exact,
        // case-sensitive match against the trimmed input.
        val otherNames = eqEvents.getAllEqs().orEmpty().filter { it.id != renamed?.id }.map { it.name }
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.eq_name_alert_title)
            .setView(input.root)
            .setPositiveButton(R.string.save) { _, _ -> onName(input.textinputlayoutEdittext.text.toString().trim()) }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
        // The positive button exists only once the dialog is shown, which is why validate also
        // runs from the show listener and the button lookup may be null.
        val validate = {
            val name = input.textinputlayoutEdittext.text.toString().trim()
            val taken = name in otherNames
            input.textinputlayout.error = if (taken) context.getString(R.string.eq_name_already_exist_error) else null
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = name.isNotEmpty() && !taken
        }
        // The text is set before the change listener is attached; the show listener then validates
        // this starting name.
        input.textinputlayoutEdittext.setText(renamed?.name)
        input.textinputlayoutEdittext.doAfterTextChanged { validate() }
        dialog.setOnShowListener { validate() }
        dialog.show()
    }

    private fun showSavedEqs() {
        val fragmentManager = eqEvents.getFragmentManager()
        // Returns early when there is nothing to list or when the dialog is already shown, so
        // repeated taps on the title open only one dialog.
        if (eqProfiles.isEmpty() || fragmentManager.findFragmentByTag(SAVED_EQS_TAG) != null) {
            return
        }
        SavedEqsDialog().also { it.helper = this }.show(fragmentManager, SAVED_EQS_TAG)
    }

    /**
     * Null when no saved-EQ dialog is showing, so the update calls above do nothing in that case.
     */
    private fun savedEqsDialog() =
        eqEvents.getFragmentManager().findFragmentByTag(SAVED_EQS_TAG) as? SavedEqsDialog

    /**
     * The saved EQs, the current one marked; tapping another one picks it. Shown from the title.
     */
    class SavedEqsDialog : DialogFragment() {
        /**
         * Set right after construction by showSavedEqs; while it is null, the list is empty and
         * taps do nothing.
         */
        internal var helper: EQViewHelper? = null
        private val adapter = SavedEqsAdapter()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = LayoutEqShowSavedBinding.inflate(inflater, container, false)
            binding.savedEqsCloseBtn.setOnClickListener { dismiss() }
            binding.savedEqsList.adapter = adapter
            update()
            return binding.root
        }

        override fun onStart() {
            super.onStart()
            // A dialog's window wraps its content: this one takes the screen's width.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        internal fun update() {
            // A full refresh, because both the list and which row is marked can change.
            adapter.notifyDataSetChanged()
        }

        private inner class SavedEqsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private val profiles get() = helper?.eqProfiles.orEmpty()

            override fun getItemCount() = profiles.size

            /**
             * View type 1 marks the current EQ's row and selects the selected-item layout.
             */
            override fun getItemViewType(position: Int) = if (profiles[position].id == helper?.currentEqId) 1 else 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val root = if (viewType == 1) {
                    LayoutEqSavedSelectedItemBinding.inflate(inflater, parent, false).root
                } else {
                    LayoutEqSavedItemBinding.inflate(inflater, parent, false).root
                }
                return object : RecyclerView.ViewHolder(root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val profile = profiles[position]
                if (holder.itemViewType == 1) {
                    LayoutEqSavedSelectedItemBinding.bind(holder.itemView).eqSavedItemName.text = profile.name
                    // The current EQ's row takes no taps, since picking it again would change
                    // nothing.
                    holder.itemView.setOnClickListener(null)
                } else {
                    LayoutEqSavedItemBinding.bind(holder.itemView).eqSavedItemName.text = profile.name
                    holder.itemView.setOnClickListener {
                        // Reports the pick to the owner, then closes the dialog.
                        helper?.callbacks?.eqProfileClicked(profile)
                        dismiss()
                    }
                }
            }
        }
    }
}
