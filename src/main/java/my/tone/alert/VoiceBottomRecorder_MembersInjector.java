/*
 * Fills the viewmodel field of an already constructed VoiceBottomRecorder: injectMembers fetches a
 * value from the provider on each call and hands it to injectViewmodel, which writes the field
 * directly.
 */
package my.tone.alert;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceBottomRecorder_MembersInjector implements MembersInjector<VoiceBottomRecorder> {
  private final Provider<VoiceBottomRecViewModel> viewmodelProvider;

  public VoiceBottomRecorder_MembersInjector(Provider<VoiceBottomRecViewModel> viewmodelProvider) {
    this.viewmodelProvider = viewmodelProvider;
  }

  public static MembersInjector<VoiceBottomRecorder> create(
      Provider<VoiceBottomRecViewModel> viewmodelProvider) {
    return new VoiceBottomRecorder_MembersInjector(viewmodelProvider);
  }

  @Override
  public void injectMembers(VoiceBottomRecorder instance) {
    injectViewmodel(instance, viewmodelProvider.get());
  }

  public static void injectViewmodel(VoiceBottomRecorder instance,
      VoiceBottomRecViewModel viewmodel) {
    // Direct field write, so the field must stay non-private and visible from this package.
    instance.viewmodel = viewmodel;
  }
}
