/*
 * Dagger member injector for ToneBoxFragment: injectMembers asks the provider for a
 * RecordViewModel on each call and passes it to the static injectViewmodel, which writes it
 * straight into the fragment. create only wraps the provider, so nothing is resolved until
 * injectMembers runs.
 */
package my.tone.record;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.viewmodel.RecordViewModel;

/**
 * Sets the viewmodel field of ToneBoxFragment; the field must stay non-private for the
 * assignment below.
 */
public final class ToneBoxFragment_MembersInjector implements MembersInjector<ToneBoxFragment> {
  private final Provider<RecordViewModel> viewmodelProvider;

  public ToneBoxFragment_MembersInjector(Provider<RecordViewModel> viewmodelProvider) {
    this.viewmodelProvider = viewmodelProvider;
  }

  public static MembersInjector<ToneBoxFragment> create(
      Provider<RecordViewModel> viewmodelProvider) {
    return new ToneBoxFragment_MembersInjector(viewmodelProvider);
  }

  @Override
  public void injectMembers(ToneBoxFragment instance) {
    injectViewmodel(instance, viewmodelProvider.get());
  }

  public static void injectViewmodel(ToneBoxFragment instance, RecordViewModel viewmodel) {
    instance.viewmodel = viewmodel;
  }
}
