/*
 * Event wrapping one int need value, exposed as a public field and a getter.
 */
package com.norterix.moke.home.event;

public class NeedQueryResult
{
    public int need;

    public NeedQueryResult(int need)
    {
        this.need = need;
    }

    public int getNeed()
    {
        return need;
    }
}
