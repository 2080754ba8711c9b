/*
 * Builds VoiceBottomRecViewModel instances for Dagger from one Provider per constructor argument:
 * a Context, a PreferenceManager and two Strings. Each get() pulls a fresh value from all four
 * providers and passes them through newInstance, so every call constructs a new view model.
 */
package my.tone.alert;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import my.tone.PreferenceManager;

public final class VoiceBottomRecViewModel_Factory implements Factory<VoiceBottomRecViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * The two String providers differ only by position, so swapping them at create time would
   * silently swap argument1 and argument2 in the view model.
   */
  private final Provider<String> argument1Provider;

  private final Provider<String> argument2Provider;

  public VoiceBottomRecViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<String> argument1Provider,
      Provider<String> argument2Provider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.argument1Provider = argument1Provider;
    this.argument2Provider = argument2Provider;
  }

  @Override
  public VoiceBottomRecViewModel get() {
    // Provider order here must match the view model constructor's parameter order.
    return newInstance(contextProvider.get(), preferenceManagerProvider.get(), argument1Provider.get(), argument2Provider.get());
  }

  public static VoiceBottomRecViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<String> argument1Provider,
      Provider<String> argument2Provider) {
    return new VoiceBottomRecViewModel_Factory(contextProvider, preferenceManagerProvider, argument1Provider, argument2Provider);
  }

  /**
   * Lets callers build the view model from plain values without wrapping each one in a Provider.
   */
  public static VoiceBottomRecViewModel newInstance(Context context,
      PreferenceManager preferenceManager, String argument1, String argument2) {
    return new VoiceBottomRecViewModel(context, preferenceManager, argument1, argument2);
  }
}
