/*
 * Dagger members injector for EditPostActivity. injectMembers calls get on the view-model provider
 * and then on the preference-manager provider, and writes each result straight into the activity's
 * fields. The activity's fields must therefore be visible to this class in package my.tone.
 */
package my.tone;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.viewmodel.EditPostViewModel;

public final class EditPostActivity_MembersInjector implements MembersInjector<EditPostActivity> {
  private final Provider<EditPostViewModel> viewmodelProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public EditPostActivity_MembersInjector(Provider<EditPostViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.viewmodelProvider = viewmodelProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps both providers for every later
   * injectMembers call.
   */
  public static MembersInjector<EditPostActivity> create(
      Provider<EditPostViewModel> viewmodelProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new EditPostActivity_MembersInjector(viewmodelProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(EditPostActivity instance) {
    injectViewmodel(instance, viewmodelProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance; it assigns whatever is
   * passed, including null.
   */
  public static void injectViewmodel(EditPostActivity instance, EditPostViewModel viewmodel) {
    instance.viewmodel = viewmodel;
  }

  public static void injectPreferenceManager(EditPostActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
