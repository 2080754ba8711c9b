package my.tone.record;

import dagger.MembersInjector;

import javax.inject.Provider;

import my.tone.viewmodel.RecordViewModel;

/**
 * Sets the viewModel field of RecordFragment (capital M, as the field is named); the field must
 * stay non-private for the assignment below.
 */
public final class RecordFragment_MembersInjector implements MembersInjector<RecordFragment> {
  private final Provider<RecordViewModel> viewModelProvider;

  public RecordFragment_MembersInjector(Provider<RecordViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RecordFragment> create(
      Provider<RecordViewModel> viewModelProvider) {
    return new RecordFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RecordFragment instance) {
    // The provider is called on every injection, so whether fragments share one RecordViewModel
    // depends on the component's scoping.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RecordFragment instance, RecordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
