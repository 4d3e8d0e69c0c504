/*
 * Stack capped at maxSize elements, evicting the oldest entries at the bottom before each push.
 */
package com.norterix.moke.home.photoview;

import java.util.Stack;

public class SizedStack<T> extends Stack<T> {

    private int maxSize;

    public SizedStack(int size) {
        super();
        this.maxSize = size;
    }

    @Override
    public T push(T object) {
        //如果栈的大小 >= maxSize，则移除栈底的object
        while (this.size() >= maxSize) {
            // Example: maxSize 3 holding [a, b, c]; push(d) removes a, giving [b, c, d].
            this.remove(0);
        }
        return super.push(object);
    }
}
