/*
 * Abstract shape for the component that serves most screens and dialogs, combining many feature
 * entry points with Hilt's activity entry point and the builder entry points for fragment and view
 * components. Hilt's fragment and view component managers reach their builders through those two
 * builder entry points, so child components for fragments and views are created from an instance
 * of this type. Feature code gets its dependencies by casting that instance to the entry-point
 * interface it needs. Injectable sits among the entry points with the same effect: the extending
 * class must satisfy it too.
 */
package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.activities.Injectable;
import app.autorefund.AutoRefundEntryPoint;
import app.bottomsheet.BottomSheetEntryPoint;
import app.cart.CartDialogEntryPoint;
import app.co2e.DranoNiaEntryPoint;
import app.co2e.EditDataEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import app.consumed.FragmentConsumedEntryPoint;
import app.contactus.ContactUsFormEntryPoint;
import app.favorites.FavoritesDialogEntryPoint;
import app.feedback.FragmentOrderFeedbackEntryPoint;
import app.solbenia.FragmentSolbeNiaEntryPoint;
import app.home.HelpDeskTopicEntryPoint;
import app.home.HomeDialogEntryPoint;
import app.itemlist.ManufacturerInfoViewEntryPoint;
import app.itemsbought.FragmentItemsBoughtEntryPoint;
import app.locationpicker.ui.HelpDeskFaqEntryPoint;
import app.itemlist.ManufacturerItemDetailsEntryPoint;
import app.orderstatus.OrderStatusEntryPoint;
import app.ordersforyou.FragmentOrdersForYouEntryPoint;
import app.packaging.OrderPackagingEntryPoint;
import app.phoneverification.PhoneVerificationEntryPoint;
import app.popup.ChooseQuestionEntryPoint;
import app.privacyscreen.PrivacyFragmentEntryPoint;
import app.rating.FragmentRatingDialogEntryPoint;
import app.received.FragmentReceivedEntryPoint;
import app.received.RecommendationEntryPoint;
import app.popup.ChooseTopicEntryPoint;
import app.screens.ItemViewEntryPoint;
import app.screens.LocationPickerEntryPoint;
import app.stories.StoryDetailsDialogEntryPoint;
import app.subscribe.SubscribeDialogEntryPointNew;
import app.trackingconsent.TrackingConsentFragmentEntryPoint;
import app.unlockhiddenstores.UnlockSolbeNiaFragmentEntryPoint;
import app.viewmore.ViewMoreFragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import voucher.AddVoucherEntryPoint;

/**
 * Each listed interface adds methods the concrete subclass must implement, and removing one breaks
 * every caller that casts the component to it. The trailing Hilt entry points provide the default
 * activity view-model factory and the fragment and view component builders. These are the hooks
 * Hilt's own managers use, so they have to stay here for fragments and views hosted under this
 * component to be created.
 */
public abstract class AppComponentBase
    implements ChooseQuestionEntryPoint, ChooseTopicEntryPoint, ItemViewEntryPoint, LocationPickerEntryPoint, SubscribeDialogEntryPointNew, HelpDeskFaqEntryPoint, HomeDialogEntryPoint, HelpDeskTopicEntryPoint, ContactUsFormEntryPoint, ManufacturerItemDetailsEntryPoint, ManufacturerInfoViewEntryPoint, OrderStatusEntryPoint, FragmentConsumedEntryPoint, FragmentReceivedEntryPoint, RecommendationEntryPoint, FavoritesDialogEntryPoint, StoryDetailsDialogEntryPoint, BottomSheetEntryPoint, CartDialogEntryPoint, OrderPackagingEntryPoint, FragmentItemsBoughtEntryPoint, FragmentOrdersForYouEntryPoint, PhoneVerificationEntryPoint, PrivacyFragmentEntryPoint, TrackingConsentFragmentEntryPoint, UnlockSolbeNiaFragmentEntryPoint, ViewMoreFragmentEntryPoint, FragmentRatingDialogEntryPoint, DranoNiaEntryPoint, EditDataEntryPoint, Injectable, AutoRefundEntryPoint, FragmentOrderFeedbackEntryPoint, FragmentSolbeNiaEntryPoint, AddVoucherEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {}
