/*
 * Builds view models on demand for the view-model component. The constructor creates one
 * SwitchingProvider per view model, each holding the app-wide AppComponent, a back-reference to
 * this factory and a numeric id, and viewModelProviders publishes them in a map keyed by fully
 * qualified class name. When a provider's get runs, its id selects one switch branch that pulls
 * repositories, settings and singleton managers from AppComponent, takes the SavedStateHandle from
 * the factory and constructs the view model. Constructing the factory builds no view model; only
 * get does. Adding a view model means keeping four things in step: a field, a unique id in the
 * constructor, a map entry and a matching case.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel;
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel;
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel;
import com.app.tgtg.activities.itemview.ItemViewViewModel;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel;
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel;
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel;
import com.app.tgtg.activities.orderview.OrderViewModel;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.recommendation.RecommendationViewModel;
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.SolbeNiaViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel;
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.MapBuilder;
import app.discover2.LocationRepository;
import app.discover2.UserRepository;
import app.factories.UserSettingsFactory;
import javax.inject.Provider;
import app.managers.AccountManager;
import app.modules.AppModule;
import app.modules.ContextProvider;
import app.privacy.PrivacyManager;
import app.purchase.CheckoutRepository;
import app.settings.AppSettings2;
import app.storeunlock.HiddenStoreManager;

import util.DeviceUtils;
import util.PaymentUtils;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

// Holds one provider per view model, keyed by the view model's class name.
public final class ViewModelFactories extends app.di.ViewModelFactoryBase {
  /**
   * App-wide component every branch of SwitchingProvider.get draws its repositories, managers and
   * modules from.
   */
  public final app.di.AppComponent singletonComponent;

  /**
   * The one handle given to this factory; every view model built from it that takes a
   * SavedStateHandle receives this same object.
   */
  public final SavedStateHandle savedStateHandleHolder;

  /**
   * Fields are raw SwitchingProvider, which lets them go into a Map of Provider<ViewModel> without
   * a cast. Each one is assigned exactly once in the constructor.
   */
  public SwitchingProvider addVoucherProvider;
  public SwitchingProvider answerProvider;
  public SwitchingProvider autoRefundProvider;
  public SwitchingProvider browseBucketProvider;
  public SwitchingProvider browseProvider;
  public SwitchingProvider chooseQuestionProvider;
  public SwitchingProvider chooseTopicProvider;
  public SwitchingProvider dranoNiaProvider;
  public SwitchingProvider contactUsProvider;
  public SwitchingProvider discoverProvider;
  public SwitchingProvider editDataProvider;
  public SwitchingProvider embeddedCheckoutProvider;
  public SwitchingProvider favoritesProvider;
  public SwitchingProvider manufacturerProvider;
  public SwitchingProvider moreProvider;
  public SwitchingProvider solbeNiaProvider;
  public SwitchingProvider itemViewProvider;
  public SwitchingProvider locationPickerProvider;
  public SwitchingProvider moneySavedProvider;
  public SwitchingProvider notificationSettingsProvider;
  public SwitchingProvider orderListProvider;
  public SwitchingProvider orderProvider;
  public SwitchingProvider paymentDetailProvider;
  public SwitchingProvider paymentProvider;
  public SwitchingProvider privacyActionProvider;
  public SwitchingProvider profileProvider;
  public SwitchingProvider purchaseSuccessProvider;
  public SwitchingProvider recommendationProvider;
  public SwitchingProvider trackingConsentProvider;
  public SwitchingProvider unlockHiddenStoreProvider;
  public SwitchingProvider voucherDetailProvider;

  /**
   * The constructor only wires providers: each of the 31 gets the same component, this factory and
   * a distinct id from 0 to 30. No view model exists until a provider's get is called.
   */
  public ViewModelFactories(app.di.AppComponent singletonComponent,
      ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    // Stored before any provider is used, since get reads it through the factory reference.
    this.savedStateHandleHolder = savedStateHandle;
    // The id is the only thing linking a provider to its switch case; id 0 here selects case 0,
    // which builds AddVoucherViewModel.
    this.addVoucherProvider = new SwitchingProvider<>(singletonComponent, this, 0);
    this.answerProvider = new SwitchingProvider<>(singletonComponent, this, 1);
    this.autoRefundProvider = new SwitchingProvider<>(singletonComponent, this, 2);
    this.browseBucketProvider = new SwitchingProvider<>(singletonComponent, this, 3);
    this.browseProvider = new SwitchingProvider<>(singletonComponent, this, 4);
    this.chooseQuestionProvider = new SwitchingProvider<>(singletonComponent, this, 5);
    this.chooseTopicProvider = new SwitchingProvider<>(singletonComponent, this, 6);
    this.dranoNiaProvider = new SwitchingProvider<>(singletonComponent, this, 7);
    this.contactUsProvider = new SwitchingProvider<>(singletonComponent, this, 8);
    this.discoverProvider = new SwitchingProvider<>(singletonComponent, this, 9);
    this.editDataProvider = new SwitchingProvider<>(singletonComponent, this, 10);
    this.embeddedCheckoutProvider = new SwitchingProvider<>(singletonComponent, this, 11);
    this.favoritesProvider = new SwitchingProvider<>(singletonComponent, this, 12);
    this.manufacturerProvider = new SwitchingProvider<>(singletonComponent, this, 13);
    this.moreProvider = new SwitchingProvider<>(singletonComponent, this, 14);
    this.solbeNiaProvider = new SwitchingProvider<>(singletonComponent, this, 15);
    this.itemViewProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    this.locationPickerProvider = new SwitchingProvider<>(singletonComponent, this, 17);
    this.moneySavedProvider = new SwitchingProvider<>(singletonComponent, this, 18);
    this.notificationSettingsProvider = new SwitchingProvider<>(singletonComponent, this, 19);
    this.orderListProvider = new SwitchingProvider<>(singletonComponent, this, 20);
    this.orderProvider = new SwitchingProvider<>(singletonComponent, this, 21);
    this.paymentDetailProvider = new SwitchingProvider<>(singletonComponent, this, 22);
    this.paymentProvider = new SwitchingProvider<>(singletonComponent, this, 23);
    this.privacyActionProvider = new SwitchingProvider<>(singletonComponent, this, 24);
    this.profileProvider = new SwitchingProvider<>(singletonComponent, this, 25);
    this.purchaseSuccessProvider = new SwitchingProvider<>(singletonComponent, this, 26);
    this.recommendationProvider = new SwitchingProvider<>(singletonComponent, this, 27);
    this.trackingConsentProvider = new SwitchingProvider<>(singletonComponent, this, 28);
    this.unlockHiddenStoreProvider = new SwitchingProvider<>(singletonComponent, this, 29);
    // Ids run 0 to 30 with no gaps, so any unlisted id reaching get falls through to the default
    // branch.
    this.voucherDetailProvider = new SwitchingProvider<>(singletonComponent, this, 30);
  }

  /**
   * Each call builds a fresh map over the same provider objects, so callers that hold a previous
   * map still see identical providers.
   */
  @Override
  public final Map<String, Provider<ViewModel>> viewModelProviders() {
    // The expected size 31 equals the number of puts below and should change whenever an entry is
    // added or removed.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(31);
    // Each key is the fully qualified class name of what that provider's case constructs; renaming
    // or moving a view model class without updating its string breaks the link.
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel", addVoucherProvider);
    builder.put("com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel", answerProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel", autoRefundProvider);
    builder.put("com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel", browseBucketProvider);
    builder.put("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel", browseProvider);
    builder.put("com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel", chooseQuestionProvider);
    builder.put("com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel", chooseTopicProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel", dranoNiaProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel", contactUsProvider);
    builder.put("com.app.tgtg.activities.tabdiscover.DiscoverViewModel", discoverProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel", editDataProvider);
    builder.put("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel", embeddedCheckoutProvider);
    builder.put("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel", favoritesProvider);
    builder.put("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel", manufacturerProvider);
    builder.put("com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel", moreProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.SolbeNiaViewModel", solbeNiaProvider);
    builder.put("com.app.tgtg.activities.itemview.ItemViewViewModel", itemViewProvider);
    builder.put("com.app.tgtg.activities.locationpicker.LocationPickerViewModel", locationPickerProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel", moneySavedProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel", notificationSettingsProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew", orderListProvider);
    builder.put("com.app.tgtg.activities.orderview.OrderViewModel", orderProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel", paymentDetailProvider);
    builder.put("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel", paymentProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel", privacyActionProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel", profileProvider);
    builder.put("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel", purchaseSuccessProvider);
    builder.put("com.app.tgtg.activities.recommendation.RecommendationViewModel", recommendationProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel", trackingConsentProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel", unlockHiddenStoreProvider);
    builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel", voucherDetailProvider);
    // Every value is a lazily building provider, so returning the map constructs no view models.
    return builder.build();
  }

  // Builds the view model selected by its provider id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Same component the factory holds; branches reach it directly, and case 17 and case 22 go
     * through the factory reference instead, which points to the same object.
     */
    public final app.di.AppComponent singletonComponent;

    /**
     * Back-reference used for the shared SavedStateHandle and, in two branches, for the component.
     */
    public final ViewModelFactories factory;

    /**
     * Fixed at construction and chosen by the factory's constructor; it never changes afterwards.
     */
    public final int providerId;

    public SwitchingProvider(app.di.AppComponent singletonComponent, ViewModelFactories factory,
        int providerId) {
      this.singletonComponent = singletonComponent;
      this.factory = factory;
      this.providerId = providerId;
    }

    /**
     * The cast to T is unchecked because of erasure; if a caller's T does not match the built
     * class, the failure surfaces as ClassCastException where the result is used, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Every call constructs a new view model; nothing is cached inside this provider.
      switch (providerId) {
        case 0: // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
        // The handle comes first here, while some view models, such as case 3 and case 16, take it
        // in a later position, so argument order follows each constructor.
        return (T) new AddVoucherViewModel(factory.savedStateHandleHolder, singletonComponent.paymentRepositoryProvider.get());

        case 1: // com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel
        // User settings are requested from UserSettingsFactory on every build rather than being
        // cached in this factory.
        return (T) new AnswerViewModel(factory.savedStateHandleHolder, UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 2: // com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel
        return (T) new AutoRefundViewModel(factory.savedStateHandleHolder, singletonComponent.refundRepositoryProvider.get());

        case 3: // com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
        return (T) new BrowseBucketViewModel(singletonComponent.itemRepositoryProvider.get(), factory.savedStateHandleHolder);

        case 4: // com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
        // This view model gets no SavedStateHandle, so it cannot read navigation arguments from
        // the factory's handle.
        return (T) new BrowseViewModel(singletonComponent.itemRepositoryProvider.get());

        case 5: // com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel
        // Built from the shared handle alone, with no repository or settings.
        return (T) new ChooseQuestionViewModel(factory.savedStateHandleHolder);

        case 6: // com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel
        return (T) new ChooseTopicViewModel(factory.savedStateHandleHolder, UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 7: // com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
        return (T) new DranoNiaViewModel(singletonComponent.userRepositoryProvider.get());

        case 8: // com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
        // Needs five dependencies, two of them from providers; the order repository comes from
        // AppComponent's static helper, not a provider field.
        return (T) new ContactUsViewModel(factory.savedStateHandleHolder, app.di.AppComponent.defaultOrderRepo(singletonComponent), singletonComponent.refundRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule), singletonComponent.userRepositoryProvider.get());

        case 9: // com.app.tgtg.activities.tabdiscover.DiscoverViewModel
        // Combines item and user repositories with settings; each provider get runs at the moment
        // this view model is built.
        return (T) new DiscoverViewModel(singletonComponent.itemRepositoryProvider.get(), singletonComponent.userRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 10: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
        // requireNonNull throws NullPointerException with this message if AccountManager.instance
        // has not been set yet, so the account manager must be initialised before this screen's
        // view model is requested.
        return (T) new EditDataViewModel(factory.savedStateHandleHolder, singletonComponent.userRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule), Objects.requireNonNull(AccountManager.instance, "Cannot return null from a non-@Nullable @Provides method"));

        case 11: // com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
        // A new CheckoutRepository is made for each build, combining the component's checkout and
        // payment managers; case 23 builds its own the same way.
        return (T) new EmbeddedCheckoutViewModel(factory.savedStateHandleHolder, new CheckoutRepository(singletonComponent.checkoutManager(), singletonComponent.paymentManager()));

        case 12: // com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
        return (T) new FragmentFavoritesViewModel(singletonComponent.itemRepositoryProvider.get());

        case 13: // com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
        return (T) new FragmentManufacturerViewModel(singletonComponent.itemRepositoryProvider.get(), singletonComponent.userRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 14: // com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
        return (T) new FragmentMoreViewModel(singletonComponent.userRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 15: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.SolbeNiaViewModel
        // Like case 29, this branch takes the item repository and settings, but it does not need
        // HiddenStoreManager.
        return (T) new SolbeNiaViewModel(singletonComponent.itemRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 16: // com.app.tgtg.activities.itemview.ItemViewViewModel
        return (T) new ItemViewViewModel(singletonComponent.itemRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule), factory.savedStateHandleHolder);

        case 17: // com.app.tgtg.activities.locationpicker.LocationPickerViewModel
        // The location repository is constructed fresh over the location API provider's value,
        // while the settings manager comes straight from its provider.
        return (T) new LocationPickerViewModel(new LocationRepository(factory.singletonComponent.locationApiProvider.get()), UserSettingsFactory.provide(singletonComponent.settingsModule), singletonComponent.locationSettingsManagerProvider.get());

        case 18: // com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel
        return (T) new MoneySavedViewModel(singletonComponent.userRepositoryProvider.get());

        case 19: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel
        return (T) new NotificationSettingsViewModel(UserSettingsFactory.provide(singletonComponent.settingsModule), singletonComponent.userRepositoryProvider.get());

        case 20: // com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
        // Case 20 and case 21 both obtain their order repository through the same static helper
        // call.
        return (T) new OrderListViewModelNew(app.di.AppComponent.defaultOrderRepo(singletonComponent));

        case 21: // com.app.tgtg.activities.orderview.OrderViewModel
        return (T) new OrderViewModel(app.di.AppComponent.defaultOrderRepo(singletonComponent));

        // paymentRepository (over the checkout API) is assigned after the constructor returns. Anything
        // the PaymentDetailViewModel constructor reads from that field will not see this value.
        case 22: { // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
          // Local alias for the factory; its singletonComponent is the same object as this
          // provider's.
          ViewModelFactories owner = factory;
          // The constructor receives whatever paymentRepositoryProvider supplies.
          PaymentDetailViewModel model = new PaymentDetailViewModel(singletonComponent.paymentRepositoryProvider.get());
          // The paymentRepository field then gets a freshly built PaymentMethodsRepository over
          // the checkout manager, replacing nothing the constructor saw.
          model.paymentRepository = new payments.PaymentMethodsRepository(owner.singletonComponent.checkoutManager());
          return (T) model;
        }

        case 23: // com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
        // Contexts.getApplication resolves the Application from the module's context; a null
        // result stops the build with NullPointerException instead of passing null on.
        return (T) new PaymentViewModel(Objects.requireNonNull(Contexts.getApplication(singletonComponent.appContextModule.context), "Cannot return null from a non-@Nullable @Provides method"), factory.savedStateHandleHolder, new CheckoutRepository(singletonComponent.checkoutManager(), singletonComponent.paymentManager()), singletonComponent.userRepositoryProvider.get(), new PaymentUtils());

        case 24: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel
        // Fails with NullPointerException when PrivacyManager.instance is unset, so the privacy
        // manager must exist before this view model is built.
        return (T) new PrivacyActionViewModel(factory.savedStateHandleHolder, singletonComponent.userRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule), Objects.requireNonNull(PrivacyManager.instance, "Cannot return null from a non-@Nullable @Provides method"));

        case 25: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel
        // Only settings are needed; there is no handle and no repository here.
        return (T) new ProfileViewModel(UserSettingsFactory.provide(singletonComponent.settingsModule));

        case 26: // com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
        return (T) new PurchaseSuccessViewModel(factory.savedStateHandleHolder);

        case 27: // com.app.tgtg.activities.recommendation.RecommendationViewModel
        // Depends only on the user repository.
        return (T) new RecommendationViewModel(singletonComponent.userRepositoryProvider.get());

        case 28: { // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
          // Dependencies are gathered into locals first because this branch does extra work before
          // constructing.
          SavedStateHandle savedStateHandle = factory.savedStateHandleHolder;
          UserRepository userRepository = singletonComponent.userRepositoryProvider.get();
          // The consent screen id is created once and then kept in the app settings.
          SharedPreferences preferences = AppSettings2.appsettings;
          // AppSettings2.appsettings must be set before this view model is built. The throw null
          // that follows ends the branch, so the code below never runs with null preferences. If
          // throwUninitializedProperty returns, throw null raises NullPointerException.
          if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appsettings");
            throw null;
          }
          // A missing key yields null, which is how a first-ever build is detected.
          String consentScreenId = preferences.getString("consentScreenUUID", null);
          // Example: on first use the key is absent, a new UUID is generated and stored; on any
          // later build, even after a restart, getString returns that same string, so the id stays
          // stable per installation.
          if (consentScreenId == null) {
            consentScreenId = UUID.randomUUID().toString();
            // The static field is read again rather than reusing preferences, so it gets its own
            // uninitialised check.
            SharedPreferences editablePreferences = AppSettings2.appsettings;
            if (editablePreferences == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appsettings");
              throw null;
            }
            // apply writes to disk in the background but updates the in-memory preferences
            // immediately, so a build right after this already finds the key.
            editablePreferences.edit().putString("consentScreenUUID", consentScreenId).apply();
          }
          // consentScreenId is non-null on both paths, either read from preferences or freshly
          // generated.
          Objects.requireNonNull(consentScreenId, "Cannot return null from a non-@Nullable @Provides method");
          Context context = ContextProvider.provideContext(singletonComponent.appContextModule);
          // The device id is derived from the application context supplied by the context module.
          String deviceId = DeviceUtils.getDeviceId(context);
          // Argument order is handle, repository, consent screen id, device id; the two strings
          // share a type, so swapping them would still compile.
          return (T) new TrackingConsentViewModel(savedStateHandle, userRepository, consentScreenId, deviceId);
        }

        case 29: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel
        // HiddenStoreManager.instance must already be set, otherwise the build throws
        // NullPointerException with this message.
        return (T) new UnlockHiddenStoreViewModel(singletonComponent.itemRepositoryProvider.get(), UserSettingsFactory.provide(singletonComponent.settingsModule), Objects.requireNonNull(HiddenStoreManager.instance, "Cannot return null from a non-@Nullable @Provides method"));

        case 30: // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
        // Same handle and payment repository provider as case 0, in the same order.
        return (T) new VoucherDetailViewModel(factory.savedStateHandleHolder, singletonComponent.paymentRepositoryProvider.get());

        // Reached only if a provider was created with an id outside 0 to 30; the id is carried in
        // the error.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
