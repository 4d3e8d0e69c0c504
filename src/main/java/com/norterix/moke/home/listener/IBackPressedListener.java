/*
 * Callback that passes a FragmentAttention instance to its implementer when invoked.
 */
package com.norterix.moke.home.listener;

import com.norterix.moke.world_and_study.fragment.FragmentAttention;

/**
 * @function : 顶部可返回界面返回按钮监听
 */
public interface IBackPressedListener {

    void onSelectFragment(FragmentAttention frgment);
}
