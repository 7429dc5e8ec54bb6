/*
 * Runs delayed and repeating callbacks on the Android main thread with RxJava, keeping one
 * Disposable per channel: a general one, a testing one and a signin one. Each start method stores
 * its subscription's handle in its channel's static field, and the matching cancel method disposes
 * whatever handle that field holds. One-shot timers dispose their channel when they finish, while
 * intervals keep emitting until their channel is cancelled. Starting again on a channel replaces
 * the stored handle without disposing the earlier subscription, so call cancel first if the
 * earlier one must stop.
 */
package com.pelmelia.edu.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * RxJava发布者间隔一段时间发布数据，然后可以主线程更新UI
 */
public class RxTimerUtil {

    // timer()是延迟一段时间后执行，而interval()是每隔一段时间执行一次。

    private static Disposable mDisposable;
    /**
     * Handle for timerTesting and intervalTesting, disposed by cancelTesting.
     */
    private static Disposable mTestingDisposable;
    /**
     * Handle for timerSignin and intervalSignin, disposed by cancelSignin.
     */
    private static Disposable mSigninDisposable;

    /**
     * Receives each emitted value on the main thread: 0 for a timer, and 0, 1, 2 and so on for an
     * interval.
     */
    public interface IRxNext {
        public void doNext(long number);
    }

    /**
     * Calls next once, after the delay, then releases the general channel if this timer still owns
     * it.
     */
    public static void timer(long milliseconds, final IRxNext next) {

        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This subscription's own handle, kept so that completion can tell whether the
                    // shared field has since been reassigned.
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = mOwn = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Disposes the channel's handle only while it is still this timer's, not
                        // a later subscription started on the same channel.
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }
                });
    }


    /**
     * The first value arrives after one full period, so 1000 ms gives 0 at 1 s and 1 at 2 s. It
     * runs until cancel() disposes the general channel.
     */
    public static void interval(long milliseconds, final IRxNext next) {

        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The same one-shot timer on the testing channel, but on completion or error it disposes
     * whatever the testing field holds at that moment.
     */
    public static void timerTesting(long milliseconds, final IRxNext next) {

        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTestingDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTesting();
                    }

                    @Override
                    public void onComplete() {
                        cancelTesting();
                    }
                });
    }


    /**
     * Repeating version on the testing channel; stop it with cancelTesting.
     */
    public static void intervalTesting(long milliseconds, final IRxNext next) {

        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTestingDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One-shot timer on the signin channel, which is released through cancelSignin when the timer
     * ends.
     */
    public static void timerSignin(long milliseconds, final IRxNext next) {

        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSigninDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelSignin();
                    }

                    @Override
                    public void onComplete() {
                        cancelSignin();
                    }
                });
    }


    /**
     * Repeating version on the signin channel; stop it with cancelSignin.
     */
    public static void intervalSignin(long milliseconds, final IRxNext next) {

        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSigninDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Null and already-disposed handles are skipped, so calling this before any start, or twice in
     * a row, does nothing.
     */
    public static void cancel(){
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

    }

    /**
     * The same guard as cancel, for the signin channel.
     */
    public static void cancelSignin(){
        if (mSigninDisposable != null && !mSigninDisposable.isDisposed()){
            mSigninDisposable.dispose();
        }

    }

    /**
     * The same guard as cancel, for the testing channel.
     */
    public static void cancelTesting(){
        if (mTestingDisposable != null && !mTestingDisposable.isDisposed()){
            mTestingDisposable.dispose();
        }

    }
}
