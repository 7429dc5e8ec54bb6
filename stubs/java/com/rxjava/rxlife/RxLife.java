// Stand-in for the RxLife library (not served): observes on the main thread and disposes when
// the lifecycle owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLife {

    private RxLife() {
    }

    /**
     * For {@code observable.as(RxLife.asOnMain(owner))}: results arrive on the main thread and the
     * subscription ends when the owner's lifecycle reaches ON_DESTROY.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
