// Stand-in for a Play services task, under the name the app calls: a task that has finished,
// with or without success; a listener added to it is called at once.
package com.google.android.gms.f;

public class h<T> {

    private final boolean successful;

    public h(boolean successful) {
        this.successful = successful;
    }

    public h<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean b() {
        return successful;
    }
}
