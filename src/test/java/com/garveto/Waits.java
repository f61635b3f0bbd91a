/*
 * Turns an asynchronous SDK request into a plain return value for tests: result hands the request
 * a callback that stores the reply or the error message, then until runs the main looper every 10
 * ms until one arrives or 10 s pass.
 */
package com.garveto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.model.DataCallback;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The main looper is paused under Robolectric: run posted main-thread work until a condition holds. */
public final class Waits {
    private Waits() { }

    /** Makes the request and waits for its reply; fails on an error reply. */
    public static <T> T result(Consumer<DataCallback<T>> request) {
        AtomicReference<T> next = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new DataCallback<T>() {
            @Override public void onNext(T v) { next.set(v); }
            @Override public void onError(HttpExceptionEntity e) { error.set(e.getMsg()); }
            @Override public void onError(String e) { error.set(String.valueOf(e)); }
        });
        // Only a non-null value or a non-null error ends the wait, so a request that replies with
        // null times out.
        until(() -> next.get() != null || error.get() != null);
        // If both arrived, the error wins.
        if (error.get() != null) throw new AssertionError(error.get());
        return next.get();
    }

    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets work on other threads progress between passes instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
