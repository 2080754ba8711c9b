/*
 * Fills PostingFragment's dependencies for Dagger. injectMembers takes one PostingViewModel and
 * then one PreferenceManager from its providers and assigns them directly to the fragment's
 * viewmodel and preferenceManager fields. The static inject methods let a component set one field
 * without building an injector.
 */
package my.tone.record;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.PreferenceManager;
import my.tone.viewmodel.PostingViewModel;

/**
 * Sets the injected fields of PostingFragment, which must be non-private for the direct
 * assignments below.
 */
public final class PostingFragment_MembersInjector implements MembersInjector<PostingFragment> {
  private final Provider<PostingViewModel> viewmodelProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public PostingFragment_MembersInjector(Provider<PostingViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.viewmodelProvider = viewmodelProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<PostingFragment> create(
      Provider<PostingViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new PostingFragment_MembersInjector(viewmodelProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(PostingFragment instance) {
    // Each injection asks the providers anew; PreferenceManager is @Singleton, so the component
    // can hand back the same instance.
    injectViewmodel(instance, viewmodelProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  public static void injectViewmodel(PostingFragment instance, PostingViewModel viewmodel) {
    instance.viewmodel = viewmodel;
  }

  public static void injectPreferenceManager(PostingFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
