/*
 * Holds the settings that files saves and loads: pole_size and two user names, with defaults set
 * by the constructor.
 */
package com.selvevel.Renju.util;

public class Values
{
    private int pole_size;
    private String User1;
    private String User2;
    
    public Values()
    {
        // These defaults remain whenever no saved file overwrites them.
        this.pole_size = 30;
        this.User1 = "Himan";
        this.User2 = "Android";
    }
    
    public int GetPoleSize() { return this.pole_size; }
    public String GetUser1Name() { return this.User1; }
    public String GetUser2Name() { return this.User2; }
    
    public void SetPoleSize(int P) { this.pole_size = P; }
    public void SetUser1Name(String S) { this.User1 = S; }
    public void SetUser2Name(String S) { this.User2 = S; }
}
