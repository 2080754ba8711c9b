/*
 * Fills PreListenerFragment's dependencies for Dagger. injectMembers pulls a RecordViewModel and a
 * PreferenceManager from the two providers and writes them straight into the viewmodel and
 * preferenceManager fields. create only wraps the providers, so nothing is fetched until
 * injectMembers runs, and a failing provider throws at injection time.
 */
package my.tone.record;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.PreferenceManager;
import my.tone.viewmodel.RecordViewModel;

/**
 * Sets the injected fields of PreListenerFragment, which must be non-private for the direct
 * assignments below.
 */
public final class PreListenerFragment_MembersInjector implements MembersInjector<PreListenerFragment> {
  private final Provider<RecordViewModel> viewmodelProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public PreListenerFragment_MembersInjector(Provider<RecordViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.viewmodelProvider = viewmodelProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<PreListenerFragment> create(
      Provider<RecordViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new PreListenerFragment_MembersInjector(viewmodelProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(PreListenerFragment instance) {
    // Calling injectMembers again fetches from both providers once more and overwrites both
    // fields.
    injectViewmodel(instance, viewmodelProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  public static void injectViewmodel(PreListenerFragment instance, RecordViewModel viewmodel) {
    instance.viewmodel = viewmodel;
  }

  public static void injectPreferenceManager(PreListenerFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
