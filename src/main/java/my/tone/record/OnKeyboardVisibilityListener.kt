/*
 * Declares a callback that reports whether the keyboard became visible or hidden.
 */
package my.tone.record

/**
 * 声明一个接口 OnKeyboardVisibilityListener，用于监听键盘的可见性变化。
 */
interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
