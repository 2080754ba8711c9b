/*
 * Dagger factory for ToneAudioManager. Each get call takes a Context from the provider and hands
 * it to newInstance, which runs the constructor. No instance is cached, so every call creates a
 * new manager.
 */
package my.tone;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToneAudioManager_Factory implements Factory<ToneAudioManager> {
  private final Provider<Context> contextProvider;

  public ToneAudioManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToneAudioManager get() {
    return newInstance(contextProvider.get());
  }

  public static ToneAudioManager_Factory create(Provider<Context> contextProvider) {
    return new ToneAudioManager_Factory(contextProvider);
  }

  /**
   * Builds the object directly from a given Context without going through a provider.
   */
  public static ToneAudioManager newInstance(Context context) {
    return new ToneAudioManager(context);
  }
}
