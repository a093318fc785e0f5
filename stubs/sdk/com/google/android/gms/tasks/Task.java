package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Google Play services' Task: every task of the stand-ins is done when it is made,
 * so a listener is called as it is added.
 */
public class Task<T> {
    private final boolean successful_;
    private final T result_;

    private Task(boolean successful, T result) {
        successful_ = successful;
        result_ = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<T>(true, result);
    }

    public static <T> Task<T> forFailure() {
        return new Task<T>(false, null);
    }

    public boolean isSuccessful() {
        return successful_;
    }

    public T getResult() {
        if (!successful_) {
            throw new IllegalStateException("The task failed");
        }
        return result_;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful_) {
            listener.onSuccess(result_);
        }
        return this;
    }
}
