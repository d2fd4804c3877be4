/*
 * Wraps callback-style calls in RxJava types. A caller implements RCallAble, usually through one
 * of the abstract bases, and callToObservable turns each subscription into a single enqueue whose
 * RCallBack either emits one value and completes or emits an error. callToSingle builds on that
 * Observable, so its behaviour follows from how enqueue invokes the callback. Every static and
 * inner method first offers its arguments to PatchProxy.proxy and skips its own body when
 * isSupported is true.
 */
package com.bytedance.transbridgefluimpl.util;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

public final class Calls {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The contract used by callToObservable: enqueue starts the work and reports through the
     * callback, call runs it synchronously and cancel stops it.
     */
    public interface RCallAble<T> {
        void enqueue(RCallBack<T> cb);

        T call();

        void cancel();
    }

    /**
     * Gives a no-op cancel for calls that cannot be stopped.
     */
    public abstract static class RCallAbleSimply<T> implements RCallAble<T> {
        @Override
        public void cancel() {
        }
    }

    public abstract static class RAsyncAbleSimply<T> extends RCallAbleSimply<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public T call() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28023);
            if (result.isSupported) {
                return (T) result.result;
            }
            // Async-only calls must be used through enqueue; a direct call() throws.
            throw new IllegalStateException("no support sync call");
        }
    }

    public interface RCallBack<T> {
        void onResult(T t);

        void onError(Throwable throwable);
    }

    /**
     * Narrows the callback to bridge results so callers can pass it wherever an
     * RCallBack<IBridgeResult> is expected.
     */
    public interface CallBack extends RCallBack<IBridgeResult> {
        @Override
        void onError(Throwable throwable);

        @Override
        void onResult(IBridgeResult result);
    }

    public static <T> Single<T> callToSingle(RCallAble<T> callAble) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callAble}, null, changeQuickRedirect, true, 28024);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // Single.fromObservable fails with NoSuchElementException if the call completes without a
        // value; the identity map only hands the value on unchanged.
        return Single.fromObservable(callToObservable(callAble)).map(new Function<T, T>() {
            @Override
            public T apply(T o) throws Exception {
                return o;
            }
        });
    }

    public static <T> Observable<T> callToObservable(final RCallAble<T> callAble) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callAble}, null, changeQuickRedirect, true, 28025);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Cold source: each subscriber gets its own enqueue, so subscribing twice runs the call
        // twice.
        return Observable.create(new ObservableOnSubscribe<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 28022).isSupported) {
                    return;
                }
                try {
                    RCallBack<T> callBack = new RCallBack<T>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(T t) {
                            if (!PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 28021).isSupported) {
                                // Completing right after the first value means any later onResult
                                // is ignored by the emitter.
                                emitter.onNext(t);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (!PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 28020).isSupported) {
                                // cancel may run more than once: here, and again when the errored
                                // emitter disposes and triggers the cancellable below.
                                emitter.onError(t);
                                callAble.cancel();
                            }
                        }
                    };
                    // Registered before enqueue, so a dispose at any point, including after normal
                    // completion, reaches callAble.cancel.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            callAble.cancel();
                        }
                    });
                    callAble.enqueue(callBack);
                } catch (Exception e) {
                    // An exception thrown synchronously by enqueue is reported as an error unless
                    // the subscriber has already disposed.
                    Log.d("RxCalls", "callToObservable Error " + e.getMessage());
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }
}
