package com.google.android.play.core.tasks;

/** Stand-in for Play Core tasks (not served by Maven Central): the result of an asynchronous call. */
public abstract class Task<T> {

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();
}
