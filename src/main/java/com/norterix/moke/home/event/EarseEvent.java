/*
 * Event wrapping a single int value, readable directly or through getEarse.
 */
package com.norterix.moke.home.event;

public class EarseEvent
{
    public int earse;

    public EarseEvent(int earse)
    {
        this.earse = earse;
    }

    public int getEarse()
    {
        return earse;
    }
}
