/*
 * Dagger factory that calls DataModule.schedulerTransformer on every get; each call creates a new
 * SchedulerTransformerImpl tied to the held module, yet all of them hand out the same shared
 * transformer objects, and a null result is rejected.
 */
package com.norterix.moke.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_SchedulerTransformerFactory implements Factory<SchedulerTransformer> {
  private final DataModule module;

  public DataModule_SchedulerTransformerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SchedulerTransformer get() {
    return provideInstance(module);
  }

  public static SchedulerTransformer provideInstance(DataModule module) {
    return proxySchedulerTransformer(module);
  }

  public static DataModule_SchedulerTransformerFactory create(DataModule module) {
    return new DataModule_SchedulerTransformerFactory(module);
  }

  public static SchedulerTransformer proxySchedulerTransformer(DataModule instance) {
    return Preconditions.checkNotNull(instance.schedulerTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
