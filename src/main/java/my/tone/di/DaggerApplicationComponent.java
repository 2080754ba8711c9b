/*
 * Builds the object graph for the app from an Application and two strings supplied through a
 * Builder, then fills the injectable fields of fragments and activities with view models and
 * managers. PreferenceManager and ToneAudioManager come from DoubleCheck providers, so each
 * component creates at most one of each, lazily, and hands the same instance to every caller. View
 * models and PostRemoteImpl are built anew on each request, so every injected screen gets its own
 * instance. The component must be built through builder() before any inject method is called.
 */
package my.tone.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import my.tone.EditPostActivity;
import my.tone.EditPostActivity_MembersInjector;
import my.tone.MainActivity;
import my.tone.PreferenceManager;
import my.tone.PreferenceManager_Factory;
import my.tone.ToneApplication;
import my.tone.ToneAudioManager;
import my.tone.ToneAudioManager_Factory;
import my.tone.WebActivity;
import my.tone.WebActivity_MembersInjector;
import my.tone.alert.VoiceBottomRecViewModel;
import my.tone.alert.VoiceBottomRecorder;
import my.tone.alert.VoiceBottomRecorder_MembersInjector;
import my.tone.record.PostingFragment;
import my.tone.record.PostingFragment_MembersInjector;
import my.tone.record.PreListenerFragment;
import my.tone.record.PreListenerFragment_MembersInjector;
import my.tone.record.RecordFragment;
import my.tone.record.RecordFragment_MembersInjector;
import my.tone.record.ToneBoxFragment;
import my.tone.record.ToneBoxFragment_MembersInjector;
import my.tone.remote.GesticonMapper;
import my.tone.remote.PostApiMapper;
import my.tone.remote.PostRemoteImpl;
import my.tone.viewmodel.EditPostViewModel;
import my.tone.viewmodel.PostingViewModel;
import my.tone.viewmodel.RecordViewModel;
import my.tone.viewmodel.WebViewModel;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private final Application application;

  /**
   * Held for the life of the component and passed unchanged into every view model that takes it.
   */
  private final String argument1;

  private final String argument2;

  /**
   * Assigned in initialize, which the constructor runs before the component is returned, so all
   * providers are set by the time any inject method runs.
   */
  private Provider<Application> applicationProvider;

  private Provider<PreferenceManager> preferenceManagerProvider;

  private Provider<ToneAudioManager> toneAudioManagerProvider;

  private DaggerApplicationComponent(final Application applicationParam,
      final String argument1Param, final String argument2Param) {
    this.application = applicationParam;
    this.argument1 = argument1Param;
    this.argument2 = argument2Param;
    initialize(applicationParam, argument1Param, argument2Param);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private RecordViewModel getRecordViewModel() {
    // Builds a new RecordViewModel per call, so RecordFragment, PreListenerFragment and
    // ToneBoxFragment each receive a separate instance and share only the PreferenceManager.
    return new RecordViewModel(application, preferenceManagerProvider.get());
  }

  private PostRemoteImpl getPostRemoteImpl() {
    return new PostRemoteImpl(application, new PostApiMapper(), new GesticonMapper(), preferenceManagerProvider.get());
  }

  private PostingViewModel getPostingViewModel() {
    // Each call builds its own PostRemoteImpl and mappers, so the posting, web and edit view
    // models never share a remote instance.
    return new PostingViewModel(getPostRemoteImpl(), application, argument1, argument2);
  }

  private WebViewModel getWebViewModel() {
    return new WebViewModel(getPostRemoteImpl(), application, argument1, argument2);
  }

  private EditPostViewModel getEditPostViewModel() {
    return new EditPostViewModel(getPostRemoteImpl(), application, argument1, argument2);
  }

  private VoiceBottomRecViewModel getVoiceBottomRecViewModel() {
    return new VoiceBottomRecViewModel(application, preferenceManagerProvider.get(), argument1, argument2);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Application applicationParam, final String argument1Param,
      final String argument2Param) {
    // Wraps the given Application so factories can ask for it as a Provider that always returns
    // that one instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck memoizes the factory: the first get() creates the PreferenceManager, later calls
    // return the same object, and the first creation is guarded for concurrent callers.
    this.preferenceManagerProvider = DoubleCheck.provider(PreferenceManager_Factory.create(applicationProvider));
    this.toneAudioManagerProvider = DoubleCheck.provider(ToneAudioManager_Factory.create((Provider) applicationProvider));
  }

  @Override
  public void inject(final MainActivity activity) {
  }

  @Override
  public void inject(final ToneApplication app) {
  }

  @Override
  public void inject(final RecordFragment fragment) {
    injectRecordFragment(fragment);
  }

  @Override
  public void inject(final PreListenerFragment fragment) {
    injectPreListenerFragment(fragment);
  }

  @Override
  public void inject(final ToneBoxFragment fragment) {
    injectToneBoxFragment(fragment);
  }

  @Override
  public void inject(final PostingFragment fragment) {
    injectPostingFragment(fragment);
  }

  @Override
  public void inject(final WebActivity activity) {
    injectWebActivity(activity);
  }

  @Override
  public void inject(final EditPostActivity activity) {
    injectEditPostActivity(activity);
  }

  @Override
  public void inject(final VoiceBottomRecorder fragment) {
    injectVoiceBottomRecorder(fragment);
  }

  /**
   * Returns the same fragment it received, after its view model field is set.
   */
  private RecordFragment injectRecordFragment(final RecordFragment instance) {
    RecordFragment_MembersInjector.injectViewModel(instance, getRecordViewModel());
    return instance;
  }

  private PreListenerFragment injectPreListenerFragment(final PreListenerFragment instance) {
    PreListenerFragment_MembersInjector.injectViewmodel(instance, getRecordViewModel());
    PreListenerFragment_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    return instance;
  }

  private ToneBoxFragment injectToneBoxFragment(final ToneBoxFragment instance) {
    ToneBoxFragment_MembersInjector.injectViewmodel(instance, getRecordViewModel());
    return instance;
  }

  private PostingFragment injectPostingFragment(final PostingFragment instance) {
    PostingFragment_MembersInjector.injectViewmodel(instance, getPostingViewModel());
    PostingFragment_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    return instance;
  }

  private WebActivity injectWebActivity(final WebActivity instance) {
    WebActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    // toneAudioManagerProvider is read only here, so the audio manager is created on the first
    // WebActivity injection.
    WebActivity_MembersInjector.injectToneAudioManager(instance, toneAudioManagerProvider.get());
    WebActivity_MembersInjector.injectViewmodel(instance, getWebViewModel());
    return instance;
  }

  private EditPostActivity injectEditPostActivity(final EditPostActivity instance) {
    EditPostActivity_MembersInjector.injectViewmodel(instance, getEditPostViewModel());
    EditPostActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    return instance;
  }

  private VoiceBottomRecorder injectVoiceBottomRecorder(final VoiceBottomRecorder instance) {
    VoiceBottomRecorder_MembersInjector.injectViewmodel(instance, getVoiceBottomRecViewModel());
    return instance;
  }

  /**
   * Collects the three required values; each setter rejects null at once, and build checks that
   * all three were given.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    private String argument1;

    private String argument2;

    @Override
    public Builder application(final Application application) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null value
      // never reaches build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder argument1(final String argument1) {
      this.argument1 = Preconditions.checkNotNull(argument1);
      return this;
    }

    @Override
    public Builder argument2(final String argument2) {
      this.argument2 = Preconditions.checkNotNull(argument2);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was never called; the order of the setter calls does not matter.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(argument1, String.class);
      Preconditions.checkBuilderRequirement(argument2, String.class);
      // Every build call makes a new component with its own single PreferenceManager and
      // ToneAudioManager.
      return new DaggerApplicationComponent(application, argument1, argument2);
    }
  }
}
