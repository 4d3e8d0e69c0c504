/*
 * Callback interface whose OnDelete method receives a single integer id.
 */
package com.norterix.moke.mine.listener;

public interface ICompetitionDeleteListener {
    void OnDelete(int id);
}
