/*
 * Builds the application's object graph: a builder takes the application-context module and
 * returns one app-wide component whose fields are providers, each tied to an integer id that a
 * switch turns into an object on first request. Most app-wide objects are cached once through
 * DoubleCheck, and bindings that need each other in a loop are joined through DelegateFactory
 * placeholders and Lazy handles. Two child components read from it: one injects the messaging
 * service with a set of notification handlers, the other gives Mavericks a map from view model
 * class to factory. Constructing the component builds nothing; each first get() builds that object
 * and the dependencies it fetches eagerly.
 */
package app.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.squareup.moshi.Moshi;

import legal.LegalContentRepository;

import app.contract.dao.ContractRepositoryImpl;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import de.miritra.brarator.chatbot.ChatbotRestService;
import de.miritra.brarator.config.Config;
import de.miritra.brarator.contact.Contact;
import de.miritra.brarator.contact.ContactContract;
import de.miritra.brarator.contact.ContactType;
import de.miritra.brarator.contract.Contract;
import de.miritra.brarator.contract.ContractActions;
import de.miritra.brarator.contract.ContractType;
import de.miritra.brarator.core.AppRepositoryImpl;
import de.miritra.brarator.core.MainApplication;
import de.miritra.brarator.document.Document;
import de.miritra.brarator.enquiry.Enquiry;
import de.miritra.brarator.enquiry.EnquiryState;
import de.miritra.brarator.enquiry.category.RalriRa;
import de.miritra.brarator.enquiry.category.RalriRaContract;
import de.miritra.brarator.enquiry.kind.EnquiryKind;
import de.miritra.brarator.enquiry.kind.EnquiryKindContract;
import de.miritra.brarator.enquiry.reason.EnquiryReason;
import de.miritra.brarator.enquiry.reason.EnquiryReasonContract;
import de.miritra.brarator.enquiry.type.EnquiryType;
import de.miritra.brarator.enquiry.type.EnquiryTypeContract;
import de.miritra.brarator.event.Event;
import de.miritra.brarator.news.News;
import de.miritra.brarator.persistence.database.AppDatabase;
import de.miritra.brarator.profile.Profile;
import de.miritra.brarator.savings.Savings;
import de.miritra.brarator.savings.accountactivity.AccountActivity;
import de.miritra.brarator.savings.payoutrequest.PayoutRequest;
import de.miritra.brarator.selfservice.Certificate;
import de.miritra.brarator.selfservice.Form;
import de.miritra.brarator.staticcontent.StaticContent;
import de.miritra.brarator.translation.Translation;
import de.miritra.brarator.update.AppUpdateReceiver;
import de.miritra.qnect.push.ui.receivers.CancelledNotificationBroadcastReceiver;
import de.miritra.qnect.push.ui.services.MessagingService;
import de.miritra.qnect.sync.uploader.UploaderWorker;

import app.enquiry.EnquiryRepositoryImpl;
import app.enquiry.EnquiryService;
import app.enquiry.EnquiryStateChangedIdNotification;
import app.enquiry.EnquiryStateChangedNotification;
import app.enquiry.EnquiryStateObserver;
import app.enquiry.EnquiryUploadTask;
import app.enquiry.LocalFileListConverter;
import app.enquiry.ReplyListConverter;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;

import app.news.NewsReadRepositoryImpl;
import app.news.NewsRestService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import register.RegisterRepositoryImpl;

import retrofit2.Retrofit;

/**
 * Entry point of the graph. Only the static builder() is public, and every component and child
 * component type is a private nested class, so callers reach the graph only through
 * AppComponentBase and the child builders it hands out.
 */
public final class AppComponent {
  /**
   * Returns a new, empty builder on each call. Nothing is shared between builders, so two builds
   * give two independent graphs, each with its own set of cached singletons.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new AppComponent.AppComponentBuilder();
  }

  /**
   * Collects the single required input, the application-context module, and checks it before
   * building. Nothing stops build2 from being called twice; that would make two separate
   * AppComponentImpl graphs from the same module, each with its own cached objects.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until appModule is called; build2 refuses to proceed while it is null.
     */
    private ApplicationContextModule contextHolder;

    private AppComponentBuilder() {
    }

    /**
     * Rejects a null module right away with the NullPointerException thrown by
     * Preconditions.checkNotNull, and returns this builder so the call can be chained into build2.
     * Calling it a second time replaces the module stored earlier.
     */
    public AppComponent.AppComponentBuilder appModule(ApplicationContextModule contextHolder) {
      this.contextHolder = Preconditions.checkNotNull(contextHolder);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationContextModule when appModule was never
     * called, so a missing context shows up at build time rather than at the first Context lookup
     * deep inside the graph. The result is typed as AppComponentBase, which keeps AppComponentImpl
     * hidden from callers.
     */
    public AppComponentBase build2() {
      Preconditions.checkBuilderRequirement(contextHolder, ApplicationContextModule.class);
      return new AppComponentImpl(contextHolder);
    }
  }

  /**
   * Builds the child component for an Android Service. It is handed out by serviceComponentBuilder
   * and holds the app component so that the child can read app-wide providers.
   */
  private static final class ServiceSubcomponentBuilder implements ServiceComponentBuilder {
    private final AppComponent.AppComponentImpl appComponentImpl;

    /**
     * Set through service(); build checks only that it is present.
     */
    private Service service;

    private ServiceSubcomponentBuilder(AppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Requires service() to have been called first, or Preconditions throws IllegalStateException.
     * Each call creates a fresh MessagingServiceSubcomponentImpl over the same app component, so
     * app-wide singletons are shared while the handler objects are built per injection.
     */
    @Override
    public MessagingServiceSubcomponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new AppComponent.MessagingServiceSubcomponentImpl(appComponentImpl, service);
    }

    /**
     * Null is rejected at once with a NullPointerException; the builder itself is returned for
     * chaining into build.
     */
    @Override
    public AppComponent.ServiceSubcomponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Child component that fills the fields of MessagingService. It has no cached bindings of its
   * own; every injection builds a new set of notification handlers through the app component's
   * factory methods, while the handlers' dependencies come from the app-wide cached providers.
   */
  private static final class MessagingServiceSubcomponentImpl extends MessagingServiceSubcomponentBase {
    private final AppComponent.MessagingServiceSubcomponentImpl messagingServiceSubcomponentImpl = this;

    private final AppComponent.AppComponentImpl appComponentImpl;

    /**
     * The Service argument was already checked non-null by the builder; no binding in this child
     * reads it, so only the app component is kept.
     */
    private MessagingServiceSubcomponentImpl(AppComponent.AppComponentImpl appComponentImpl,
        Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Writes two fields in order: the handler set, then the token handler. The token handler is
     * the cached push registration repository from id 34, so every MessagingService instance
     * receives the same object.
     */
    private MessagingService injectMessagingService(MessagingService instance) {
      // provideMessagingTasks runs once per injection, so each injected service gets its own
      // eleven handler objects.
      de.miritra.qnect.push.ui.services.MessagingServiceFields.injectMessageFilters(instance, provideMessagingTasks());
      // The provider already yields an app.push.PushRepository; the cast only matches the type the
      // injector method accepts.
      de.miritra.qnect.push.ui.services.MessagingServiceFields.injectTokenHandler(instance, (app.push.PushRepository) appComponentImpl.pushRegistrationRepositoryImpl.get());
      return instance;
    }

    /**
     * Builds the set of eleven handlers by calling the app component's factory methods; each call
     * constructs a new handler, and every handler constructor call fetches
     * authRepositoryImpl.get() at once, so the first injection also creates the auth repository if
     * nothing created it before.
     */
    private Set<notification.NotificationHandler> provideMessagingTasks() {
      // The 11 passed to newSetBuilder is only a sizing hint matching the eleven add calls below;
      // adding a handler means adding an add call here, and the hint can be raised with it.
      return SetBuilder.<notification.NotificationHandler>newSetBuilder(11)
               .add(appComponentImpl.newNewsDataNotification())
               .add(appComponentImpl.newNewsNotification())
               .add(appComponentImpl.newDocumentDataNotification())
               .add(appComponentImpl.newDocumentNotification())
               .add(appComponentImpl.newEnquiryDataNotification())
               .add(appComponentImpl.newEnquiryNotification())
               .add(appComponentImpl.newEnquiryStateChangedDataNotification())
               .add(appComponentImpl.newEnquiryStateChangedNotification())
               .add(appComponentImpl.newEnquiryReplyDataNotification())
               .add(appComponentImpl.newEnquiryReplyNotification())
               .add(appComponentImpl.newMessageNotification())
               .build();
    }

    /**
     * Delegates to injectMessagingService and discards the returned instance, which is the same
     * object that was passed in.
     */
    @Override
    public void inject(MessagingService service) {
      injectMessagingService(service);
    }
  }

  /**
   * Builder for the view model child component. It takes no inputs; each build yields a new
   * WorkerSubcomponentImpl with its own factory providers, though all of them read the same
   * app-wide singletons.
   */
  private static final class WorkerSubcomponentBuilder implements MavericksViewModelComponentBuilder {
    private final AppComponent.AppComponentImpl appComponentImpl;

    private WorkerSubcomponentBuilder(AppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * No checks are needed since there are no required inputs; build can be called any number of
     * times, each time giving a separate child.
     */
    @Override
    public WorkerSubcomponentBase build() {
      return new AppComponent.WorkerSubcomponentImpl(appComponentImpl);
    }
  }

  /**
   * Child component that supplies Mavericks view model factories. Each field holds a provider for
   * one factory, created in initWorkerBindings with the id that selects its branch in
   * ViewModelSwitchingProvider. A factory builds a view model from its initial state plus
   * dependencies pulled from the app component and, for the network checker, from this child.
   */
  private static final class WorkerSubcomponentImpl extends WorkerSubcomponentBase {
    /**
     * Typed as Provider<Object> because each value is an anonymous AssistedViewModelFactory;
     * getViewModelFactories casts the values to AssistedViewModelFactory when it fills the map.
     */
    private Provider<Object> digitalDocumentsViewModelFactory;

    private Provider<Object> passwordChangeViewModelFactory;

    private Provider<Object> settingsViewModelFactory;

    private Provider<Object> eventDetailViewModelFactory;

    private Provider<Object> eventsViewModelFactory;

    private Provider<Object> informationViewModelFactory;

    private Provider<Object> licensesViewModelFactory;

    private Provider<Object> customTabViewModelFactory;

    private Provider<Object> contractListViewModelFactory;

    private Provider<Object> overviewViewModelFactory;

    private Provider<Object> contactsViewModelFactory;

    private Provider<Object> chatbotViewModelFactory;

    private Provider<Object> bankingViewModelFactory;

    private Provider<Object> cyveLioViewModelFactory;

    private Provider<Object> lockEditPinViewModelFactory;

    private Provider<Object> lockSetupViewModelFactory;

    private Provider<Object> pinUnlockViewModelFactory;

    private Provider<Object> navigationMoreViewModelFactory;

    private Provider<Object> syncViewModelFactory;

    private Provider<Object> attachmentViewModelFactory;

    private Provider<Object> accountActivitiesViewModelFactory;

    private Provider<Object> payoutRequestConfirmViewModelFactory;

    private Provider<Object> savingsViewModelFactory;

    private Provider<Object> payoutRequestViewModelFactory;

    private Provider<Object> savingViewModelFactory;

    private Provider<Object> changeSavingsDepositViewModelFactory;

    private Provider<Object> savingsDepositConfirmViewModelFactory;

    private Provider<Object> exemptionRequestConfirmViewModelFactory;

    private Provider<Object> loginViewModelFactory;

    private Provider<Object> taxExemptionRequestViewModelFactory;

    private Provider<Object> registerViewModelFactory;

    private Provider<Object> taxExemptionViewModelFactory;

    private Provider<Object> webViewModelFactory;

    private Provider<Object> mainViewModelFactory;

    private Provider<Object> staticContentViewModelFactory;

    private Provider<Object> homeViewModelFactory;

    /**
     * The only field here not wrapped in SingleCheck: each get() builds a new NetworkChecker from
     * the application Context. View models receive it through DoubleCheck.lazy, which memoizes per
     * Lazy, so two view models get two checkers while one view model keeps reusing its own.
     */
    private Provider<app.util.NetworkChecker> networkChecker;

    private Provider<Object> startViewModelFactory;

    private Provider<Object> documentDownloadViewModelFactory;

    private Provider<Object> documentSearchViewModelFactory;

    private Provider<Object> documentDetailViewModelFactory;

    private Provider<Object> newsDetailViewModelFactory;

    private Provider<Object> newsDetailEedViewModelFactory;

    private Provider<Object> enquiryCategorizationViewModelFactory;

    private Provider<Object> enquiryCategoriesViewModelFactory;

    private Provider<Object> enquiryTypeViewModelFactory;

    private Provider<Object> enquiryKindViewModelFactory;

    private Provider<Object> enquiryReasonsViewModelFactory;

    private Provider<Object> selfServiceViewModelFactory;

    private Provider<Object> enquiryListViewModelFactory;

    private Provider<Object> enquiryFormViewModelFactory;

    private Provider<Object> profileAddressEditViewModelFactory;

    private Provider<Object> profileViewModelFactory;

    private Provider<Object> enquiryViewModelFactory;

    private Provider<Object> enquirySearchViewModelFactory;

    private Provider<Object> pictureViewModelFactory;

    /**
     * Self reference set by a field initializer, which Java runs before the constructor body, so
     * it is already valid when initWorkerBindings passes it to the providers.
     */
    private final AppComponent.WorkerSubcomponentImpl workerSubcomponentImpl = this;

    private final AppComponent.AppComponentImpl appComponentImpl;

    /**
     * Binding setup runs inside the constructor, so every factory provider exists before
     * getViewModelFactories can be called on this child.
     */
    private WorkerSubcomponentImpl(AppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initWorkerBindings();
    }

    /**
     * Pairs each field with an id; the id alone picks the branch in
     * ViewModelSwitchingProvider.get, so a field given the wrong id would hand out the wrong
     * factory and fail later with a ClassCastException on the state cast. No provider is asked for
     * a value here, so the order of the assignments has no effect.
     */
    private void initWorkerBindings() {
      // SingleCheck memoizes the first value without locking; a race on first access can construct
      // two factory objects, which are interchangeable because the anonymous factories have no
      // fields of their own.
      this.loginViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 0));

      this.registerViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 1));

      this.webViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 2));

      this.staticContentViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 3));

      // Id 5 sits out of order among the view model ids and is left unscoped. Factories read this
      // field only when they build a view model, which happens after this method has returned, so
      // its position in the list carries no meaning.
      this.networkChecker = new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 5);

      this.startViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 4));

      this.documentDownloadViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 6));

      this.documentSearchViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 7));

      this.documentDetailViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 8));

      this.newsDetailViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 9));

      this.newsDetailEedViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 10));

      this.enquiryCategorizationViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 11));

      this.enquiryCategoriesViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 12));

      this.enquiryTypeViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 13));

      this.enquiryKindViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 14));

      this.enquiryReasonsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 15));

      this.selfServiceViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 16));

      this.enquiryListViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 17));

      this.enquiryFormViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 18));

      this.profileAddressEditViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 19));

      this.profileViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 20));

      this.enquiryViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 21));

      this.enquirySearchViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 22));

      this.pictureViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 23));

      this.digitalDocumentsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 24));

      this.passwordChangeViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 25));

      this.settingsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 26));

      this.eventDetailViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 27));

      this.eventsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 28));

      this.informationViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 29));

      this.licensesViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 30));

      this.customTabViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 31));

      this.contractListViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 32));

      this.overviewViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 33));

      this.contactsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 34));

      this.chatbotViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 35));

      this.bankingViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 36));

      this.cyveLioViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 37));

      this.lockEditPinViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 38));

      this.lockSetupViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 39));

      this.pinUnlockViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 40));

      this.navigationMoreViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 41));

      this.syncViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 42));

      this.attachmentViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 43));

      this.accountActivitiesViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 44));

      this.payoutRequestConfirmViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 45));

      this.savingsViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 46));

      this.payoutRequestViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 47));

      this.savingViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 48));

      this.changeSavingsDepositViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 49));

      this.savingsDepositConfirmViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 50));

      this.exemptionRequestConfirmViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 51));

      this.taxExemptionRequestViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 52));

      this.taxExemptionViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 53));

      this.mainViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 54));

      this.homeViewModelFactory = SingleCheck.provider(new ViewModelSwitchingProvider<>(appComponentImpl, workerSubcomponentImpl, 55));
    }

    /**
     * Wraps one new WebComponentNavigator in an immutable single-element set on every call; case
     * 43 calls it once per AttachmentViewModel, so each view model gets its own navigator over the
     * shared enquiry repository.
     */
    private Set<app.attachment.WebComponentRouter> provideFragmentSet() {
      return Collections.<app.attachment.WebComponentRouter>singleton(appComponentImpl.newEnquiryAttachmentSource());
    }

    /**
     * Each call builds a new map, but the values come from SingleCheck providers, so every call on
     * the same child returns the same factory objects. Only factories are created here; no view
     * model and no repository is built until a factory's create runs.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
      // 55 keys, one per factory field; the network checker has no key because it is not a view
      // model. Some field names differ from their keys, for example savingsViewModelFactory is
      // stored under PayoutRequestsViewModel and bankingViewModelFactory under CheckIbanViewModel,
      // so match by key rather than field name. A key paired with the wrong factory fails at
      // create with a ClassCastException.
      return MapBuilder.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>newMapBuilder(55)
               .put(app.auth.LoginViewModel.class, (AssistedViewModelFactory) loginViewModelFactory.get())
               .put(register.RegisterViewModel.class, (AssistedViewModelFactory) registerViewModelFactory.get())
               .put(de.miritra.brarator.web.WebViewModel.class, (AssistedViewModelFactory) webViewModelFactory.get())
               .put(de.miritra.brarator.staticcontent.StaticContentViewModel.class, (AssistedViewModelFactory) staticContentViewModelFactory.get())
               .put(app.start.StartViewModel.class, (AssistedViewModelFactory) startViewModelFactory.get())
               .put(brarator.living.DocumentDownloadViewModel.class, (AssistedViewModelFactory) documentDownloadViewModelFactory.get())
               .put(document.search.DocumentSearchViewModel.class, (AssistedViewModelFactory) documentSearchViewModelFactory.get())
               .put(app.documents.DocumentsViewModel.class, (AssistedViewModelFactory) documentDetailViewModelFactory.get())
               .put(app.news.NewsDetailViewModel.class, (AssistedViewModelFactory) newsDetailViewModelFactory.get())
               .put(newsdetail.NewsDetailEedOnlyViewModel.class, (AssistedViewModelFactory) newsDetailEedViewModelFactory.get())
               .put(categorization.EnquiryCategorizationViewModel.class, (AssistedViewModelFactory) enquiryCategorizationViewModelFactory.get())
               .put(ralrira.EnquiryCategoriesViewModel.class, (AssistedViewModelFactory) enquiryCategoriesViewModelFactory.get())
               .put(app.enquiry.type.EnquiryTypesViewModel.class, (AssistedViewModelFactory) enquiryTypeViewModelFactory.get())
               .put(app.enquiry.kind.EnquiryKindViewModel.class, (AssistedViewModelFactory) enquiryKindViewModelFactory.get())
               .put(app.enquiry.database.EnquiryReasonsViewModel.class, (AssistedViewModelFactory) enquiryReasonsViewModelFactory.get())
               .put(selfservice.SelfServiceViewModel.class, (AssistedViewModelFactory) selfServiceViewModelFactory.get())
               .put(enquiry.list.EnquiryListViewModel.class, (AssistedViewModelFactory) enquiryListViewModelFactory.get())
               .put(enquiry.create.EnquiryFormViewModel.class, (AssistedViewModelFactory) enquiryFormViewModelFactory.get())
               .put(app.profile.address.ProfileAddressEditViewModel.class, (AssistedViewModelFactory) profileAddressEditViewModelFactory.get())
               .put(app.profile.edit.ProfileViewModel.class, (AssistedViewModelFactory) profileViewModelFactory.get())
               .put(enquiry.EnquiryViewModel.class, (AssistedViewModelFactory) enquiryViewModelFactory.get())
               .put(app.enquiry.search.EnquirySearchViewModel.class, (AssistedViewModelFactory) enquirySearchViewModelFactory.get())
               .put(app.profile.picture.PictureViewModel.class, (AssistedViewModelFactory) pictureViewModelFactory.get())
               .put(jaltenor.DigitalDocumentsViewModel.class, (AssistedViewModelFactory) digitalDocumentsViewModelFactory.get())
               .put(passwordchange.PasswordChangeViewModel.class, (AssistedViewModelFactory) passwordChangeViewModelFactory.get())
               .put(app.settings.SettingsViewModel.class, (AssistedViewModelFactory) settingsViewModelFactory.get())
               .put(eventdetail.EventDetailViewModel.class, (AssistedViewModelFactory) eventDetailViewModelFactory.get())
               .put(app.event.ui.EventsViewModel.class, (AssistedViewModelFactory) eventsViewModelFactory.get())
               .put(de.miritra.brarator.information.InformationViewModel.class, (AssistedViewModelFactory) informationViewModelFactory.get())
               .put(app.license.LicensesViewModel.class, (AssistedViewModelFactory) licensesViewModelFactory.get())
               .put(customtab2.CustomTabViewModel.class, (AssistedViewModelFactory) customTabViewModelFactory.get())
               .put(contract.select.ContractListViewModel.class, (AssistedViewModelFactory) contractListViewModelFactory.get())
               .put(overview.OverviewViewModel.class, (AssistedViewModelFactory) overviewViewModelFactory.get())
               .put(app.contact.ContactsViewModel.class, (AssistedViewModelFactory) contactsViewModelFactory.get())
               .put(app.chatbot.ChatbotViewModel.class, (AssistedViewModelFactory) chatbotViewModelFactory.get())
               .put(de.miritra.brarator.bankingdetails.checkiban.CheckIbanViewModel.class, (AssistedViewModelFactory) bankingViewModelFactory.get())
               .put(cyvelio.CyveLioViewModel.class, (AssistedViewModelFactory) cyveLioViewModelFactory.get())
               .put(lock.editpin.LockEditPinViewModel.class, (AssistedViewModelFactory) lockEditPinViewModelFactory.get())
               .put(lock.setup.LockSetupViewModel.class, (AssistedViewModelFactory) lockSetupViewModelFactory.get())
               .put(app.unlock.PinUnlockViewModel.class, (AssistedViewModelFactory) pinUnlockViewModelFactory.get())
               .put(app.menu.NavigationMoreViewModel.class, (AssistedViewModelFactory) navigationMoreViewModelFactory.get())
               .put(app.sync2.SyncViewModel.class, (AssistedViewModelFactory) syncViewModelFactory.get())
               .put(app.attachment.AttachmentViewModel.class, (AssistedViewModelFactory) attachmentViewModelFactory.get())
               .put(accountactivity.AccountActivityViewModel.class, (AssistedViewModelFactory) accountActivitiesViewModelFactory.get())
               .put(payout.confirm.PayoutRequestConfirmViewModel.class, (AssistedViewModelFactory) payoutRequestConfirmViewModelFactory.get())
               .put(app.payoutrequest.ui.PayoutRequestsViewModel.class, (AssistedViewModelFactory) savingsViewModelFactory.get())
               .put(savings.payout.PayoutRequestViewModel.class, (AssistedViewModelFactory) payoutRequestViewModelFactory.get())
               .put(savings.SavingViewModel.class, (AssistedViewModelFactory) savingViewModelFactory.get())
               .put(savingsdeposit.change.ChangeSavingsDepositViewModel.class, (AssistedViewModelFactory) changeSavingsDepositViewModelFactory.get())
               .put(app.savings.SavingsDepositConfirmViewModel.class, (AssistedViewModelFactory) savingsDepositConfirmViewModelFactory.get())
               .put(app.exemption.ExemptionRequestConfirmViewModel.class, (AssistedViewModelFactory) exemptionRequestConfirmViewModelFactory.get())
               .put(app.taxexemption.TaxExemptionRequestViewModel.class, (AssistedViewModelFactory) taxExemptionRequestViewModelFactory.get())
               .put(app.taxinfo.TaxExemptionViewModel.class, (AssistedViewModelFactory) taxExemptionViewModelFactory.get())
               .put(MainViewModel.class, (AssistedViewModelFactory) mainViewModelFactory.get())
               .put(app.home.HomeViewModel.class, (AssistedViewModelFactory) homeViewModelFactory.get())
               .build();
    }

    /**
     * One class serves every binding of the child component: the int id chosen at construction
     * selects which object get() returns. Holding both the app component and this child lets
     * factories reach app-wide singletons as well as the child's unscoped network checker.
     */
    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      private final AppComponent.AppComponentImpl appComponentImpl;

      private final AppComponent.WorkerSubcomponentImpl workerSubcomponentImpl;

      /**
       * Valid ids are 0 to 55; anything else reaches the default branch and throws AssertionError.
       */
      private final int id;

      ViewModelSwitchingProvider(AppComponent.AppComponentImpl appComponentImpl,
          AppComponent.WorkerSubcomponentImpl workerSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.workerSubcomponentImpl = workerSubcomponentImpl;
        this.id = id;
      }

      /**
       * Returns a new object on every call; caching is left to the SingleCheck wrappers applied in
       * initWorkerBindings, except for id 5, which stays uncached.
       */
      @Override
      public T get() {
        // Every factory branch follows one pattern: create casts the generic MavericksState to the
        // concrete state class and calls newViewModel, which constructs the view model.
        // Dependencies passed through get() are created, if not already cached, at the moment the
        // view model is built; those passed through DoubleCheck.lazy are created only when the
        // view model first calls Lazy.get(). A state of the wrong class fails the cast with
        // ClassCastException.
        switch (id) {
          // Login view model: the sync controller, config repository, login repository and sync
          // config are all fetched eagerly, so building the first login view model builds the sync
          // manager chain of id 18, which in turn creates the Retrofit and OkHttp objects.
          case 0:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.auth.LoginState) state);
              }

              public app.auth.LoginViewModel newViewModel(app.auth.LoginState state) {
                return new app.auth.LoginViewModel(state, (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get(), (app.sync.SyncConfig) ViewModelSwitchingProvider.this.appComponentImpl.serverConfigImpl.get());
              }
            };

          // Register view model: the password validator is passed as a Lazy, so it is built only
          // when the view model first needs it, while case 25 takes the same cached validator
          // eagerly.
          case 1:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((register.RegisterState) state);
              }

              public register.RegisterViewModel newViewModel(register.RegisterState state) {
                return new register.RegisterViewModel(state, (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (legal.StaticContentRepository) ViewModelSwitchingProvider.this.appComponentImpl.staticContentRepositoryImpl.get(),
                    (register.RegisterRepository) ViewModelSwitchingProvider.this.appComponentImpl.registerRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.passwordValidator));
              }
            };

          // Web view model: needs only the deep link resolver, which itself fetches the login and
          // config repositories eagerly when id 86 first builds it.
          case 2:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((web.WebState) state);
              }

              public de.miritra.brarator.web.WebViewModel newViewModel(web.WebState state) {
                return new de.miritra.brarator.web.WebViewModel(state, (de.miritra.brarator.web.DeepLinkResolver) ViewModelSwitchingProvider.this.appComponentImpl.deepLinkResolver.get());
              }
            };

          // Static content view model: the static content repository is fetched at once, the
          // config repository only as a Lazy.
          case 3:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((de.miritra.brarator.staticcontent.StaticContentState) state);
              }

              public de.miritra.brarator.staticcontent.StaticContentViewModel newViewModel(de.miritra.brarator.staticcontent.StaticContentState state) {
                return new de.miritra.brarator.staticcontent.StaticContentViewModel(state, (legal.StaticContentRepository) ViewModelSwitchingProvider.this.appComponentImpl.staticContentRepositoryImpl.get(),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl));
              }
            };

          // Start view model: the information, document, enquiry, config and profile repositories
          // are built eagerly; download, permission and network helpers come as Lazy. The network
          // checker is read from this child's field, so each Start view model gets its own checker
          // on first use.
          case 4:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.start.StartState) state);
              }

              public app.start.StartViewModel newViewModel(app.start.StartState state) {
                return new app.start.StartViewModel(state, (information.InformationSource) ViewModelSwitchingProvider.this.appComponentImpl.informationRepositoryImpl.get(), (document.DocumentRepository) ViewModelSwitchingProvider.this.appComponentImpl.documentRepository.get(),
                    (app.enquiry.EnquiryRepository2) ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          // Not a view model factory: builds a NetworkChecker on the application Context. Because
          // the field using this id has no caching wrapper, every get() yields a new checker.
          case 5:
            return (T) new app.util.NetworkChecker((Context) appComponentImpl.context.get());

          // Document download view model: the document, config and contract repositories are
          // eager; the sync manager is passed as a Lazy, so building this view model does not by
          // itself force the sync chain.
          case 6:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((brarator.living.LivingState) state);
              }

              public brarator.living.DocumentDownloadViewModel newViewModel(brarator.living.LivingState state) {
                return new brarator.living.DocumentDownloadViewModel(state, (document.DocumentRepository) ViewModelSwitchingProvider.this.appComponentImpl.documentRepository.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker),
                    (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl));
              }
            };

          case 7:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((document.search.DocumentSearchState) state);
              }

              public document.search.DocumentSearchViewModel newViewModel(document.search.DocumentSearchState state) {
                return new document.search.DocumentSearchViewModel(state, (document.DocumentRepository) ViewModelSwitchingProvider.this.appComponentImpl.documentRepository.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          // Documents view model, held in documentDetailViewModelFactory: besides the usual lazy
          // helpers it receives the application Context directly, fetched through the unscoped id
          // 5 provider.
          case 8:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.documents.DocumentCategoryState) state);
              }

              public app.documents.DocumentsViewModel newViewModel(app.documents.DocumentCategoryState state) {
                return new app.documents.DocumentsViewModel(state, (document.DocumentRepository) ViewModelSwitchingProvider.this.appComponentImpl.documentRepository.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker), (Context) ViewModelSwitchingProvider.this.appComponentImpl.context.get());
              }
            };

          case 9:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.news.NewsDetailState) state);
              }

              public app.news.NewsDetailViewModel newViewModel(app.news.NewsDetailState state) {
                return new app.news.NewsDetailViewModel(state, (app.news.NewsDetailRepository) ViewModelSwitchingProvider.this.appComponentImpl.newsRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Receives the same two dependencies as case 9: the cached news repository from id 28,
          // typed here as NewsDetailRepository, and the config repository, so both news view
          // models work on one repository instance.
          case 10:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((newsdetail.NewsDetailEedOnlyState) state);
              }

              public newsdetail.NewsDetailEedOnlyViewModel newViewModel(newsdetail.NewsDetailEedOnlyState state) {
                return new newsdetail.NewsDetailEedOnlyViewModel(state, (app.news.NewsDetailRepository) ViewModelSwitchingProvider.this.appComponentImpl.newsRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Categorization view model: needs all four enquiry lookup repositories (RalriRa, type,
          // kind, reason), each a cached singleton that cases 12 to 15 and 18 also use.
          case 11:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((categorization.EnquiryCategorizationInfoState) state);
              }

              public categorization.EnquiryCategorizationViewModel newViewModel(categorization.EnquiryCategorizationInfoState state) {
                return new categorization.EnquiryCategorizationViewModel(state, (ralrira.RalriRaRepository) ViewModelSwitchingProvider.this.appComponentImpl.ralriRaRepositoryImpl.get(),
                    (app.enquiry.type.EnquiryTypeRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryTypeRepositoryImpl.get(), (app.enquiry.kind.EnquiryKindRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryKindRepositoryImpl.get(),
                    (app.enquiry.database.EnquiryReasonRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryReasonRepositoryImpl.get());
              }
            };

          // Cases 12 to 15 each build one lookup view model over a single repository; those
          // repository instances are the same cached ones that cases 11 and 18 combine.
          case 12:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((ralrira.EnquiryCategoriesState) state);
              }

              public ralrira.EnquiryCategoriesViewModel newViewModel(ralrira.EnquiryCategoriesState state) {
                return new ralrira.EnquiryCategoriesViewModel(state, (ralrira.RalriRaRepository) ViewModelSwitchingProvider.this.appComponentImpl.ralriRaRepositoryImpl.get());
              }
            };

          case 13:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.enquiry.type.EnquiryTypesState) state);
              }

              public app.enquiry.type.EnquiryTypesViewModel newViewModel(app.enquiry.type.EnquiryTypesState state) {
                return new app.enquiry.type.EnquiryTypesViewModel(state, (app.enquiry.type.EnquiryTypeRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryTypeRepositoryImpl.get());
              }
            };

          case 14:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.enquiry.kind.EnquiryKindsState) state);
              }

              public app.enquiry.kind.EnquiryKindViewModel newViewModel(app.enquiry.kind.EnquiryKindsState state) {
                return new app.enquiry.kind.EnquiryKindViewModel(state, (app.enquiry.kind.EnquiryKindRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryKindRepositoryImpl.get());
              }
            };

          case 15:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.enquiry.database.EnquiryReasonsState) state);
              }

              public app.enquiry.database.EnquiryReasonsViewModel newViewModel(app.enquiry.database.EnquiryReasonsState state) {
                return new app.enquiry.database.EnquiryReasonsViewModel(state, (app.enquiry.database.EnquiryReasonRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryReasonRepositoryImpl.get());
              }
            };

          case 16:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((selfservice.SelfServiceState) state);
              }

              public selfservice.SelfServiceViewModel newViewModel(selfservice.SelfServiceState state) {
                return new selfservice.SelfServiceViewModel(state, (selfservice.SelfServiceRepository) ViewModelSwitchingProvider.this.appComponentImpl.selfServiceRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          // Enquiry list view model and the search view model of case 22 take the same two
          // dependencies: the enquiry repository through its DelegateFactory and the config
          // repository.
          case 17:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((enquiry.list.EnquiriesState) state);
              }

              public enquiry.list.EnquiryListViewModel newViewModel(enquiry.list.EnquiriesState state) {
                return new enquiry.list.EnquiryListViewModel(state, (app.enquiry.EnquiryRepository2) ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Enquiry form view model: the widest factory, taking the contract and lookup
          // repositories, the enquiry repository, config, three lazy helpers, and three Integer
          // limits in the order max attachment size, max image size, max attachments. All three
          // limits are Integer values, so the compiler would not catch two of them being swapped.
          case 18:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((enquiry.create.EnquiryCreateState) state);
              }

              public enquiry.create.EnquiryFormViewModel newViewModel(enquiry.create.EnquiryCreateState state) {
                return new enquiry.create.EnquiryFormViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (ralrira.RalriRaRepository) ViewModelSwitchingProvider.this.appComponentImpl.ralriRaRepositoryImpl.get(),
                    (app.enquiry.type.EnquiryTypeRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryTypeRepositoryImpl.get(), (app.enquiry.kind.EnquiryKindRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryKindRepositoryImpl.get(),
                    (app.enquiry.database.EnquiryReasonRepository) ViewModelSwitchingProvider.this.appComponentImpl.enquiryReasonRepositoryImpl.get(), (app.enquiry.EnquiryRepository2) ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl.get(),
                    (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.localFileUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.imageCaptureUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), (Integer) ViewModelSwitchingProvider.this.appComponentImpl.maxAttachmentSize.get(),
                    (Integer) ViewModelSwitchingProvider.this.appComponentImpl.maxImageSize.get(), (Integer) ViewModelSwitchingProvider.this.appComponentImpl.maxAttachments.get());
              }
            };

          // Profile address edit takes only the profile repository; the profile edit view model in
          // case 20 adds config. Both share the cached ProfileRepositoryImpl from id 90.
          case 19:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.profile.address.ProfileAddressEditState) state);
              }

              public app.profile.address.ProfileAddressEditViewModel newViewModel(app.profile.address.ProfileAddressEditState state) {
                return new app.profile.address.ProfileAddressEditViewModel(state, (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get());
              }
            };

          case 20:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.profile.edit.ProfileEditState) state);
              }

              public app.profile.edit.ProfileViewModel newViewModel(app.profile.edit.ProfileEditState state) {
                return new app.profile.edit.ProfileViewModel(state, (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Enquiry view model: pairs the enquiry and profile repositories with the three lazy
          // helpers; the network checker again comes from this child's unscoped provider.
          case 21:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((enquiry.EnquiryState) state);
              }

              public enquiry.EnquiryViewModel newViewModel(enquiry.EnquiryState state) {
                return new enquiry.EnquiryViewModel(state, (app.enquiry.EnquiryRepository2) ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl.get(), (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          case 22:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.enquiry.search.EnquirySearchState) state);
              }

              public app.enquiry.search.EnquirySearchViewModel newViewModel(app.enquiry.search.EnquirySearchState state) {
                return new app.enquiry.search.EnquirySearchViewModel(state, (app.enquiry.EnquiryRepository2) ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Picture view model: the auth and register repositories arrive as Lazy, so building it
          // does not itself force them; the translation repository comes through the cached
          // translationRepository provider rather than the raw translationRepositoryImpl one.
          case 23:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.profile.picture.ProfileState) state);
              }

              public app.profile.picture.PictureViewModel newViewModel(app.profile.picture.ProfileState state) {
                return new app.profile.picture.PictureViewModel(state, (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    (translation.TranslationRepository) ViewModelSwitchingProvider.this.appComponentImpl.translationRepository.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.registerRepositoryImpl),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.localFileUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.imageCaptureUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.cameraFileStore),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils));
              }
            };

          case 24:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((jaltenor.DigitalDocumentsState) state);
              }

              public jaltenor.DigitalDocumentsViewModel newViewModel(jaltenor.DigitalDocumentsState state) {
                return new jaltenor.DigitalDocumentsViewModel(state, (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Password change view model: unlike case 1 it gets the validator eagerly, so the
          // validator and, through id 85, the config repository exist once this view model is
          // built.
          case 25:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((passwordchange.PasswordChangeState) state);
              }

              public passwordchange.PasswordChangeViewModel newViewModel(passwordchange.PasswordChangeState state) {
                return new passwordchange.PasswordChangeViewModel(state, (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (app.config.PasswordValidator) ViewModelSwitchingProvider.this.appComponentImpl.passwordValidator.get(),
                    (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get());
              }
            };

          // Settings view model: every dependency, including the permission checker and app
          // version info, is fetched eagerly, so building it creates the sync manager and the push
          // settings repository if they are not yet cached.
          case 26:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.settings.SettingsState) state);
              }

              public app.settings.SettingsViewModel newViewModel(app.settings.SettingsState state) {
                return new app.settings.SettingsViewModel(state, (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(), (app.settings.PushSettingsRepository) ViewModelSwitchingProvider.this.appComponentImpl.pushSettingsRepositoryImpl.get(),
                    (app.sync.SyncConfig) ViewModelSwitchingProvider.this.appComponentImpl.serverConfigImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get(), (app.util.PermissionChecker) ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils.get(),
                    (AppVersionInfo) ViewModelSwitchingProvider.this.appComponentImpl.appVersionInfo.get());
              }
            };

          // Event detail and the events view model of case 28 share one cached
          // EventRepositoryImpl, which is also one of the three repositories in
          // clearableRepositories.
          case 27:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((eventdetail.EventDetailState) state);
              }

              public eventdetail.EventDetailViewModel newViewModel(eventdetail.EventDetailState state) {
                return new eventdetail.EventDetailViewModel(state, (app.event.dao.EventRepository) ViewModelSwitchingProvider.this.appComponentImpl.eventRepositoryImpl.get());
              }
            };

          case 28:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.event.ui.EventsState) state);
              }

              public app.event.ui.EventsViewModel newViewModel(app.event.ui.EventsState state) {
                return new app.event.ui.EventsViewModel(state, (app.event.dao.EventRepository) ViewModelSwitchingProvider.this.appComponentImpl.eventRepositoryImpl.get());
              }
            };

          // Information view model reads the cached information source from id 87, the same object
          // the start and home view models receive.
          case 29:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((de.miritra.brarator.information.InformationState) state);
              }

              public de.miritra.brarator.information.InformationViewModel newViewModel(de.miritra.brarator.information.InformationState state) {
                return new de.miritra.brarator.information.InformationViewModel(state, (information.InformationSource) ViewModelSwitchingProvider.this.appComponentImpl.informationRepositoryImpl.get());
              }
            };

          // Licenses view model: the first request for its repository makes id 107 call
          // licenseSources, which builds all five license providers.
          case 30:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.license.LicensesState) state);
              }

              public app.license.LicensesViewModel newViewModel(app.license.LicensesState state) {
                return new app.license.LicensesViewModel(state, (app.license.LicenseRepository) ViewModelSwitchingProvider.this.appComponentImpl.licenseRepositoryImpl.get());
              }
            };

          // Custom tab view model: shares the cached downloader that the sync manager also holds
          // as one of its three sync listeners.
          case 31:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((customtab2.CustomTabState) state);
              }

              public customtab2.CustomTabViewModel newViewModel(customtab2.CustomTabState state) {
                return new customtab2.CustomTabViewModel(state, (customtab2.CustomTabDownloader) ViewModelSwitchingProvider.this.appComponentImpl.customTabDownloaderImpl.get());
              }
            };

          // Contract list view model: combines the cached contract repository with the
          // self-service repository.
          case 32:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((contract.select.ContractSelectState) state);
              }

              public contract.select.ContractListViewModel newViewModel(contract.select.ContractSelectState state) {
                return new contract.select.ContractListViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (selfservice.SelfServiceRepository) ViewModelSwitchingProvider.this.appComponentImpl.selfServiceRepositoryImpl.get());
              }
            };

          // Overview view model: contract, savings, contract actions and config repositories are
          // eager; the banking repository is Lazy, so its REST service is built only when the view
          // model first asks for it.
          case 33:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((overview.OverviewState) state);
              }

              public overview.OverviewViewModel newViewModel(overview.OverviewState state) {
                return new overview.OverviewViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (savings.SavingsRepository) ViewModelSwitchingProvider.this.appComponentImpl.savingsRepositoryImpl.get(),
                    (app.contract.dao.ContractActionsRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractActionsRepository.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.bankingRepositoryImpl));
              }
            };

          case 34:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.contact.ContactsState) state);
              }

              public app.contact.ContactsViewModel newViewModel(app.contact.ContactsState state) {
                return new app.contact.ContactsViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (app.contact.ContactRepository) ViewModelSwitchingProvider.this.appComponentImpl.contactRepositoryImpl.get(),
                    (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Chatbot view model: the chatbot URL provider (id 121, which builds its REST service
          // from the shared Retrofit) and the sync controller are fetched now, file utilities only
          // as a Lazy.
          case 35:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.chatbot.ChatbotState) state);
              }

              public app.chatbot.ChatbotViewModel newViewModel(app.chatbot.ChatbotState state) {
                return new app.chatbot.ChatbotViewModel(state, (de.miritra.brarator.chatbot.ChatbotUrlProvider) ViewModelSwitchingProvider.this.appComponentImpl.chatbotUrlProviderImpl.get(), (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.localFileUtils));
              }
            };

          // Check-IBAN view model, stored in bankingViewModelFactory: here the banking repository
          // is fetched eagerly, which also builds its REST service from id 119 on the shared
          // Retrofit.
          case 36:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((de.miritra.brarator.bankingdetails.checkiban.CheckIbanState) state);
              }

              public de.miritra.brarator.bankingdetails.checkiban.CheckIbanViewModel newViewModel(de.miritra.brarator.bankingdetails.checkiban.CheckIbanState state) {
                return new de.miritra.brarator.bankingdetails.checkiban.CheckIbanViewModel(state, (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(),
                    (banking.BankingDetailsRepository) ViewModelSwitchingProvider.this.appComponentImpl.bankingRepositoryImpl.get());
              }
            };

          // Uses the same cached banking repository as cases 33 and 36, plus the config
          // repository.
          case 37:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((cyvelio.CyveLioState) state);
              }

              public cyvelio.CyveLioViewModel newViewModel(cyvelio.CyveLioState state) {
                return new cyvelio.CyveLioViewModel(state, (banking.BankingDetailsRepository) ViewModelSwitchingProvider.this.appComponentImpl.bankingRepositoryImpl.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          // Lock edit, lock setup (case 39) and PIN unlock (case 40) view models all take only the
          // login repository and receive the same cached instance.
          case 38:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((lock.editpin.LockEditPinState) state);
              }

              public lock.editpin.LockEditPinViewModel newViewModel(lock.editpin.LockEditPinState state) {
                return new lock.editpin.LockEditPinViewModel(state, (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get());
              }
            };

          case 39:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((lock.setup.LockSetupState) state);
              }

              public lock.setup.LockSetupViewModel newViewModel(lock.setup.LockSetupState state) {
                return new lock.setup.LockSetupViewModel(state, (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get());
              }
            };

          case 40:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.unlock.LockState) state);
              }

              public app.unlock.PinUnlockViewModel newViewModel(app.unlock.LockState state) {
                return new app.unlock.PinUnlockViewModel(state, (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get());
              }
            };

          case 41:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.menu.NavigationMoreState) state);
              }

              public app.menu.NavigationMoreViewModel newViewModel(app.menu.NavigationMoreState state) {
                return new app.menu.NavigationMoreViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(),
                    (legal.StaticContentRepository) ViewModelSwitchingProvider.this.appComponentImpl.staticContentRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl));
              }
            };

          // Sync view model: the same syncManagerImpl object is cast to app.sync3.SyncController
          // here, while other factories cast it to sync.SyncController; the cast succeeds only if
          // the object built by id 18 implements both, otherwise building this view model throws
          // ClassCastException.
          case 42:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.sync2.RequiredResyncState) state);
              }

              public app.sync2.SyncViewModel newViewModel(app.sync2.RequiredResyncState state) {
                return new app.sync2.SyncViewModel(state, (app.sync3.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get());
              }
            };

          // Attachment view model: the only factory using provideFragmentSet, which builds a fresh
          // navigator set per view model; it also takes four lazy app-wide helpers and this
          // child's network checker.
          case 43:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.attachment.WebComponentState) state);
              }

              public app.attachment.AttachmentViewModel newViewModel(app.attachment.WebComponentState state) {
                return new app.attachment.AttachmentViewModel(state, (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get(),
                    ViewModelSwitchingProvider.this.workerSubcomponentImpl.provideFragmentSet(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.localFileUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.imageCaptureUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          // Account activity view model: the contract repository plus the account activity
          // repository from id 123, which wraps its DAO.
          case 44:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((accountactivity.AccountActivitiesState) state);
              }

              public accountactivity.AccountActivityViewModel newViewModel(accountactivity.AccountActivitiesState state) {
                return new accountactivity.AccountActivityViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (accountactivity.AccountActivityRepository) ViewModelSwitchingProvider.this.appComponentImpl.accountActivityRepositoryImpl.get());
              }
            };

          // Payout confirm, savings deposit confirm (case 50) and exemption confirm (case 51) view
          // models take only the cached contract repository.
          case 45:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((payout.confirm.PayoutRequestConfirmState) state);
              }

              public payout.confirm.PayoutRequestConfirmViewModel newViewModel(payout.confirm.PayoutRequestConfirmState state) {
                return new payout.confirm.PayoutRequestConfirmViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get());
              }
            };

          // Payout requests view model, held in the field named savingsViewModelFactory; it
          // depends only on the payout request repository.
          case 46:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.payoutrequest.ui.PayoutRequestsState) state);
              }

              public app.payoutrequest.ui.PayoutRequestsViewModel newViewModel(app.payoutrequest.ui.PayoutRequestsState state) {
                return new app.payoutrequest.ui.PayoutRequestsViewModel(state, (app.payout.PayoutRequestRepository) ViewModelSwitchingProvider.this.appComponentImpl.payoutRequestRepositoryImpl.get());
              }
            };

          // Payout request view model: shares the cached payout request repository with case 46
          // and the contract actions repository with case 49.
          case 47:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((savings.payout.PayoutRequestRequestState) state);
              }

              public savings.payout.PayoutRequestViewModel newViewModel(savings.payout.PayoutRequestRequestState state) {
                return new savings.payout.PayoutRequestViewModel(state, (app.payout.PayoutRequestRepository) ViewModelSwitchingProvider.this.appComponentImpl.payoutRequestRepositoryImpl.get(), (app.contract.dao.ContractActionsRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractActionsRepository.get());
              }
            };

          // Saving view model: the savings, contract and config repositories and the sync
          // controller, all fetched eagerly.
          case 48:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((savings.SavingState) state);
              }

              public savings.SavingViewModel newViewModel(savings.SavingState state) {
                return new savings.SavingViewModel(state, (savings.SavingsRepository) ViewModelSwitchingProvider.this.appComponentImpl.savingsRepositoryImpl.get(), (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(),
                    (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get());
              }
            };

          case 49:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((savingsdeposit.change.SavingsDepositChangeState) state);
              }

              public savingsdeposit.change.ChangeSavingsDepositViewModel newViewModel(savingsdeposit.change.SavingsDepositChangeState state) {
                return new savingsdeposit.change.ChangeSavingsDepositViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (app.contract.dao.ContractActionsRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractActionsRepository.get());
              }
            };

          case 50:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.savings.SavingsDepositConfirmState) state);
              }

              public app.savings.SavingsDepositConfirmViewModel newViewModel(app.savings.SavingsDepositConfirmState state) {
                return new app.savings.SavingsDepositConfirmViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get());
              }
            };

          case 51:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.exemption.ExemptionRequestConfirmState) state);
              }

              public app.exemption.ExemptionRequestConfirmViewModel newViewModel(app.exemption.ExemptionRequestConfirmState state) {
                return new app.exemption.ExemptionRequestConfirmViewModel(state, (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get());
              }
            };

          // Tax exemption request takes only the savings repository; case 53 adds the three lazy
          // helpers, again with this child's network checker.
          case 52:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.taxexemption.TaxExemptionRequestState) state);
              }

              public app.taxexemption.TaxExemptionRequestViewModel newViewModel(app.taxexemption.TaxExemptionRequestState state) {
                return new app.taxexemption.TaxExemptionRequestViewModel(state, (savings.SavingsRepository) ViewModelSwitchingProvider.this.appComponentImpl.savingsRepositoryImpl.get());
              }
            };

          case 53:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((app.taxinfo.TaxInformationState) state);
              }

              public app.taxinfo.TaxExemptionViewModel newViewModel(app.taxinfo.TaxInformationState state) {
                return new app.taxinfo.TaxExemptionViewModel(state, (savings.SavingsRepository) ViewModelSwitchingProvider.this.appComponentImpl.savingsRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.applicationUtils),
                    DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils), DoubleCheck.lazy(ViewModelSwitchingProvider.this.workerSubcomponentImpl.networkChecker));
              }
            };

          // Main view model over GlobalState: sync controller, login and config repositories and
          // the app update source are fetched eagerly; the update source from id 44 pulls the app
          // update manager and the same AppRepositoryImpl that injectApplication hands to
          // MainApplication.
          case 54:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((GlobalState) state);
              }

              public MainViewModel newViewModel(GlobalState state) {
                return new MainViewModel(state, (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(), (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get(),
                    (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (appupdate.AppUpdateSource) ViewModelSwitchingProvider.this.appComponentImpl.appUpdaterImpl.get());
              }
            };

          // Home view model: ten dependencies are fetched eagerly and only the enquiry repository
          // is Lazy, so the first home view model builds most of the app-wide graph, including the
          // push registration, document and static content repositories.
          case 55:
            return (T) new AssistedViewModelFactory() {
              @Override
              public MavericksViewModel create(MavericksState state) {
                return newViewModel((home.HomeState) state);
              }

              public app.home.HomeViewModel newViewModel(home.HomeState state) {
                return new app.home.HomeViewModel(state, (sync.SyncController) ViewModelSwitchingProvider.this.appComponentImpl.syncManagerImpl.get(), (api.ProfileRepository) ViewModelSwitchingProvider.this.appComponentImpl.profileRepositoryImpl.get(),
                    (information.InformationSource) ViewModelSwitchingProvider.this.appComponentImpl.informationRepositoryImpl.get(), (document.DocumentRepository) ViewModelSwitchingProvider.this.appComponentImpl.documentRepository.get(),
                    (app.config.ConfigRepository) ViewModelSwitchingProvider.this.appComponentImpl.configRepositoryImpl.get(), (app.push.PushRepository) ViewModelSwitchingProvider.this.appComponentImpl.pushRegistrationRepositoryImpl.get(),
                    (app.auth.LoginRepository) ViewModelSwitchingProvider.this.appComponentImpl.authRepositoryImpl.get(), DoubleCheck.lazy(ViewModelSwitchingProvider.this.appComponentImpl.enquiryRepositoryImpl),
                    (app.contract.dao.ContractRepository) ViewModelSwitchingProvider.this.appComponentImpl.contractRepository.get(), (legal.StaticContentRepository) ViewModelSwitchingProvider.this.appComponentImpl.staticContentRepositoryImpl.get(),
                    (app.util.PermissionChecker) ViewModelSwitchingProvider.this.appComponentImpl.permissionUtils.get());
              }
            };

          // Reached only for an id not assigned in initWorkerBindings; the AssertionError carries
          // the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The app-wide component. Every field is a provider for one binding, set up in initSingletonsA
   * and initSingletonsB and backed by SwitchingProvider ids; most are wrapped in DoubleCheck so
   * each object exists once per component. Objects are created on first get(), after the
   * constructor, and the helper methods build uncached objects such as handler sets and maps from
   * these providers.
   */
  private static final class AppComponentImpl extends AppComponentBase {
    /**
     * Declaration order has no effect; what matters is the id each field gets in the init methods
     * and whether it is wrapped in DoubleCheck, SingleCheck, DelegateFactory or nothing.
     */
    private Provider<NewsRestService> newsRestService;

    private Provider<app.enquiry.EnquiryReadTask> enquiryReadTask;

    private Provider<accountactivity.AccountActivityRepositoryImpl> accountActivityRepositoryImpl;

    private Provider<NewsReadRepositoryImpl> newsRepositoryImpl;

    private Provider<app.event.dao.EventReadService> eventRestService;

    private Provider<app.payout.PayoutRequestRepositoryImpl> payoutRequestRepositoryImpl;

    /**
     * Left uncached: each get() builds a new three-element set of the enquiry, event and news
     * repositories. The repositories inside are cached, so every such set holds the same three
     * objects.
     */
    private Provider<Set<upload.UploadRepository>> clearableRepositories;

    private Provider<app.event.dao.ReadEventsUploader> eventReadUploader;

    private Provider<app.auth.PasswordApi> authRestService;

    private Provider<app.news.NewsRemoteSource> newsReadTask;

    private Provider<messaging.PushTokenStoreImpl> pushTokenStoreImpl;

    /**
     * Holds the WorkerAssistedFactory for UploaderWorker, wrapped in SingleCheck and exposed to
     * WorkManager only through workerFactoryMap.
     */
    private Provider<Object> uploaderWorkerFactory;

    private Provider<push.PushRestService> pushRestService;

    private Provider<de.miritra.brarator.network.AttachmentLoader.AttachmentLoaderFactory> attachmentLoaderFactory;

    /**
     * Created as a DelegateFactory in initSingletonsA and given its real provider later; the auth
     * repository sits in loops with the push registration repository and with the OkHttp client,
     * which is why it needs the placeholder.
     */
    private Provider<app.auth.LoginRepository> authRepositoryImpl;

    private Provider<NotificationManager> notificationManager;

    private Provider<repository.PushRepository> pushTokenRepository;

    private Provider<LegalContentRepository> staticContentRepositoryImpl;

    private Provider<app.push.PushRepository> pushRegistrationRepositoryImpl;

    private Provider<app.network.RestService> registerRestService;

    private Provider<app.sync.SyncConfig> serverConfigImpl;

    private Provider<register.RegisterRepository> registerRepositoryImpl;

    /**
     * Cached AppVersionInfo built from Context; the header interceptor, the sync repository and
     * the settings view model share it.
     */
    private Provider<AppVersionInfo> appVersionInfo;

    private Provider<app.config.PasswordValidator> passwordValidator;

    /**
     * Cached String from the API module, read only by the header interceptor.
     */
    private Provider<String> clientName;

    private Provider<de.miritra.brarator.web.DeepLinkResolver> deepLinkResolver;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

    private Provider<Integer> informationLimit;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<information.InformationSourceImpl> informationRepositoryImpl;

    /**
     * Cached String from the API module, read only by the shared Retrofit in id 22.
     */
    private Provider<String> baseUrl;

    private Provider<document.DocumentRepositoryImpl> documentRepositoryImpl;

    private Provider<OkHttpClient> syncOkHttpClient;

    private Provider<document.DocumentRepository> documentRepository;

    private Provider<Retrofit> syncRetrofit;

    private Provider<api.ProfileService> profileRestService;

    private Provider<sync.SyncApi> syncRestService;

    private Provider<api.ProfileRepositoryImpl> profileRepositoryImpl;

    private Provider<AppUpdateManager> appUpdateManager;

    private Provider<app.util.DownloadService> applicationUtils;

    private Provider<AppRepositoryImpl> appRepositoryImpl;

    private Provider<app.util.PermissionChecker> permissionUtils;

    private Provider<appupdate.AppUpdateSource> appUpdaterImpl;

    private Provider<app.contract.rest.ContractRestService> savingsRestService;

    private Provider<sync.SyncRepository> syncRepository;

    private Provider<ContractRepositoryImpl> contractRepositoryImpl;

    private Provider<accountactivity.AccountActivityDao> accountActivityDao;

    private Provider<app.contract.dao.ContractRepository> contractRepository;

    private Provider<selfservice.CertificateDao> certificateDao;

    private Provider<ralrira.RalriRaRepositoryImpl> ralriRaRepositoryImpl;

    private Provider<app.contact.ContactDao> contactDao;

    private Provider<app.enquiry.type.DefaultEnquiryTypeRepository> enquiryTypeRepositoryImpl;

    private Provider<app.contact.ContactContractDao> contactContractDao;

    private Provider<app.enquiry.kind.EnquiryKindRepositoryImpl> enquiryKindRepositoryImpl;

    private Provider<app.contact.ContactTypeDao> contactTypeDao;

    private Provider<app.enquiry.database.EnquiryReasonRepositoryImpl> enquiryReasonRepositoryImpl;

    private Provider<app.contract.dao.ContractDao> contractDao;

    private Provider<selfservice.CertificateService> selfServiceRestService;

    /**
     * Unscoped: every get() calls the context module again rather than caching the Context in this
     * component.
     */
    private Provider<Context> context;

    private Provider<app.contract.dao.ContractActionsSource> contractActionsDao;

    private Provider<selfservice.SelfServiceRepositoryImpl> selfServiceRepositoryImpl;

    private Provider<Moshi> moshi;

    private Provider<app.contract.dao.ContractTypeDao> contractTypeDao;

    /**
     * Integer limits for the enquiry form of case 18; ids 102 to 104 box them with Integer.valueOf
     * and DoubleCheck caches them, so each limit is read from the API module once.
     */
    private Provider<Integer> maxAttachments;

    private Provider<app.enquiry.AttachmentListConverter> attachmentListConverter;

    private Provider<document.DocumentStore> documentDao;

    private Provider<Integer> maxAttachmentSize;

    private Provider<app.contract.dao.PropertyGroupConverter> propertyGroupConverter;

    private Provider<EnquiryStateObserver> enquiryStateDao;

    private Provider<Integer> maxImageSize;

    private Provider<LocalFileListConverter> localFileListConverter;

    private Provider<ralrira.RalriRaDao> ralriRaDao;

    private Provider<translation.TranslationRepositoryImpl> translationRepositoryImpl;

    private Provider<ReplyListConverter> replyListConverter;

    private Provider<ralrira.RalriRaContractDao> ralriRaContractDao;

    private Provider<translation.TranslationRepository> translationRepository;

    private Provider<document.DocumentPropertiesConverter> documentJsonConverter;

    private Provider<app.enquiry.kind.EnquiryKindDao> enquiryKindDao;

    private Provider<app.settings.PushSettingsRepository> pushSettingsRepositoryImpl;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<app.enquiry.kind.EnquiryKindContractBinding> enquiryKindContractDao;

    private Provider<pushui.PushUiComponent> pushUiComponent;

    private Provider<WorkManager> workManager;

    private Provider<app.enquiry.database.EnquiryReasonDao> enquiryReasonDao;

    private Provider<pushcomponent.PushComponent> pushComponent;

    /**
     * Raw, uncached provider for the upload scheduler; the same SwitchingProvider object is also
     * wrapped in DoubleCheck and stored as uploaderJobRepository. Dependents read the cached
     * uploaderJobRepository; a get() on this raw field would build a second UploaderScheduler.
     */
    private Provider<app.sync6.UploaderScheduler> uploaderJobRepositoryImpl;

    private Provider<app.enquiry.database.EnquiryReasonContractDao> enquiryReasonContractDao;

    private Provider<app.license.FileLicensesProvider> filesLicenses;

    private Provider<app.sync6.UploaderJobRepository> uploaderJobRepository;

    private Provider<app.enquiry.type.EnquiryTypeDao> enquiryTypeDao;

    private Provider<app.license.ImagesLicensesProvider> cameraLicenses;

    /**
     * Cached database; every DAO provider calls its get(), so the first DAO request of any kind
     * creates it through id 4.
     */
    private Provider<AppDatabase> appDatabase;

    private Provider<app.enquiry.type.EnquiryTypeFeature> enquiryTypeContractDao;

    private Provider<app.util.LibraryLicenses> utilsLicenses;

    private Provider<app.enquiry.EnquiryRepository> enquiryDao;

    private Provider<selfservice.FormDao> formDao;

    private Provider<app.sync3.OpenSourceLicenses> syncLicenses;

    private Provider<app.enquiry.CreateEnquiryRepository> createEnquiryDao;

    private Provider<app.payout.PayoutRequestDao> payoutRequestDao;

    private Provider<app.sync4.OpenSourceLicenses> syncStorageLicenses;

    private Provider<RxSharedPreferences> settings;

    private Provider<translation.TranslationDao> translationDao;

    private Provider<app.sync6.OpenSourceLicenses> uploaderLicenses;

    /**
     * Cached Integer shared by the enquiry repository (id 2), the information source (id 87) and
     * the document repository (id 89).
     */
    private Provider<Integer> recentItemLimit;

    private Provider<app.sync3.SyncPersistence> syncStorage;

    private Provider<app.license.LicenseRepositoryImpl> licenseRepositoryImpl;

    /**
     * DelegateFactory placeholder for the sync manager built by id 18. Many repositories and
     * handlers take it as Lazy, which breaks the loops that run back through the enquiry and
     * config repositories.
     */
    private Provider<sync.SyncController> syncManagerImpl;

    private Provider<oa.FileUtils> fileStorage;

    private Provider<savings.SavingsRepositoryImpl> savingsRepositoryImpl;

    /**
     * DelegateFactory placeholder for the enquiry repository of id 2. The upload task, read task,
     * attachment navigator and clearable set fetch it eagerly, while the repository itself holds
     * the sync manager only as Lazy.
     */
    private Provider<app.enquiry.EnquiryRepository2> enquiryRepositoryImpl;

    private Provider<customtab2.CustomTabDownloader> customTabDownloaderImpl;

    private Provider<app.contract.dao.ContractActionsRepositoryImpl> contractActionsRepositoryImpl;

    private Provider<app.event.dao.EventDao> eventDao;

    private Provider<sync.ReadStateSyncListener> clearDataSyncListener;

    private Provider<app.contract.dao.ContractActionsRepository> contractActionsRepository;

    private Provider<app.event.dao.EventRepositoryImpl> eventRepositoryImpl;

    private Provider<EnquiryService> enquiryRestService;

    private Provider<banking.BankingDetailsApi> bankingRestService;

    private Provider<app.news.NewsRepository> newsDao;

    private Provider<app.image.BitmapUtils> cameraFileStore;

    private Provider<banking.BankingDetailsRepository> bankingRepositoryImpl;

    /**
     * Cached model store shared by the config, static content, profile and savings repositories
     * and by the sync storage of id 47.
     */
    private Provider<app.prefs.SharedPreferencesModelStore> modelStoreImpl;

    private Provider<app.util.ImageCaptureUtils> imageCaptureUtils;

    private Provider<app.contact.ContactRepositoryImpl> contactRepositoryImpl;

    private Provider<app.config.ConfigRepository> configRepositoryImpl;

    private Provider<app.util.LocalFileUtils> localFileUtils;

    private Provider<ChatbotRestService> chatbotRestService;

    /**
     * DelegateFactory placeholder for the shared Retrofit of id 22. Every REST service and the
     * sync Retrofit derive from it, and its OkHttp client needs the auth repository, whose own
     * REST service needs Retrofit again.
     */
    private Provider<Retrofit> retrofit;

    private Provider<EnquiryUploadTask> enquiryUploadTask;

    private Provider<de.miritra.brarator.chatbot.ChatbotUrlProvider> chatbotUrlProviderImpl;

    /**
     * Self reference used when constructing SwitchingProviders; Java runs field initializers
     * before the constructor body, so it is set before the init methods run.
     */
    private final AppComponent.AppComponentImpl appComponentImpl = this;

    /**
     * The module given to the builder; id 5 reads it on every Context lookup.
     */
    private final ApplicationContextModule contextHolder;

    /**
     * Only wires providers; no get() is called, so constructing the component creates no
     * repositories, databases or network clients. The work is split over two init methods; neither
     * reads the other's fields during construction, since every read happens inside a provider's
     * get().
     */
    private AppComponentImpl(ApplicationContextModule contextHolderParam) {
      this.contextHolder = contextHolderParam;
      initSingletonsA(contextHolderParam);
      initSingletonsB(contextHolderParam);
    }

    /**
     * Push notifier for documents. This and the other per-kind handler factories take Context,
     * NotificationManager and Moshi as Lazy but call authRepositoryImpl.get() at once, so the auth
     * repository is created when the first handler set is built. This one gets the sync manager as
     * Lazy.
     */
    private document.DocumentPushNotifier newDocumentNotification() {
      return new document.DocumentPushNotifier(DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncManagerImpl), DoubleCheck.lazy(moshi));
    }

    /**
     * The data variant of the document handler: it receives the lazy sync storage of id 47 where
     * newDocumentNotification receives the sync manager; the other data handlers below follow the
     * same split.
     */
    private document.DocumentSyncNotifier newDocumentDataNotification() {
      return new document.DocumentSyncNotifier(DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncStorage), DoubleCheck.lazy(moshi));
    }

    /**
     * Navigator over the enquiry repository, built fresh on each call; the repository is fetched
     * eagerly and therefore created here if it did not exist yet.
     */
    private app.attachment.WebComponentNavigator newEnquiryAttachmentSource() {
      return new app.attachment.WebComponentNavigator(enquiryRepositoryImpl.get());
    }

    /**
     * Enquiry handlers add the config and enquiry repositories, both as Lazy, to the common
     * handler inputs; this one gets the sync manager.
     */
    private app.enquiry.EnquiryNotificationHandler newEnquiryNotification() {
      return new app.enquiry.EnquiryNotificationHandler(DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncManagerImpl), DoubleCheck.lazy(moshi));
    }

    private app.enquiry.EnquiryNewNotification newEnquiryDataNotification() {
      return new app.enquiry.EnquiryNewNotification(DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncStorage), DoubleCheck.lazy(moshi));
    }

    private app.enquiry.EnquiryReplyIdNotification newEnquiryReplyNotification() {
      return new app.enquiry.EnquiryReplyIdNotification(DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncManagerImpl), DoubleCheck.lazy(moshi));
    }

    private app.enquiry.EnquiryReplyNotification newEnquiryReplyDataNotification() {
      return new app.enquiry.EnquiryReplyNotification(DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncStorage), DoubleCheck.lazy(moshi));
    }

    private EnquiryStateChangedIdNotification newEnquiryStateChangedNotification() {
      return new EnquiryStateChangedIdNotification(DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncManagerImpl), DoubleCheck.lazy(moshi));
    }

    /**
     * Passes the enquiry repository first and the config repository second, the reverse of the
     * other enquiry handlers, matching this handler's own constructor.
     */
    private EnquiryStateChangedNotification newEnquiryStateChangedDataNotification() {
      return new EnquiryStateChangedNotification(DoubleCheck.lazy(enquiryRepositoryImpl), DoubleCheck.lazy(configRepositoryImpl), DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncStorage), DoubleCheck.lazy(moshi));
    }

    /**
     * Creates a new HiltWorkerFactory over workerFactoryMap on each call; injectApplication calls
     * it once per MainApplication injection. WorkManager hands it a worker class name, and it
     * builds a worker only for names present in the map.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Assigns the first block of providers. Only the DelegateFactory fields depend on order: each
     * must be assigned before the setDelegate call that fills it, since setDelegate given a null
     * placeholder fails. Everything else only stores providers whose get() runs after
     * construction.
     */
    private void initSingletonsA(ApplicationContextModule contextHolderParam) {
      // The only app-wide provider besides clearableRepositories and the DelegateFactory
      // placeholders without a caching wrapper; each Context lookup goes back to the module.
      context = new SwitchingProvider<>(appComponentImpl, 5);
      moshi = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
      attachmentListConverter = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
      propertyGroupConverter = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
      localFileListConverter = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
      replyListConverter = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
      documentJsonConverter = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
      sharedPreferences = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
      workManager = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
      // Assigns one SwitchingProvider to two fields in one expression: uploaderJobRepositoryImpl
      // keeps the raw provider and uploaderJobRepository its DoubleCheck wrapper. The same pattern
      // appears for the document, contract, translation and contract actions repositories.
      uploaderJobRepository = DoubleCheck.provider((Provider) (uploaderJobRepositoryImpl = new SwitchingProvider<>(appComponentImpl, 13)));
      appDatabase = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
      enquiryDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
      createEnquiryDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
      settings = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
      recentItemLimit = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 17));
      // Placeholders first: DelegateFactory lets other providers capture this object now and
      // receive the real provider later. A get() before setDelegate throws IllegalStateException,
      // and setDelegate may be called only once per placeholder.
      syncManagerImpl = new DelegateFactory<>();
      enquiryRepositoryImpl = new DelegateFactory<>();
      eventDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 27));
      eventRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 26));
      newsDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 29));
      modelStoreImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 31));
      configRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 30));
      retrofit = new DelegateFactory<>();
      newsRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 32));
      newsRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 28));
      clearableRepositories = new SwitchingProvider<>(appComponentImpl, 25);
      authRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 33));
      pushTokenStoreImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 35));
      pushRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 37));
      // Filled a few lines below by setDelegate with a DoubleCheck over id 24; in between, the
      // push providers that refer to it are only stored, not called.
      authRepositoryImpl = new DelegateFactory<>();
      pushTokenRepository = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 36));
      pushRegistrationRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 34));
      // Worked example of the loop this closes: authRepositoryImpl.get() builds AuthRepositoryImpl
      // through id 24, which wraps push registration in a Lazy; that repository from id 34 wraps
      // the push token repository in a Lazy; only when that Lazy is used does id 36 call
      // authRepositoryImpl.get(), which by then returns the cached instance instead of recursing.
      DelegateFactory.setDelegate(authRepositoryImpl, DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 24)));
      serverConfigImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 38));
      appVersionInfo = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 39));
      clientName = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 40));
      httpLoggingInterceptor = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 41));
      okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 23));
      baseUrl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 42));
      // Retrofit from id 22 needs the OkHttp client of id 23, which needs the header interceptor,
      // which calls authRepositoryImpl.get(); the auth repository reaches Retrofit again only
      // through its lazy REST service, so the chain ends without re-entering this provider.
      DelegateFactory.setDelegate(retrofit, DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 22)));
      syncOkHttpClient = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 43));
      syncRetrofit = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 21));
      syncRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 20));
      appUpdateManager = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 45));
      appRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 46));
      appUpdaterImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 44));
      syncRepository = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 19));
      accountActivityDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 48));
      certificateDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 49));
      contactDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 50));
      contactContractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 51));
      contactTypeDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 52));
      contractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 53));
      contractActionsDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 54));
      contractTypeDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 55));
      documentDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 56));
      enquiryStateDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 57));
      ralriRaDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 58));
      ralriRaContractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 59));
      enquiryKindDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 60));
      enquiryKindContractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 61));
      enquiryReasonDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 62));
      enquiryReasonContractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 63));
      enquiryTypeDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 64));
      enquiryTypeContractDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 65));
      formDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 66));
      payoutRequestDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 67));
      translationDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 68));
      syncStorage = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 47));
      fileStorage = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 70));
      customTabDownloaderImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 69));
      clearDataSyncListener = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 71));
      // Trace of a first syncManagerImpl.get(): id 18 builds the sync repository (19), which
      // builds the sync REST service (20), the sync Retrofit (21), the shared Retrofit (22) and
      // the OkHttp client (23); then the uploader set builds the enquiry upload task (1) and the
      // enquiry repository (2), which holds the sync manager only as Lazy, so nothing re-enters id
      // 18.
      DelegateFactory.setDelegate(syncManagerImpl, DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18)));
      enquiryRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 72));
      cameraFileStore = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 74));
      imageCaptureUtils = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 75));
      localFileUtils = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 73));
      // The enquiry repository placeholder is filled here; the upload task assigned next, id 1,
      // calls enquiryRepositoryImpl.get() when it is built, which this DelegateFactory forwards to
      // the cached EnquiryRepositoryImpl.
      DelegateFactory.setDelegate(enquiryRepositoryImpl, DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2)));
      enquiryUploadTask = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
      enquiryReadTask = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 76));
      eventRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 78));
      eventReadUploader = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 77));
      newsReadTask = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 79));
      // SingleCheck rather than DoubleCheck: the worker factory is cached without locking, so a
      // race on first use may build two factory objects, each of which builds workers in the same
      // way.
      uploaderWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
      attachmentLoaderFactory = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 80));
      notificationManager = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 81));
      staticContentRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 82));
      registerRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 84));
      registerRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 83));
      passwordValidator = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 85));
      deepLinkResolver = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 86));
      informationLimit = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 88));
      informationRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 87));
      // Same dual assignment: documentRepositoryImpl is the raw uncached provider,
      // documentRepository the cached one read by the view model factories.
      documentRepository = DoubleCheck.provider((Provider) (documentRepositoryImpl = new SwitchingProvider<>(appComponentImpl, 89)));
      profileRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 91));
      profileRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 90));
      applicationUtils = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 92));
      permissionUtils = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 93));
    }

    /**
     * Second block of providers, covering ids 94 to 124. Its fields are only stored here, so it
     * does not matter for any later get() whether this block runs before or after initSingletonsA.
     */
    private void initSingletonsB(ApplicationContextModule contextHolderParam) {
      savingsRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 95));
      // contractRepositoryImpl keeps the raw provider for id 94; view models read the
      // DoubleCheck-wrapped contractRepository.
      contractRepository = DoubleCheck.provider((Provider) (contractRepositoryImpl = new SwitchingProvider<>(appComponentImpl, 94)));
      ralriRaRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 96));
      enquiryTypeRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 97));
      enquiryKindRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 98));
      enquiryReasonRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 99));
      selfServiceRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 101));
      selfServiceRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 100));
      maxAttachments = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 102));
      maxAttachmentSize = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 103));
      maxImageSize = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 104));
      // Same dual pattern for translations; the picture view model reads the cached
      // translationRepository.
      translationRepository = DoubleCheck.provider((Provider) (translationRepositoryImpl = new SwitchingProvider<>(appComponentImpl, 105)));
      pushSettingsRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 106));
      pushUiComponent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 109));
      pushComponent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 108));
      filesLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 111));
      cameraLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 112));
      utilsLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 110));
      syncLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 113));
      syncStorageLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 114));
      uploaderLicenses = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 115));
      licenseRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 107));
      savingsRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 116));
      // Same dual pattern for contract actions; the overview, payout request and savings deposit
      // view models read the cached contractActionsRepository.
      contractActionsRepository = DoubleCheck.provider((Provider) (contractActionsRepositoryImpl = new SwitchingProvider<>(appComponentImpl, 117)));
      bankingRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 119));
      bankingRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 118));
      contactRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 120));
      chatbotRestService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 122));
      chatbotUrlProviderImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 121));
      accountActivityRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 123));
      payoutRequestRepositoryImpl = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 124));
    }

    /**
     * Sets the single app updater field from the cached id 44 provider, so the receiver and the
     * main view model work on the same AppUpdateSourceImpl.
     */
    private AppUpdateReceiver injectAppUpdateReceiver(AppUpdateReceiver instance) {
      appupdate.AppUpdateReceiverInjector.injectAppUpdater(instance, appUpdaterImpl.get());
      return instance;
    }

    /**
     * Injects the dismiss handlers and a Lazy NotificationManager; the manager is created only if
     * the receiver calls get() on that Lazy.
     */
    private CancelledNotificationBroadcastReceiver injectCancelledNotificationReceiver(
        CancelledNotificationBroadcastReceiver instance) {
      de.miritra.qnect.push.ui.receivers.CancelledReceiverFields.injectHandlers(instance, provideReceiverSet());
      de.miritra.qnect.push.ui.receivers.CancelledReceiverFields.injectNotificationManager(instance, DoubleCheck.lazy(notificationManager));
      return instance;
    }

    /**
     * Injects the worker factory, then the app repository; the latter is the same cached
     * AppRepositoryImpl that id 44 passes to the app update source as its BooleanFlowProvider, so
     * both work on one object.
     */
    private MainApplication injectApplication(MainApplication instance) {
      MainApplicationInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      MainApplicationInjector.injectAppRepository(instance, appRepositoryImpl.get());
      return instance;
    }

    /**
     * Maps four model classes to their SharedPreferences helpers; the model store of id 31
     * receives this map once, since that provider is cached. The 4 given to newMapBuilder is a
     * sizing hint matching the entry count.
     */
    private Map<Class<?>, app.prefs.SharedPreferencesModelHelper> modelAdapters() {
      return MapBuilder.<Class<?>, app.prefs.SharedPreferencesModelHelper>newMapBuilder(4)
               .put(Config.class, app.di.ProvideConfigStoreFactory.provideConfigStore())
               .put(Profile.class, app.di.ProvideProfileStoreFactory.provideProfileStore())
               .put(StaticContent.class, app.di.ProvideStaticContentStoreFactory.provideStaticContentStore())
               .put(Savings.class, app.di.ProvideSavingsStoreFactory.provideSavingsStore())
               .build();
    }

    /**
     * Maps 25 entity classes to their DAOs for the second sync manager of id 47. Every get() here
     * forces a DAO provider, and each DAO provider calls appDatabase.get(), so the first call
     * opens the database through id 4. A new entity type needs both a DAO provider and an entry
     * here; the 25 is only a sizing hint.
     */
    private Map<Class<?>, app.sync4.SynchronizedDao<?>> syncDaos() {
      return MapBuilder.<Class<?>, app.sync4.SynchronizedDao<?>>newMapBuilder(25)
               .put(AccountActivity.class, accountActivityDao.get())
               .put(Certificate.class, certificateDao.get())
               .put(Contact.class, contactDao.get())
               .put(ContactContract.class, contactContractDao.get())
               .put(ContactType.class, contactTypeDao.get())
               .put(Contract.class, contractDao.get())
               .put(ContractActions.class, contractActionsDao.get())
               .put(ContractType.class, contractTypeDao.get())
               .put(app.enquiry.CreateEnquiry.class, createEnquiryDao.get())
               .put(Document.class, documentDao.get())
               .put(Enquiry.class, enquiryDao.get())
               .put(EnquiryState.class, enquiryStateDao.get())
               .put(RalriRa.class, ralriRaDao.get())
               .put(RalriRaContract.class, ralriRaContractDao.get())
               .put(EnquiryKind.class, enquiryKindDao.get())
               .put(EnquiryKindContract.class, enquiryKindContractDao.get())
               .put(EnquiryReason.class, enquiryReasonDao.get())
               .put(EnquiryReasonContract.class, enquiryReasonContractDao.get())
               .put(EnquiryType.class, enquiryTypeDao.get())
               .put(EnquiryTypeContract.class, enquiryTypeContractDao.get())
               .put(Event.class, eventDao.get())
               .put(Form.class, formDao.get())
               .put(News.class, newsDao.get())
               .put(PayoutRequest.class, payoutRequestDao.get())
               .put(Translation.class, translationDao.get())
               .build();
    }

    /**
     * The key must equal UploaderWorker's fully qualified class name, since that is the name
     * WorkManager passes when it asks the factory for a worker; if the worker class is moved or
     * renamed, this string has to change with it or the worker is no longer built through this
     * map.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
      return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("de.miritra.qnect.sync.uploader.UploaderWorker", (Provider) uploaderWorkerFactory);
    }

    /**
     * Generic push message handler: unlike the other handlers it receives no sync manager, sync
     * storage or repository beyond the auth repository.
     */
    private app.push.PushMessageHandler newMessageNotification() {
      return new app.push.PushMessageHandler(DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(moshi));
    }

    private app.news.NewsNotificationHandler newNewsNotification() {
      return new app.news.NewsNotificationHandler(DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncManagerImpl), DoubleCheck.lazy(moshi));
    }

    private app.news.NewsSyncNotificationHandler newNewsDataNotification() {
      return new app.news.NewsSyncNotificationHandler(DoubleCheck.lazy(context), DoubleCheck.lazy(notificationManager), authRepositoryImpl.get(), DoubleCheck.lazy(syncStorage), DoubleCheck.lazy(moshi));
    }

    /**
     * License source from the push module, built from the cached push component of id 108, which
     * wraps the cached push UI component of id 109.
     */
    private app.license.LicenseProvider pushLicenseSource() {
      return pushmodule.ProvidePushLicenseSourceFactory.providePushLicenseSource(pushComponent.get());
    }

    /**
     * Five license sources; the push one is rebuilt on each call, the other four come from cached
     * providers. Only id 107 calls this method, and since that provider is cached the set is built
     * once per component.
     */
    private Set<app.license.LicenseProvider> licenseSources() {
      return SetBuilder.<app.license.LicenseProvider>newSetBuilder(5)
               .add(pushLicenseSource())
               .add(utilsLicenses.get())
               .add(syncLicenses.get())
               .add(syncStorageLicenses.get())
               .add(uploaderLicenses.get())
               .build();
    }

    /**
     * Copies all dismiss handlers from the push module into a new set; the 1 is a sizing hint, not
     * a limit on how many handlers the set may hold.
     */
    private Set<handlers.CancellationPredicate> provideReceiverSet() {
      return SetBuilder.<handlers.CancellationPredicate>newSetBuilder(1).addAll(pushmodule.ProvideDismissHandlersFactory.provideDismissHandlers()).build();
    }

    /**
     * Three SyncCompletedListener instances: the custom tab downloader, the read-state listener
     * and the sync repository. Only id 18 uses this set, so a listener has to be added here to
     * reach the sync manager.
     */
    private Set<app.sync3.SyncCompletedListener> provideSyncSet() {
      return SetBuilder.<app.sync3.SyncCompletedListener>newSetBuilder(3)
               .add(customTabDownloaderImpl.get())
               .add(clearDataSyncListener.get())
               .add(syncRepository.get())
               .build();
    }

    /**
     * Four cached Uploader instances: enquiry upload, enquiry read, event read and news read. The
     * sync manager of id 18 and every UploaderWorker from id 0 each receive a new set from this
     * method, but it always holds the same four objects.
     */
    private Set<app.sync3.Uploader> provideInterceptorSet() {
      return SetBuilder.<app.sync3.Uploader>newSetBuilder(4)
               .add(enquiryUploadTask.get())
               .add(enquiryReadTask.get())
               .add(eventReadUploader.get())
               .add(newsReadTask.get())
               .build();
    }

    /**
     * Builds the header interceptor from five cached values; only id 23 calls this, so the OkHttp
     * client and its interceptor exist once per component. This is the point where the HTTP client
     * depends on the auth repository.
     */
    private app.api.HeaderInterceptor newAuthInterceptor() {
      return new app.api.HeaderInterceptor(authRepositoryImpl.get(), pushTokenStoreImpl.get(), serverConfigImpl.get(), appVersionInfo.get(), clientName.get());
    }

    /**
     * Returns a fresh builder per call; the service child it builds reads its bindings from this
     * component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceSubcomponentBuilder(appComponentImpl);
    }

    @Override
    public void inject(MainApplication application) {
      injectApplication(application);
    }

    /**
     * Returns the cached factory from id 80, which holds the server config and auth repository
     * only as Lazy.
     */
    @Override
    public de.miritra.brarator.network.AttachmentLoader.AttachmentLoaderFactory getAttachmentLoaderFactory() {
      return attachmentLoaderFactory.get();
    }

    /**
     * Each call gives a new builder, and each of its builds gives a new child with its own 55
     * factory providers.
     */
    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
      return new WorkerSubcomponentBuilder(appComponentImpl);
    }

    @Override
    public void inject(AppUpdateReceiver receiver) {
      injectAppUpdateReceiver(receiver);
    }

    @Override
    public void inject(CancelledNotificationBroadcastReceiver receiver) {
      injectCancelledNotificationReceiver(receiver);
    }

    /**
     * Serves every app-wide binding: the id chosen at construction decides what get() builds. It
     * does no caching itself; the DoubleCheck, SingleCheck or DelegateFactory wrappers set up in
     * the init methods do. Ids 0 to 99 are handled by getGroup0 and 100 to 124 by getGroup1.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponent.AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponent.AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Builds the object for ids 0 to 99. Each branch reads its dependencies from the component's
       * fields at call time, so whether a dependency is created now depends on whether it is
       * fetched with get() or wrapped in DoubleCheck.lazy.
       */
      private T getGroup0() {
        switch (id) {
          // Worker factory for UploaderWorker: each create builds a new worker with a fresh
          // uploader set and a Lazy sync manager. The raw Provider cast on syncManagerImpl changes
          // only the compile-time generic type.
          case 0:
            return (T) new WorkerAssistedFactory() {
              @Override
              public UploaderWorker create(Context context, WorkerParameters parameters) {
                return new UploaderWorker(context, parameters, SwitchingProvider.this.appComponentImpl.provideInterceptorSet(), DoubleCheck.lazy((Provider) SwitchingProvider.this.appComponentImpl.syncManagerImpl));
              }
            };

          // Enquiry upload task: fetches the enquiry repository eagerly and receives the scheduler
          // through the cached uploaderJobRepository as Lazy.
          case 1:
            return (T) new EnquiryUploadTask((app.enquiry.EnquiryRepository2) appComponentImpl.enquiryRepositoryImpl.get(), DoubleCheck.lazy(appComponentImpl.uploaderJobRepository));

          // EnquiryRepositoryImpl: DAOs, settings and the recent item limit are fetched at once;
          // the sync manager, scheduler, REST service and file utilities are Lazy. The Lazy sync
          // manager keeps this repository from recursing into id 18, whose uploader set needs this
          // repository.
          case 2:
            return (T) new EnquiryRepositoryImpl((app.enquiry.EnquiryRepository) appComponentImpl.enquiryDao.get(), (app.enquiry.CreateEnquiryRepository) appComponentImpl.createEnquiryDao.get(), (RxSharedPreferences) appComponentImpl.settings.get(),
                (Integer) appComponentImpl.recentItemLimit.get(), DoubleCheck.lazy(appComponentImpl.syncManagerImpl), DoubleCheck.lazy(appComponentImpl.uploaderJobRepository), DoubleCheck.lazy(appComponentImpl.enquiryRestService), DoubleCheck.lazy(appComponentImpl.localFileUtils));

          // The enquiry DAO comes from the database; like ids 15, 27, 29 and 48 to 68 it calls
          // appDatabase.get(), so whichever DAO is requested first opens the database.
          case 3:
            return (T) app.di.ProvideEnquiryRepositoryFactory.provideEnquiryRepository((AppDatabase) appComponentImpl.appDatabase.get());

          // AppDatabase: Context and the five Moshi-based converters are fetched eagerly, so the
          // first database access also builds Moshi through id 7; shared preferences and the
          // upload scheduler are passed as Lazy.
          case 4:
            return (T) app.di.ProvideAppDatabaseFactory.provideAppDatabase((Context) appComponentImpl.context.get(), (app.enquiry.AttachmentListConverter) appComponentImpl.attachmentListConverter.get(), (app.contract.dao.PropertyGroupConverter) appComponentImpl.propertyGroupConverter.get(),
                (LocalFileListConverter) appComponentImpl.localFileListConverter.get(), (ReplyListConverter) appComponentImpl.replyListConverter.get(), (document.DocumentPropertiesConverter) appComponentImpl.documentJsonConverter.get(),
                DoubleCheck.lazy(appComponentImpl.sharedPreferences), DoubleCheck.lazy(appComponentImpl.uploaderJobRepository));

          // Reads the Context from the module the builder received; this id is never cached, so
          // each lookup repeats the call.
          case 5:
            return (T) ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextHolder);

          case 6:
            return (T) new app.enquiry.AttachmentListConverter((Moshi) appComponentImpl.moshi.get());

          // Moshi from the API module; cached by DoubleCheck, so the converters of ids 6 and 8 to
          // 11, Retrofit, the model store and the notification handlers share one instance.
          case 7:
            return (T) apimodule.ProvideMoshiFactory.provideMoshi();

          case 8:
            return (T) new app.contract.dao.PropertyGroupConverter((Moshi) appComponentImpl.moshi.get());

          case 9:
            return (T) new LocalFileListConverter((Moshi) appComponentImpl.moshi.get());

          case 10:
            return (T) new ReplyListConverter((Moshi) appComponentImpl.moshi.get());

          case 11:
            return (T) new document.DocumentPropertiesConverter((Moshi) appComponentImpl.moshi.get());

          case 12:
            return (T) app.di.ProvideSharedPreferencesFactory.provideSharedPreferences((Context) appComponentImpl.context.get());

          // UploaderScheduler over WorkManager; the WorkManager from id 14 is created from Context
          // on first use.
          case 13:
            return (T) new app.sync6.UploaderScheduler((WorkManager) appComponentImpl.workManager.get());

          case 14:
            // WorkManager obtained from Context and cached, so the scheduler holds the same
            // reference for the component's life.
            return (T) app.sync6.WorkManagerProvider.provideWorkManager((Context) appComponentImpl.context.get());

          case 15:
            return (T) app.di.ProvideCreateEnquiryRepositoryFactory.provideCreateEnquiryRepository((AppDatabase) appComponentImpl.appDatabase.get());

          case 16:
            return (T) app.di.ProvideSettingsFactory.provideSettings((SharedPreferences) appComponentImpl.sharedPreferences.get());

          // Boxes the API module's recent item limit once; DoubleCheck then caches the Integer for
          // all three readers.
          case 17:
            return (T) Integer.valueOf(apimodule.ProvideRecentItemLimitFactory.provideRecentItemLimit());

          // sync.SyncManager: the repository, storage and config are fetched first, then the
          // uploader and listener sets are built; the final argument is always an empty set.
          case 18:
            return (T) new sync.SyncManager((sync.SyncRepository) appComponentImpl.syncRepository.get(), (app.sync3.SyncPersistence) appComponentImpl.syncStorage.get(), (app.config.ConfigRepository) appComponentImpl.configRepositoryImpl.get(),
                appComponentImpl.provideInterceptorSet(), appComponentImpl.provideSyncSet(), Collections.emptySet());

          // Sync repository: the REST service, settings and app version are fetched eagerly, the
          // auth repository and app updater as Lazy; building it therefore builds the whole
          // Retrofit chain of ids 20 to 23.
          case 19:
            return (T) new sync.SyncRepository((sync.SyncApi) appComponentImpl.syncRestService.get(), (RxSharedPreferences) appComponentImpl.settings.get(), (AppVersionInfo) appComponentImpl.appVersionInfo.get(),
                DoubleCheck.lazy(appComponentImpl.authRepositoryImpl), DoubleCheck.lazy(appComponentImpl.appUpdaterImpl));

          case 20:
            return (T) apimodule.ProvideSyncRestServiceFactory.provideSyncRestService((Retrofit) appComponentImpl.syncRetrofit.get());

          // The sync Retrofit is derived from the shared Retrofit, read through its
          // DelegateFactory, plus the sync OkHttp client of id 43, which is itself derived from
          // the shared client.
          case 21:
            return (T) apimodule.ProvideSyncRetrofitFactory.provideSyncRetrofit((Retrofit) appComponentImpl.retrofit.get(), (OkHttpClient) appComponentImpl.syncOkHttpClient.get());

          // Shared Retrofit from the OkHttp client, Moshi, sync config and base URL; every REST
          // service in this component except the sync one is created from this instance.
          case 22:
            return (T) apimodule.ProvideRetrofitFactory.provideRetrofit((OkHttpClient) appComponentImpl.okHttpClient.get(), (Moshi) appComponentImpl.moshi.get(), (app.sync.SyncConfig) appComponentImpl.serverConfigImpl.get(),
                (String) appComponentImpl.baseUrl.get());

          // Shared OkHttp client with three interceptors: the header interceptor, a new
          // LoggingInterceptor and the cached HttpLoggingInterceptor. The header interceptor
          // fetches the auth repository, which is why Retrofit needed a DelegateFactory.
          case 23:
            return (T) apimodule.ProvideOkHttpClientFactory.provideOkHttpClient(appComponentImpl.newAuthInterceptor(), new app.api.LoggingInterceptor(), (HttpLoggingInterceptor) appComponentImpl.httpLoggingInterceptor.get());

          // AuthRepositoryImpl: only the settings are fetched now; sync manager, clearable
          // repositories, auth REST service and push registration are all Lazy, which lets the
          // auth repository sit inside several loops without recursion.
          case 24:
            return (T) new app.auth.AuthRepositoryImpl((RxSharedPreferences) appComponentImpl.settings.get(), DoubleCheck.lazy(appComponentImpl.syncManagerImpl), DoubleCheck.lazy(appComponentImpl.clearableRepositories), DoubleCheck.lazy(appComponentImpl.authRestService),
                DoubleCheck.lazy(appComponentImpl.pushRegistrationRepositoryImpl));

          // Builds the three-element set for clearableRepositories from the enquiry, event and
          // news repositories; the 3 is a sizing hint matching the three add calls.
          case 25:
            return (T) SetBuilder.newSetBuilder(3).add((app.enquiry.EnquiryRepository2) appComponentImpl.enquiryRepositoryImpl.get()).add((upload.UploadRepository) appComponentImpl.eventRepositoryImpl.get()).add((upload.UploadRepository) appComponentImpl.newsRepositoryImpl.get()).build();

          // Event repository: the DAO and settings are fetched now, the scheduler as Lazy.
          case 26:
            return (T) new app.event.dao.EventRepositoryImpl((app.event.dao.EventDao) appComponentImpl.eventDao.get(), (RxSharedPreferences) appComponentImpl.settings.get(), DoubleCheck.lazy(appComponentImpl.uploaderJobRepository));

          case 27:
            return (T) app.di.ProvideEventDaoFactory.provideEventDao((AppDatabase) appComponentImpl.appDatabase.get());

          // News repository: the DAO and settings are fetched now; scheduler, config repository
          // and news REST service are Lazy.
          case 28:
            return (T) new NewsReadRepositoryImpl((app.news.NewsRepository) appComponentImpl.newsDao.get(), (RxSharedPreferences) appComponentImpl.settings.get(), DoubleCheck.lazy(appComponentImpl.uploaderJobRepository), DoubleCheck.lazy(appComponentImpl.configRepositoryImpl),
                DoubleCheck.lazy(appComponentImpl.newsRestService));

          case 29:
            return (T) app.di.ProvideNewsRepositoryFactory.provideNewsRepository((AppDatabase) appComponentImpl.appDatabase.get());

          // Config repository: the model store is fetched eagerly, the sync manager only as Lazy;
          // this Lazy closes the loop with id 18, which fetches the config repository eagerly.
          case 30:
            return (T) new app.config.ConfigRepositoryImpl((app.prefs.ModelStore) appComponentImpl.modelStoreImpl.get(), DoubleCheck.lazy(appComponentImpl.syncManagerImpl));

          // Model store over settings and Moshi, using the four adapters from modelAdapters; the
          // raw Map cast changes only the compile-time type. The config, static content, profile
          // and savings repositories all share this cached store.
          case 31:
            return (T) new app.prefs.SharedPreferencesModelStore((RxSharedPreferences) appComponentImpl.settings.get(), (Moshi) appComponentImpl.moshi.get(), (Map) appComponentImpl.modelAdapters());

          case 32:
            return (T) apimodule.ProvideNewsRestServiceFactory.provideNewsRestService((Retrofit) appComponentImpl.retrofit.get());

          case 33:
            return (T) apimodule.ProvideAuthRestServiceFactory.provideAuthRestService((Retrofit) appComponentImpl.retrofit.get());

          // Push registration repository: the token store is eager, the push token repository
          // Lazy; that Lazy is what lets id 36 call authRepositoryImpl.get() without looping back
          // into id 24.
          case 34:
            return (T) new messaging.PushRegistrationRepositoryImpl((app.push.PushPersistenceRepository) appComponentImpl.pushTokenStoreImpl.get(), DoubleCheck.lazy(appComponentImpl.pushTokenRepository));

          case 35:
            return (T) new messaging.PushTokenStoreImpl((SharedPreferences) appComponentImpl.sharedPreferences.get());

          // Push token repository: needs the push REST service and the auth repository, both
          // fetched eagerly.
          case 36:
            return (T) new push.PushRepositoryImpl((push.PushRestService) appComponentImpl.pushRestService.get(), (app.auth.LoginRepository) appComponentImpl.authRepositoryImpl.get());

          case 37:
            return (T) apimodule.ProvidePushRestServiceFactory.providePushRestService((Retrofit) appComponentImpl.retrofit.get());

          // Plain DefaultSyncConfig with no dependencies; cached, so Retrofit, the header
          // interceptor, the settings view model and the download helpers share it.
          case 38:
            return (T) new app.sync.DefaultSyncConfig();

          case 39:
            return (T) new AppVersionInfo((Context) appComponentImpl.context.get());

          case 40:
            return (T) apimodule.ProvideClientNameFactory.provideClientName();

          case 41:
            return (T) apimodule.ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

          case 42:
            return (T) apimodule.ProvideBaseUrlFactory.provideBaseUrl();

          // The sync OkHttp client is derived from the cached shared client of id 23.
          case 43:
            return (T) apimodule.ProvideSyncOkHttpClientFactory.provideSyncOkHttpClient((OkHttpClient) appComponentImpl.okHttpClient.get());

          // App update source: the update manager, the cached AppRepositoryImpl as
          // BooleanFlowProvider, and settings, all fetched eagerly.
          case 44:
            return (T) new appupdate.AppUpdateSourceImpl((AppUpdateManager) appComponentImpl.appUpdateManager.get(), (BooleanFlowProvider) appComponentImpl.appRepositoryImpl.get(), (RxSharedPreferences) appComponentImpl.settings.get());

          case 45:
            return (T) apimodule.ProvideAppUpdateManagerFactory.provideAppUpdateManager((Context) appComponentImpl.context.get());

          case 46:
            return (T) new AppRepositoryImpl();

          // app.sync4.SyncManager, stored as syncStorage: receives the DAO map, settings, the
          // model store cast to app.sync4.ModelRepository, and the sync version from SyncDefaults.
          // Building it opens the database through syncDaos.
          case 47:
            return (T) new app.sync4.SyncManager(appComponentImpl.syncDaos(), (RxSharedPreferences) appComponentImpl.settings.get(), (app.sync4.ModelRepository) appComponentImpl.modelStoreImpl.get(), sync.SyncDefaults.Companion.getSyncVersion());

          // From here to id 68 each branch asks the database for one DAO; every DAO provider is
          // cached, so each DAO object is created once per component.
          case 48:
            return (T) app.di.ProvideCoreDaoFactory.provideCoreDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 49:
            return (T) app.di.ProvideCertificateDaoFactory.provideCertificateDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 50:
            return (T) app.di.ProvideContactDaoFactory.provideContactDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 51:
            return (T) app.di.ProvideContactContractDaoFactory.provideContactContractDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 52:
            return (T) app.di.ProvideContactTypeDaoFactory.provideContactTypeDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 53:
            return (T) app.di.ProvideContractDaoFactory.provideContractDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 54:
            return (T) app.di.ProvideContractActionsSourceFactory.provideContractActionsSource((AppDatabase) appComponentImpl.appDatabase.get());

          case 55:
            return (T) app.di.ProvideContractTypeDaoFactory.provideContractTypeDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 56:
            return (T) app.di.ProvideDocumentStoreFactory.provideDocumentStore((AppDatabase) appComponentImpl.appDatabase.get());

          case 57:
            return (T) app.di.ProvideEnquiryStateObserverFactory.provideEnquiryStateObserver((AppDatabase) appComponentImpl.appDatabase.get());

          case 58:
            return (T) app.di.ProvideRalriRaDaoFactory.provideRalriRaDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 59:
            return (T) app.di.ProvideRalriRaContractDaoFactory.provideRalriRaContractDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 60:
            return (T) app.di.ProvideEnquiryKindDaoFactory.provideEnquiryKindDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 61:
            return (T) app.di.ProvideEnquiryKindContractBindingFactory.provideEnquiryKindContractBinding((AppDatabase) appComponentImpl.appDatabase.get());

          case 62:
            return (T) app.di.ProvideEnquiryReasonDaoFactory.provideEnquiryReasonDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 63:
            return (T) app.di.ProvideEnquiryReasonContractDaoFactory.provideEnquiryReasonContractDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 64:
            return (T) app.di.ProvideEnquiryTypeDaoFactory.provideEnquiryTypeDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 65:
            return (T) app.di.ProvideEnquiryTypeFeatureFactory.provideEnquiryTypeFeature((AppDatabase) appComponentImpl.appDatabase.get());

          case 66:
            return (T) app.di.ProvideFormDaoFactory.provideFormDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 67:
            return (T) app.di.ProvidePayoutRequestDaoFactory.providePayoutRequestDao((AppDatabase) appComponentImpl.appDatabase.get());

          case 68:
            return (T) app.di.ProvideTranslationDaoFactory.provideTranslationDao((AppDatabase) appComponentImpl.appDatabase.get());

          // Custom tab downloader: config and settings are fetched now; server config, file
          // storage and the OkHttp client are Lazy. It is also one of the three sync listeners.
          case 69:
            return (T) new customtab2.CustomTabDownloader((app.config.ConfigRepository) appComponentImpl.configRepositoryImpl.get(), DoubleCheck.lazy(appComponentImpl.serverConfigImpl), (RxSharedPreferences) appComponentImpl.settings.get(),
                DoubleCheck.lazy(appComponentImpl.fileStorage), DoubleCheck.lazy(appComponentImpl.okHttpClient));

          case 70:
            return (T) new oa.FileUtils((Context) appComponentImpl.context.get());

          // Read-state listener: receives one set from the uncached clearableRepositories provider
          // at creation; since id 71 is cached, the listener keeps that one set for the
          // component's life.
          case 71:
            return (T) new sync.ReadStateSyncListener((Set) appComponentImpl.clearableRepositories.get());

          case 72:
            return (T) apimodule.ProvideEnquiryRestServiceFactory.provideEnquiryRestService((Retrofit) appComponentImpl.retrofit.get());

          // Local file utilities: Context, bitmap utilities (74), file storage (70) and image
          // capture utilities (75) are all fetched at once, so they are created together.
          case 73:
            return (T) new app.util.LocalFileUtils((Context) appComponentImpl.context.get(), (app.image.BitmapUtils) appComponentImpl.cameraFileStore.get(), (oa.FileUtils) appComponentImpl.fileStorage.get(),
                (app.util.ImageCaptureUtils) appComponentImpl.imageCaptureUtils.get());

          case 74:
            return (T) new app.image.BitmapUtils((Context) appComponentImpl.context.get());

          // Image capture utilities take file storage only as Lazy, so building them does not
          // create FileUtils.
          case 75:
            return (T) new app.util.ImageCaptureUtils((Context) appComponentImpl.context.get(), DoubleCheck.lazy(appComponentImpl.fileStorage));

          // The read tasks of ids 76, 77 and 79 each fetch their repository eagerly and their REST
          // service as Lazy.
          case 76:
            return (T) new app.enquiry.EnquiryReadTask((app.enquiry.EnquiryRepository2) appComponentImpl.enquiryRepositoryImpl.get(), DoubleCheck.lazy(appComponentImpl.enquiryRestService));

          case 77:
            return (T) new app.event.dao.ReadEventsUploader((app.event.dao.EventRepository) appComponentImpl.eventRepositoryImpl.get(), DoubleCheck.lazy(appComponentImpl.eventRestService));

          case 78:
            return (T) apimodule.ProvideEventRestServiceFactory.provideEventRestService((Retrofit) appComponentImpl.retrofit.get());

          case 79:
            return (T) new app.news.NewsRemoteSource((app.news.NewsDetailRepository) appComponentImpl.newsRepositoryImpl.get(), DoubleCheck.lazy(appComponentImpl.newsRestService));

          // Attachment loader factory holds server config and auth repository as Lazy, so
          // requesting it creates neither.
          case 80:
            return (T) new de.miritra.brarator.network.AttachmentLoader.AttachmentLoaderFactory(DoubleCheck.lazy(appComponentImpl.serverConfigImpl), DoubleCheck.lazy(appComponentImpl.authRepositoryImpl));

          case 81:
            return (T) push.ProvideNotificationManagerFactory.provideNotificationManager((Context) appComponentImpl.context.get());

          // Legal content repository over the shared model store; view models cast the provided
          // object to legal.StaticContentRepository.
          case 82:
            return (T) new LegalContentRepository((app.prefs.ModelStore) appComponentImpl.modelStoreImpl.get());

          // Register repository: its REST service is fetched now, the auth repository only as
          // Lazy.
          case 83:
            return (T) new RegisterRepositoryImpl((app.network.RestService) appComponentImpl.registerRestService.get(), DoubleCheck.lazy(appComponentImpl.authRepositoryImpl));

          case 84:
            return (T) apimodule.ProvideRegisterRestServiceFactory.provideRegisterRestService((Retrofit) appComponentImpl.retrofit.get());

          case 85:
            return (T) new app.config.PasswordValidator((app.config.ConfigRepository) appComponentImpl.configRepositoryImpl.get());

          case 86:
            return (T) new de.miritra.brarator.web.DeepLinkResolver((app.auth.LoginRepository) appComponentImpl.authRepositoryImpl.get(), (app.config.ConfigRepository) appComponentImpl.configRepositoryImpl.get());

          // Information source over the news and event DAOs, with two Integer limits passed as
          // recent item limit then information limit; both are Integers, so the compiler would not
          // catch a swap.
          case 87:
            return (T) new information.InformationSourceImpl((app.news.NewsRepository) appComponentImpl.newsDao.get(), (app.event.dao.EventDao) appComponentImpl.eventDao.get(), (Integer) appComponentImpl.recentItemLimit.get(),
                (Integer) appComponentImpl.informationLimit.get());

          case 88:
            return (T) Integer.valueOf(apimodule.ProvideInformationLimitFactory.provideInformationLimit());

          // Document repository over the document DAO and the same cached recent item limit that
          // ids 2 and 87 receive.
          case 89:
            return (T) new document.DocumentRepositoryImpl((document.DocumentStore) appComponentImpl.documentDao.get(), (Integer) appComponentImpl.recentItemLimit.get());

          // Profile repository: the model store is eager; the profile REST service and sync
          // manager are Lazy.
          case 90:
            return (T) new api.ProfileRepositoryImpl((app.prefs.ModelStore) appComponentImpl.modelStoreImpl.get(), DoubleCheck.lazy(appComponentImpl.profileRestService), DoubleCheck.lazy(appComponentImpl.syncManagerImpl));

          case 91:
            return (T) apimodule.ProvideProfileRestServiceFactory.provideProfileRestService((Retrofit) appComponentImpl.retrofit.get());

          case 92:
            return (T) new app.util.DownloadService((Context) appComponentImpl.context.get(), DoubleCheck.lazy(appComponentImpl.serverConfigImpl), DoubleCheck.lazy(appComponentImpl.authRepositoryImpl));

          case 93:
            return (T) new app.util.PermissionChecker((Context) appComponentImpl.context.get());

          // ContractRepositoryImpl takes the contract and contract type DAOs plus a
          // ContractRestService read from the field named savingsRestService, id 95.
          case 94:
            return (T) new ContractRepositoryImpl((app.contract.dao.ContractDao) appComponentImpl.contractDao.get(), (app.contract.dao.ContractTypeDao) appComponentImpl.contractTypeDao.get(), (app.contract.rest.ContractRestService) appComponentImpl.savingsRestService.get());

          case 95:
            return (T) apimodule.ProvideSavingsRestServiceFactory.provideSavingsRestService((Retrofit) appComponentImpl.retrofit.get());

          // Ids 96 to 99 build the four enquiry lookup repositories over their DAOs; the type DAO
          // is shared by ids 96 and 97, the kind DAO by 97 and 98, the reason DAO by 98 and 99.
          case 96:
            return (T) new ralrira.RalriRaRepositoryImpl((ralrira.RalriRaDao) appComponentImpl.ralriRaDao.get(), (app.enquiry.type.EnquiryTypeDao) appComponentImpl.enquiryTypeDao.get());

          case 97:
            return (T) new app.enquiry.type.DefaultEnquiryTypeRepository((app.enquiry.type.EnquiryTypeDao) appComponentImpl.enquiryTypeDao.get(), (app.enquiry.kind.EnquiryKindDao) appComponentImpl.enquiryKindDao.get());

          case 98:
            return (T) new app.enquiry.kind.EnquiryKindRepositoryImpl((app.enquiry.kind.EnquiryKindDao) appComponentImpl.enquiryKindDao.get(), (app.enquiry.database.EnquiryReasonDao) appComponentImpl.enquiryReasonDao.get());

          case 99:
            return (T) new app.enquiry.database.EnquiryReasonRepositoryImpl((app.enquiry.database.EnquiryReasonDao) appComponentImpl.enquiryReasonDao.get());

          // Ids reaching this method lie in 0 to 99 or are negative; any of them without a case
          // here ends in this AssertionError.
          default: throw new AssertionError(id);
        }
      }

      /**
       * Builds the object for ids 100 to 124, following the same conventions as getGroup0.
       */
      private T getGroup1() {
        switch (id) {
          // Self-service repository: certificate and form DAOs are fetched now, the REST service
          // of id 101 only as Lazy.
          case 100:
            return (T) new selfservice.SelfServiceRepositoryImpl((selfservice.CertificateDao) appComponentImpl.certificateDao.get(), (selfservice.FormDao) appComponentImpl.formDao.get(), DoubleCheck.lazy(appComponentImpl.selfServiceRestService));

          case 101:
            return (T) apimodule.ProvideSelfServiceRestServiceFactory.provideSelfServiceRestService((Retrofit) appComponentImpl.retrofit.get());

          // Ids 102 to 104 box the API module's int limits; cached, so each limit is read once.
          case 102:
            return (T) Integer.valueOf(apimodule.ProvideMaxAttachmentsFactory.provideMaxAttachments());

          case 103:
            return (T) Integer.valueOf(apimodule.ProvideMaxAttachmentSizeFactory.provideMaxAttachmentSize());

          case 104:
            return (T) Integer.valueOf(apimodule.ProvideMaxImageSizeFactory.provideMaxImageSize());

          case 105:
            return (T) new translation.TranslationRepositoryImpl((translation.TranslationDao) appComponentImpl.translationDao.get());

          // Push settings repository: settings now, push registration repository as Lazy.
          case 106:
            return (T) new app.settings.PushSettingsRepository((RxSharedPreferences) appComponentImpl.settings.get(), DoubleCheck.lazy(appComponentImpl.pushRegistrationRepositoryImpl));

          // License repository: built once, so licenseSources is evaluated once per component.
          case 107:
            return (T) new app.license.LicenseRepositoryImpl(appComponentImpl.licenseSources());

          case 108:
            return (T) new pushcomponent.PushComponent((pushui.PushUiComponent) appComponentImpl.pushUiComponent.get());

          case 109:
            return (T) new pushui.PushUiComponent();

          // Library licenses use the cached files license provider, which id 112 also takes, so
          // both work on one FileLicensesProvider.
          case 110:
            return (T) new app.util.LibraryLicenses((app.license.FileLicensesProvider) appComponentImpl.filesLicenses.get(), (app.license.ImagesLicensesProvider) appComponentImpl.cameraLicenses.get());

          case 111:
            return (T) new app.license.FileLicensesProvider();

          case 112:
            return (T) new app.license.ImagesLicensesProvider((app.license.FileLicensesProvider) appComponentImpl.filesLicenses.get());

          case 113:
            return (T) new app.sync3.OpenSourceLicenses();

          case 114:
            return (T) new app.sync4.OpenSourceLicenses();

          case 115:
            return (T) new app.sync6.OpenSourceLicenses();

          // Savings repository over the shared model store.
          case 116:
            return (T) new savings.SavingsRepositoryImpl((app.prefs.ModelStore) appComponentImpl.modelStoreImpl.get());

          case 117:
            return (T) new app.contract.dao.ContractActionsRepositoryImpl((app.contract.dao.ContractActionsSource) appComponentImpl.contractActionsDao.get());

          // Banking details repository: REST service now, sync manager as Lazy via a raw Provider
          // cast; the overview, check-IBAN and CyveLio view models share this instance.
          case 118:
            return (T) new banking.BankingDetailsRepositoryImpl((banking.BankingDetailsApi) appComponentImpl.bankingRestService.get(), DoubleCheck.lazy((Provider) appComponentImpl.syncManagerImpl));

          case 119:
            return (T) apimodule.ProvideBankingRestServiceFactory.provideBankingRestService((Retrofit) appComponentImpl.retrofit.get());

          case 120:
            return (T) new app.contact.ContactRepositoryImpl((app.contact.ContactDao) appComponentImpl.contactDao.get());

          // Chatbot URL provider: config repository and chatbot REST service, both fetched
          // eagerly.
          case 121:
            return (T) new de.miritra.brarator.chatbot.ChatbotUrlProvider((app.config.ConfigRepository) appComponentImpl.configRepositoryImpl.get(), (ChatbotRestService) appComponentImpl.chatbotRestService.get());

          case 122:
            return (T) apimodule.ProvideChatbotRestServiceFactory.provideChatbotRestService((Retrofit) appComponentImpl.retrofit.get());

          case 123:
            return (T) new accountactivity.AccountActivityRepositoryImpl((accountactivity.AccountActivityDao) appComponentImpl.accountActivityDao.get());

          case 124:
            return (T) new app.payout.PayoutRequestRepositoryImpl((app.payout.PayoutRequestDao) appComponentImpl.payoutRequestDao.get());

          // Any id from 125 to 199 lands here and throws.
          default: throw new AssertionError(id);
        }
      }

      /**
       * Worked routing: id 75 gives 75 / 100 = 0 and goes to getGroup0; id 124 gives 1 and goes to
       * getGroup1; id 250 gives 2 and throws at once. Java integer division truncates toward zero,
       * so an id from -1 to -99 also gives 0 and fails only in getGroup0's default branch.
       */
      @Override
      public T get() {
        // Bindings are split into groups of 100 ids, one method per group.
        int group = id / 100;
        // Any group other than 0 or 1 is rejected before either switch runs, with the original id
        // in the AssertionError.
        if (group != 0) {
          if (group != 1) {
            throw new AssertionError(id);
          }
          return getGroup1();
        }
        return getGroup0();
      }
    }
  }
}
