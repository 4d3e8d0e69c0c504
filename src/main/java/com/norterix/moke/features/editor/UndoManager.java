/*
 * Keeps a bounded history of states with a cursor, letting an editor step back and forth through
 * them. addUndo drops every state past the cursor, appends the new one and trims the oldest beyond
 * thirty; undo and redo only move the cursor and return the state it lands on. After each change
 * the undo and redo flags are republished, and an optional listener hears of each state added or
 * dropped.
 */
package com.norterix.moke.features.editor;

import com.jakewharton.rxrelay.BehaviorRelay;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Observable;

public class UndoManager<T> {
    public interface OnStateListener<T> {
        void onAdd(State<T> state);

        void onRemove(State<T> state);
    }

    public static class State<T> {
        private String name;
        private T value;

        public State(String name, T value) {
            this.name = name;
            this.value = value;
        }

        public T getValue() {
            return this.value;
        }
    }

    /**
     * Relays keep the latest flag for new subscribers; undo counts as available only when a state
     * exists before the current one.
     */
    private BehaviorRelay<Boolean> _hasRedos = BehaviorRelay.create(Boolean.valueOf(false));
    private BehaviorRelay<Boolean> _hasUndos = BehaviorRelay.create(Boolean.valueOf(false));
    private int maxUndos = 30;
    /**
     * Count of states up to and including the current one, so the current state is
     * undos[nextUndoPos - 1] and entries past it are redos.
     */
    private int nextUndoPos;
    private OnStateListener<T> onStateListener;
    private List<State<T>> undos = new ArrayList<>(this.maxUndos);

    public OnStateListener<T> getOnStateListener() {
        return this.onStateListener;
    }

    public void setOnStateListener(OnStateListener<T> listener) {
        this.onStateListener = listener;
    }

    public Observable<Boolean> getHasUndos() {
        return this._hasUndos.asObservable().onBackpressureLatest();
    }

    public Observable<Boolean> getHasRedos() {
        return this._hasRedos.asObservable().onBackpressureLatest();
    }

    /**
     * Adding after an undo discards the redo branch first, so the new state becomes the last
     * entry.
     */
    public void addUndo(T value, String name) {
        clearRedos();
        State<T> undo = new State<>(name, value);
        if (this.onStateListener != null) {
            this.onStateListener.onAdd(undo);
        }
        this.undos.add(undo);
        this.nextUndoPos++;
        trim();
        broadcastState();
    }

    /**
     * Drops the oldest state, but refuses and returns null when one or fewer remain, so the
     * history never empties once filled.
     */
    public State<T> remove() {
        if (this.undos.size() <= 1) {
            return null;
        }
        this.nextUndoPos--;
        if (this.onStateListener != null) {
            this.onStateListener.onRemove(this.undos.get(0));
        }
        State<T> removed = this.undos.remove(0);
        broadcastState();
        return removed;
    }

    /**
     * Never moves below the first state: with three states and the cursor at 3, undo sets it to 2
     * and returns undos[1]. At least one state must have been added, or the get fails on the empty
     * list.
     */
    public State<T> undo() {
        if (this.nextUndoPos > 1) {
            this.nextUndoPos--;
        }
        State<T> result = this.undos.get(Math.max(this.nextUndoPos - 1, 0));
        broadcastState();
        return result;
    }

    public State<T> redo() {
        if (this.nextUndoPos < this.undos.size()) {
            this.nextUndoPos++;
        }
        State<T> result = this.undos.get(Math.max(this.nextUndoPos - 1, 0));
        broadcastState();
        return result;
    }

    private void clearRedos() {
        while (!this.undos.isEmpty() && this.undos.size() > this.nextUndoPos) {
            State<T> remove = this.undos.remove(CollectionsKt.getLastIndex(this.undos));
            if (this.onStateListener != null) {
                this.onStateListener.onRemove(remove);
            }
        }
    }

    private void trim() {
        while (this.undos.size() > this.maxUndos) {
            remove();
        }
    }

    private void broadcastState() {
        this._hasUndos.call(Boolean.valueOf(this.nextUndoPos > 1));
        this._hasRedos.call(Boolean.valueOf(this.undos.size() > this.nextUndoPos));
    }
}
