package com.google.android.gms.tasks;

// Small working stand-in for Google Play Tasks: a task.
// The stand-in's work is done before the task is handed out, so a task is always complete:
// isSuccessful() says whether it succeeded, addOnCompleteListener calls the listener at once.
public class Task<T> {
    public final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return this.successful;
    }

    // the task is complete, so the listener runs now
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs synchronously here; Play Services posts the listener to the main thread.
        listener.onComplete(this);
        return this;
    }
}
