/*
 * Parallel arrays describing points: entry i is (x[i], y[i]) with value v[i].
 */
package com.selvevel.Renju.util;

public class xo_point {
    public int[] v;
    public int[] x;
    public int[] y;
}
