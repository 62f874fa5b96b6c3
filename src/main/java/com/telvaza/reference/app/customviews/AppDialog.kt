/*
 * A dialog fragment over dialog_custom_view: image, title, scrollable message, an optional
 * progress bar, a primary and a borderless (minor) button and an optional close (X) button. What
 * it shows comes from a DialogContent given to newInstance and can be swapped in place with
 * updateViews while the dialog stays on screen. A button whose text is null is hidden. Presses go
 * to the AppDialogListener; the buttons do not dismiss the dialog themselves, the listener decides.
 */
package com.telvaza.reference.app.customviews

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.obririx.nuarl.databinding.DialogCustomViewBinding

class AppDialog : DialogFragment() {

    /**
     * Set by newInstance and by updateViews; the views show it once they exist.
     */
    var content: DialogContent? = null
        private set

    private var listener: AppDialogListener? = null
    private var binding: DialogCustomViewBinding? = null

    /**
     * Null until the dialog's views are created.
     */
    val primaryButton: Button?
        get() = binding?.dialogPrimaryBtn

    fun setListener(listener: AppDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DialogCustomViewBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.dialogPrimaryBtn.setOnClickListener { listener?.onPrimaryButtonPressed() }
        viewBinding.dialogBorderlessBtn.setOnClickListener { listener?.onMinorButtonPressed() }
        viewBinding.dialogDismissButton.setOnClickListener {
            // The close button reports first; it closes the dialog only when the content asks so.
            listener?.onExitButtonPressed()
            if (content?.keepOpenOnClose == false) dismiss()
        }
        content?.let { bindContent(viewBinding, it) }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // A dialog's window wraps its content: this one takes the screen's width, and its own
        // background gives way to the card's rounded corners while keeping the theme's margins.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margins = Rect().also { window.decorView.background?.getPadding(it) }
        window.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), margins.left, margins.top, margins.right, margins.bottom))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Replaces the content; an attached dialog changes its views at once.
     */
    fun updateViews(content: DialogContent) {
        this.content = content
        binding?.let { bindContent(it, content) }
    }

    private fun bindContent(viewBinding: DialogCustomViewBinding, content: DialogContent) {
        isCancelable = content.cancelable
        viewBinding.dialogTitle.text = content.title
        viewBinding.dialogMessage.text = content.message
        viewBinding.dialogImage.setImageResource(content.image)
        bindButton(viewBinding.dialogPrimaryBtn, content.primaryButtonText)
        bindButton(viewBinding.dialogBorderlessBtn, content.minorButtonText)
        viewBinding.dialogProgressBar.visibility = if (content.showProgress) View.VISIBLE else View.GONE
        viewBinding.dialogDismissButton.visibility = if (content.showCloseButton) View.VISIBLE else View.GONE
    }

    private fun bindButton(button: Button, text: String?) {
        button.text = text
        button.isEnabled = true
        button.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /**
     * What one dialog shows.
     *
     * @param primaryButtonText null hides the primary button
     * @param minorButtonText null hides the borderless button
     * @param showProgress shows the indeterminate progress bar (waiting for something)
     * @param cancelable whether back or a tap outside closes the dialog
     * @param showCloseButton shows the X button, which reports onExitButtonPressed
     * @param keepOpenOnClose the X button leaves the dialog open (the listener shows what follows)
     */
    class DialogContent(
        val title: String,
        val message: String,
        val primaryButtonText: String?,
        val minorButtonText: String?,
        @DrawableRes val image: Int,
        val showProgress: Boolean,
        val cancelable: Boolean,
        val showCloseButton: Boolean = false,
        val keepOpenOnClose: Boolean = false,
    )

    interface AppDialogListener {
        fun onPrimaryButtonPressed()
        fun onMinorButtonPressed()
        fun onExitButtonPressed()
    }

    companion object {
        fun newInstance(content: DialogContent): AppDialog {
            return AppDialog().apply { this.content = content }
        }
    }
}
