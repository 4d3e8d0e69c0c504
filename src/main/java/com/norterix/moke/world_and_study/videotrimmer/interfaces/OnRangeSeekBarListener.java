/*
 * Callback for a RangeSeekBarView, fired on create and on seek start, move and stop. Each call
 * carries the view, an int index and a float value.
 */
package com.norterix.moke.world_and_study.videotrimmer.interfaces;

import com.norterix.moke.world_and_study.videotrimmer.view.RangeSeekBarView;

/**
 * Callback listener
 */
public interface OnRangeSeekBarListener {

    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
