/*
 * Callback reporting an add action for a given integer position.
 */
package com.norterix.moke.home.listener;

public interface IOnAddListener {

    void onAdd(int position);
}
