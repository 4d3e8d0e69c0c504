/*
 * Event carrying one int reset value, exposed as a public field and a getter.
 */
package com.norterix.moke.home.event;

/**
 * 橡皮擦 重置
 */
public class EarseResetEvent
{
    public int reset;

    public EarseResetEvent(int reset)
    {
        this.reset = reset;
    }

    public int getReset()
    {
        return reset;
    }
}
