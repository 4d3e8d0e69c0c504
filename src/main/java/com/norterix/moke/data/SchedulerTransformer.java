/*
 * Supplies reusable transformers that move Observable and Single pipelines onto chosen schedulers.
 */
package com.norterix.moke.data;

import rx.Observable;
import rx.Single;

public interface SchedulerTransformer {
    <T> Observable.Transformer<T, T> observableSchedulers();
    <T> Single.Transformer<T, T> singleSchedulers();
}
