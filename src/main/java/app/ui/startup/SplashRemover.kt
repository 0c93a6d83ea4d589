package app.ui.startup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.window.SplashScreenView

/**
 * 自定义的动画结束监听器类
 * 用于在动画结束时移除启动画面
 *
 * @param splashScreenView SplashScreenView实例，需要在动画结束时移除
 */
class SplashRemover(val splashScreenView: SplashScreenView) :
    AnimatorListenerAdapter() {

    /**
     * 动画结束时的回调方法
     *
     * @param animator 结束的动画实例
     */
    override fun onAnimationEnd(animator: Animator) {
        // 移除SplashScreenView，完成启动画面的消失动画
        splashScreenView.remove()
    }
}
