/*
 * Holds one seal's look: background id, text orientation, text color, shape and text style. All
 * are set once in the constructor and read directly as public fields.
 */
package com.norterix.moke.custom.bean;

/**
 * 印章背景设置
 */
public class SealBackBean {
    public int sealBack;//背景id
    public int orientation;//文字方向
    public int wordColor;//文字颜色
    public int sealType;//印章形状
    public String textType;//文字类型样式、

    public SealBackBean(int sealBack, int orientation, int wordColor, int sealType, String textType) {
        this.sealBack = sealBack;
        this.orientation = orientation;
        this.wordColor = wordColor;
        this.sealType = sealType;
        this.textType = textType;
    }

}
