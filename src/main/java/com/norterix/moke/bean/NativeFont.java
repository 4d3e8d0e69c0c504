/*
 * Pairs display text with a Typeface; the Typeface is transient, so Java serialization keeps only
 * the text.
 */
package com.norterix.moke.bean;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * 本地字体及其文字
 */
public class NativeFont implements Serializable {
    public String text;
    public transient Typeface mTypeface;
}
