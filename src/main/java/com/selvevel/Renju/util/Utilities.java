/*
 * Treats an int[] as a resizable vector by copying it into a new array one element longer or
 * shorter; the input array is never modified. AddToVector and PopVector use null to stand for an
 * empty vector.
 */
package com.selvevel.Renju.util;

public class Utilities {

    /**
     * Appends val at the end: {4,9} with 7 gives {4,9,7}, and null with 7 gives {7}.
     */
    public static int[] AddToVector(int[] V, int val)
    {
        if( V == null )
        {
            int[] V_NEW = new int[1];
            V_NEW[0] = val;
            return V_NEW;
        }
        else
        {
            int[] V_NEW = new int[V.length+1];
            for( int iC = 0 ; iC < V.length ; ++iC )
                V_NEW[iC] = V[iC];
            V_NEW[V.length] = val;
            return V_NEW;
        }
    }

    /**
     * Copies every element except the one at iPos: {5,6,7} with iPos 1 gives {5,7}.
     */
    public static int[] RemoveFromVector(int[] V, int iPos)
    {
        if( V == null ) return null;

        int[] V_NEW = new int[V.length-1];
        int iA = 0;
        for( int iC = 0 ; iC < V.length ; ++iC )
        { if( iC != iPos ) { V_NEW[iA] = V[iC]; iA++; } }
        return V_NEW;
    }

    public static int[] PopVector(int[] V)
    {
        if( V == null ) return null;
        // Removing the last remaining element returns null, the same empty form AddToVector
        // accepts.
        if( V.length == 1 ) return null;

        int[] V_NEW = new int[V.length-1];

        for( int iC = 0 ; iC < V.length-1 ; ++iC ) V_NEW[iC] = V[iC];

        return V_NEW;
    }
}
