// Stand-in for the image loader's disk cache strategy, under the name the app calls.
package com.c.a.d.b;

public enum b_2 {
    ALL
}
