/*
 * Turns BaseLottieRefreshLayout refresh callbacks into an RxJava Observable that emits the
 * RefreshEvent singleton once per refresh. Each subscription gets its own RefreshDisposable, whose
 * disposeAction is the listener registered on the layout. Disposing removes that same function
 * instance. The stream never calls onComplete or onError.
 */
package com.evsaria.android.uikit.view.lottierefreshlayout

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * 发送lottie刷新控件刷新事件的Observable
 */
class LottieRefreshObservable(
        private val layout: BaseLottieRefreshLayout
) : Observable<RefreshEvent>() {
    override fun subscribeActual(observer: Observer<in RefreshEvent>) {
        if (PatchProxy.proxy(arrayOf<Any>(observer), this, changeQuickRedirect, false, 81490).isSupported) return
        val disposable = RefreshDisposable(layout, observer)
        observer.onSubscribe(disposable)
        // The listener is added after onSubscribe, and only if the observer has not disposed already.
        if (!disposable.isDisposed) layout.addOnRefreshListener(disposable.disposeAction)
    }

    class RefreshDisposable(
            private val layout: BaseLottieRefreshLayout,
            @JvmField val observer: Observer<in RefreshEvent>
    ) : MainThreadDisposable() {
        /**
         * Stored in a val so the instance added as a listener is the one removed later; a new
         * lambda would not match. The isDisposed check stops emission if the listener fires after
         * disposal but before removal.
         */
        val disposeAction: () -> Unit = action@{
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81488).isSupported) return@action
            if (!isDisposed) observer.onNext(RefreshEvent)
        }

        /**
         * MainThreadDisposable runs this once, on the main thread, where the listener removal
         * takes place.
         */
        override fun onDispose() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81489).isSupported) return
            layout.removeOnRefreshListener(disposeAction)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
