/*
 * Describes one texture option: its display icon, concrete texture, background, type and a content
 * string. All are set once in the constructor and exposed as public fields.
 */
package com.norterix.moke.custom.bean;

/**
 * 纹理背景设置bean
 */
public class TextureBackBean {
    public int textureIcon;//纹理显示
    public int textureItem;//具体纹理
    public int textureBack;//纹理背景
    public int textureType;//纹理类型
    public String textureContent;//纹理内容，用于日为颜色

    public TextureBackBean(int textureIcon, int textureItem, int textureBack, int textureType, String textureContent) {
        this.textureIcon = textureIcon;
        this.textureItem = textureItem;
        this.textureBack = textureBack;
        this.textureType = textureType;
        this.textureContent = textureContent;
    }
}
