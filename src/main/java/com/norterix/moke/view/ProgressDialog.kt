/*
 * A progress dialog with an animated view and an optional message, built through the nested
 * Builder. show(delay) posts a delayed display that is skipped once cancel() has run. The
 * companion field holds the view of the most recently created dialog, so cancel() clears it only
 * while it still points at this dialog's own view.
 */
package com.norterix.moke.view

import android.content.Context
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.norterix.moke.R

/**
 * 加载过程显示进度
 *
 *
 */
class ProgressDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {
    /**
     * Handler() binds to the looper of the thread that creates the dialog, and the delayed show
     * then runs on that thread.
     */
    private var handler = Handler()
    private var showRunnable =
        Runnable {
            // Keeps the dialog hidden if cancel() has already set the flag.
            if (!isCancelled) {
                super.show()
            }
        }
    private var isCancelled = false
    private var smileView: LVCircularSmile? = null

    fun show(delay: Long) {
        handler.postDelayed(showRunnable, delay)
    }

    override fun cancel() {
        isCancelled = true
        smileView?.stopAnim()
        // This is an identity check, because a later create() may have replaced the shared field
        // with another dialog's view.
        if (lv_smile === smileView) lv_smile = null
        smileView = null
        handler.removeCallbacks(showRunnable)
        super.cancel()
    }

    class Builder {

        private var context: Context
        private var message: CharSequence? = null
        private var cancelable = true
        private var messageResId: Int? = null
        private var theme = 0

        constructor(context: Context) : this(context, 0)

        /**
         * When bit 2 of defaults is set, the theme is passed as 0 and is then resolved from the
         * context's theme attribute.
         */
        constructor(context: Context, themeResId: Int, defaults: Int) : this(context, if (defaults and 2 != 0) 0 else themeResId)

        constructor(context: Context, themeResId: Int) {
            this.context = context
            theme = resolveDialogTheme(this.context, themeResId)
        }

        fun setMessage(resId: Int): Builder {
            messageResId = resId
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        internal fun resolveDialogTheme(context: Context, resid: Int): Int {
            // Any value below this, such as 0, resolves alertDialogTheme from the context theme
            // instead.
            return if (resid >= 0x01000000) { // start of real resource IDs.
                resid
            } else {
                val outValue = TypedValue()
                context.theme.resolveAttribute(R.attr.alertDialogTheme, outValue, true)
                outValue.resourceId
            }
        }

        fun create(): ProgressDialog {
            val dialog = ProgressDialog(context, theme)
            val layout = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
            // Overwrites the shared companion field and replaces any earlier dialog's view.
            lv_smile = layout.findViewById(R.id.lv_smile)
            lv_smile!!.startAnim(2000)
            dialog.smileView = lv_smile
            val messageTv = layout.findViewById<TextView>(R.id.message)
            // A text message takes precedence over a resource id when both are present.
            if (message != null) {
                messageTv?.text = message
            } else if (messageResId != null && messageTv != null) {
                messageTv.setText(messageResId as Int)
            }
            dialog.setView(layout)
            dialog.setCancelable(cancelable)
            return dialog
        }

        fun show(): ProgressDialog {
            val d = create()
            d.show()
            return d
        }
    }

    companion object {
        private var lv_smile: LVCircularSmile? = null

    }
}
