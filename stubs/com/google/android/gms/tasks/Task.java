// Stand-in for a Play services Task: a task that has finished, with or without success; a
// listener added to it is called at once.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
