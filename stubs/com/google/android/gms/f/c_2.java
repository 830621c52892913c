// Stand-in for a Play services task's completion listener, under the name the app calls.
package com.google.android.gms.f;

public interface c_2<T> {
    void a(h<T> task);
}
