/*
 * Callback interface whose OnCompile method receives a view and an integer id.
 */
package com.norterix.moke.mine.listener;

import android.view.View;

public interface ICompetitionCompileListener {
    void OnCompile(View view, int id);
}
