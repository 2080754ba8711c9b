package my.tone;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh PreferenceManager on every get; the component wraps this factory in DoubleCheck
 * to keep a single instance.
 */
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Application> applicationProvider;

  public PreferenceManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferenceManager get() {
    // The Application is fetched on each get, not when the factory is made.
    return newInstance(applicationProvider.get());
  }

  public static PreferenceManager_Factory create(Provider<Application> applicationProvider) {
    return new PreferenceManager_Factory(applicationProvider);
  }

  /**
   * Static, so the component can build an instance without holding a factory object.
   */
  public static PreferenceManager newInstance(Application application) {
    return new PreferenceManager(application);
  }
}
