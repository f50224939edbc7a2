package com.google.android.gms.tasks;

// Small working stand-in for Google Play Tasks: the complete-listener of a task,
// called once the task has completed.
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
