/*
 * Callback interface delivering a pair of strings, a name and a content.
 */
package com.norterix.moke.mine.listener;

public interface IOnCompetitionInfoListener {
    void onCompetition(String name, String content);
}
