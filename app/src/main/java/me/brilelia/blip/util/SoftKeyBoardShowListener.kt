package me.brilelia.blip.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 키보드가 올라왔는지 여부를 확인하기 위한 SoftKeyBoardShowListener class.
 * @param rootView 화면의 가장 상위 부모 뷰.
 * @param onKeyboardVisibilityChanged 키보드가 올라왔는지 여부 상태가 업데이트 되었을 때.
 */
class SoftKeyBoardShowListener(
    private val rootView: View,
    private val onKeyboardVisibilityChanged: (Boolean) -> Unit
) {
    private var isKeyboardVisible = false

    /**
     * Example: rootView height 2000 and visible-frame bottom 1200 give a gap of 800, which is
     * above 300, so the keyboard counts as shown.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        // rootView 와 rootView Frame 좌표의 Height 값을 각각 계산하여 15% 이상 작을 면 키보드가 올라와 있다는 것을 전제로 설정한다.
        val isVisible = (screenHeight - r.bottom) > screenHeight * 0.15
        // The callback runs only on a change. Since the state starts false, nothing fires until
        // the keyboard is first detected.
        if (isKeyboardVisible != isVisible) {
            isKeyboardVisible = isVisible
            onKeyboardVisibilityChanged(isVisible)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Listening starts in the constructor and stops only here.
     */
    fun detach() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
