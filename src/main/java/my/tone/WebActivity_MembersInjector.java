/*
 * Dagger members injector for WebActivity. injectMembers asks the providers for a
 * PreferenceManager, a ToneAudioManager and a WebViewModel, in that order, and assigns each to the
 * matching activity field through the static helpers. The ToneAudioManager provider may be backed
 * by ToneAudioManager_Factory, which builds a new instance per get.
 */
package my.tone;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.viewmodel.WebViewModel;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ToneAudioManager> toneAudioManagerProvider;

  private final Provider<WebViewModel> viewmodelProvider;

  public WebActivity_MembersInjector(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ToneAudioManager> toneAudioManagerProvider,
      Provider<WebViewModel> viewmodelProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.toneAudioManagerProvider = toneAudioManagerProvider;
    this.viewmodelProvider = viewmodelProvider;
  }

  /**
   * Static factory equivalent to the constructor; the three providers are kept for every later
   * injectMembers call.
   */
  public static MembersInjector<WebActivity> create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ToneAudioManager> toneAudioManagerProvider,
      Provider<WebViewModel> viewmodelProvider) {
    return new WebActivity_MembersInjector(preferenceManagerProvider, toneAudioManagerProvider, viewmodelProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // The get calls run in field order, so any side effects of creating one dependency happen
    // before the next one is requested.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectToneAudioManager(instance, toneAudioManagerProvider.get());
    injectViewmodel(instance, viewmodelProvider.get());
  }

  /**
   * Static helpers write the field directly and can be called on their own; they assign whatever
   * value is passed, including null.
   */
  public static void injectPreferenceManager(WebActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectToneAudioManager(WebActivity instance,
      ToneAudioManager toneAudioManager) {
    instance.toneAudioManager = toneAudioManager;
  }

  public static void injectViewmodel(WebActivity instance, WebViewModel viewmodel) {
    instance.viewmodel = viewmodel;
  }
}
