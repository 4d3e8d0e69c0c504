/*
 * Contract for reading a title and a content string from each item.
 */
package com.norterix.moke.home.listener;

public interface AutoScrollData<T> {

    String getDataTitle(T data);

    String getDataContent(T data);
}
