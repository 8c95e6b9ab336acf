/*
 * Gathers the app's Koin definitions into the modules listed in modules, each entry keying one
 * type to a way of building it. A single keeps one instance for the life of the container, a
 * factory builds a new one on every get, and a viewModel builds one per ViewModelStore owner that
 * asks. Constructor arguments come from get(), resolved by type across all listed modules, or from
 * values the caller passes with parametersOf. Several view models here share a simple name across
 * packages, so a screen must ask for the exact class registered, or resolution fails.
 */
package app.di.definitions

import android.content.Context
import app.core.LoginManager
import app.preferences.SyncPrefs
import app.ui.viewmodel.EventViewModel
import app.ui.viewmodel.SignalViewModel
import app.model.AnalyticsTracker
import app.ui.settings.viewmodel.SettingsViewModel
import app.ui.viewmodel.BelveTixViewModel3
import app.ui.viewmodel.CheckInViewModel
import app.ui.viewmodel.CouponDetailViewModel
import app.ui.viewmodel.CouponListViewModel
import app.ui.viewmodel.EventDetailViewModel
import app.ui.viewmodel.EventDetailViewModel2
import app.ui.viewmodel.EventSearchViewModel
import app.ui.viewmodel.FacilityListViewModel
import app.ui.viewmodel.HomeViewModel
import app.ui.viewmodel.InitContentsViewModel
import app.ui.viewmodel.LocationPermissionViewModel
import app.ui.viewmodel.LocationSearchViewModel
import app.ui.viewmodel.LoginViewModel
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.MenuViewModel
import app.ui.viewmodel.MyPageViewModel
import app.ui.viewmodel.NavigationEventViewModel
import app.ui.viewmodel.PaymentViewModel
import app.ui.viewmodel.PointHistoryViewModel
import app.ui.viewmodel.ProfileViewModel
import app.ui.viewmodel.SearchViewModel
import app.ui.viewmodel.StepHistoryViewModel
import app.ui.viewmodel.UserViewModel
import app.ui.viewmodel.WeightListViewModel
import core.SessionManager
import core.ViewModelScopeHolder
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightResponse
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import jp.co.valvilio.rakukatsu.app.data.dto.NotificationDetailParams
import jp.co.valvilio.rakukatsu.app.ui.fragment.SessionParams
import org.koin.android.ext.koin.androidContext
import step.StepCounter
import userplan.StartUserPlanViewModel
import viewmodel.AccountRegistrationViewModel
import viewmodel.DailyChallengeViewModel
import viewmodel.FamilyNameEditViewModel
import viewmodel.FamilyPageMemberIconEditViewModel
import viewmodel.FamilyPageNotJoinedViewModel
import viewmodel.FamilyStore
import viewmodel.GroupRegistrationViewModel
import viewmodel.MoE2023RankingViewModel
import viewmodel.NotificationDetailViewModel
import viewmodel.RankingMyTeamViewModel
import viewmodel.RankingPersonalViewModel
import viewmodel.SharedNotificationViewModel
import viewmodels.FamilyPageJoinedViewModel
import viewmodels.FamilyPageMemberEditViewModel
import viewmodels.FamilyPageViewModel
import yg.BloodPressureListViewModel
import yg.BloodPressureTimeInputViewModel
import yg.CampaignDetailViewModel
import yg.EventSearchViewModel2
import yg.FriendCodeInputViewModel
import yg.FriendDetailViewModel
import yg.FriendInvitationViewModel
import yg.FriendListViewModel
import yg.HealthMarkSettingViewModel
import yg.HeartRateInputViewModel
import yg.HeartRateListViewModel
import yg.HeightInputViewModel
import yg.RankingTeamViewModel
import yg.SleepInputViewModel
import yg.SleepListViewModel
import yg.StepViewModel
import yg.SubscriptionViewModel
import yg.SummaryViewModel
import yg.TitleViewModel
import yg.WalkingMissionViewModel
import yg.WeightInputViewModel
import zg.GoogleFitSettings
import zg.SleepDetailObserver3
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, as App starts them: the definition lambdas of this package, registered
 * under the types they build.
 */
object AppModules {

    /**
     * Entries here hand Koin a definition lambda of this package instead of calling a constructor
     * inline; each is keyed by the type that lambda, or the cast after it, yields.
     */
    private val definitionsModule = module {
        // Passing the lambda as definition registers it under its declared result type, built on
        // the first get and then shared.
        single(definition = PedometerPrefsModule)
        single(definition = UserPrefsModule)
        // A factory, so each get of SyncPrefs builds a new one; the lambda receives the scope as
        // this and the caller's parameters as it, and its result must really be a SyncPrefs or the
        // cast throws ClassCastException on resolution.
        factory { ContextStoreDefinition(this, it) as SyncPrefs }
        // Registered as a view model, so each owner that asks keeps its own EventViewModel until
        // that owner is cleared.
        viewModel { EmptyRepositoryDefinition(this, it) as EventViewModel }
        viewModel { SessionFeatureDefinition(this, it) as SignalViewModel }
    }

    /** The screens' view models and the helpers they inject, each from its definition lambda where one is given. */
    private val screensModule = module {
        // androidContext() reads the context given to Koin at start; this definition fails if none
        // was given.
        single { AnalyticsTracker(androidContext()) }
        // A single rather than a viewModel: one UserViewModel is shared by everything that injects
        // it and is not cleared with any one screen.
        single { UserViewModel(get(), get()) }
        single { FamilyStore() }
        single { session.SessionStore() }
        single { GoogleFitSettings(androidContext()) }
        // core.HomeRepository and util.HomeRepository are different classes, so both singles
        // coexist; each caller gets the one its import names.
        single { core.HomeRepository(get()) }
        single { util.HomeRepository(get()) }
        // A factory, so every get builds a fresh holder; the next definition depends on that when
        // the caller passes none.
        factory { ViewModelScopeHolder() }
        // Uses the ViewModelScopeHolder the caller passes if there is one, otherwise get() builds
        // a new one from the factory above; parametersOf(holder) shares holder with the counter,
        // while parametersOf() gives the counter its own.
        factory { params -> StepCounter(androidContext(), params.getOrNull(ViewModelScopeHolder::class) ?: get()) }
        // The destructured SessionParams must be the first value the caller passes, or resolution
        // fails; being a factory, each get builds a new SessionManager.
        factory { (params: SessionParams) -> SessionManager(params, get(), get()) }
        // getOrNull(Any::class) takes the first passed value of any type, so whatever the caller
        // passes first reaches SleepDetailObserver3, and null when nothing is passed.
        factory { params -> SleepDetailObserver3(params.getOrNull(Any::class)) }
        factory { StartUserPlanViewModel(get()) }

        // These call a builder of this package with the scope and the caller's parameters and key
        // the result by the cast type; a builder returning anything else makes the cast throw when
        // that view model is requested.
        viewModel { CheckoutFactory(this, it) as MainViewModel }
        viewModel { ListingFeatureDefinition(this, it) as HomeViewModel }
        viewModel { AccountFactory(this, it) as InitContentsViewModel }
        viewModel { CartItemsFactory(this, it) as LocationPermissionViewModel }
        viewModel { CouponFactory(this, it) as SearchViewModel }
        viewModel { LocationServiceFactory(this, it) as SettingsViewModel }
        viewModel { NotificationFactory(this, it) as EventSearchViewModel }
        viewModel { ProductDetailFactory(this, it) as PaymentViewModel }
        viewModel { ProductFactory(this, it) as CouponListViewModel }
        viewModel { ProductListFactory(this, it) as CouponDetailViewModel }
        viewModel { WishlistFactory(this, it) as StepHistoryViewModel }
        viewModel { CategoryRepositoryDefinition(this, it) as PointHistoryViewModel }
        viewModel { LocalUseCaseFactory(this, it) as FacilityListViewModel }
        viewModel { NumberedItemDefinition(this, it) as EventDetailViewModel }
        viewModel { NumberedFeedDefinition(this, it) as EventDetailViewModel2 }
        viewModel { OrderRepositoryDefinition(this, it) as CheckInViewModel }
        // The key is the declared result type of the definition lambda.
        viewModel(definition = NotificationListModule)
        viewModel(definition = LocationViewModelModule)
        viewModel(definition = ItemDetailDefinition)
        viewModel(definition = CouponDefinition)
        viewModel(definition = IntModule)
        viewModel(definition = ItemModule)
        // The explicit type argument fixes BelveTixViewModel3 as the key, so HistoryItemDefinition
        // must yield one.
        viewModel<BelveTixViewModel3>(definition = HistoryItemDefinition)
        // This is the app.ui.viewmodel class; yg.MyPageViewModel further down is a separate key
        // with its own constructor.
        viewModel { MyPageViewModel(get(), get()) }
        viewModel { ProfileViewModel(get(), get(), get(), get()) }
        viewModel { LoginViewModel(get(), get(), get()) }
        viewModel { MenuViewModel(get()) }
        viewModel { WeightListViewModel(get()) }
        // Written with its package because the imported WeightInputViewModel is the yg class,
        // registered further down with a different constructor.
        viewModel { app.ui.viewmodel.WeightInputViewModel(get(), get()) }
        // The caller passes the Int id with parametersOf; the other two arguments come from the
        // container.
        viewModel { (id: Int) -> LocationSearchViewModel(id, get(), get()) }
        viewModel { NavigationEventViewModel() }
        viewModel { app.ui.viewmodel.DefaultScreenModel() }
        viewModel { app.ui.viewmodel.SurveyViewModel() }
        // The url comes from the caller; this app.ui.viewmodel.WebViewViewModel is a different key
        // from the viewmodels one at the end of this module.
        viewModel { (url: String) -> app.ui.viewmodel.WebViewViewModel(url, get(), get(), get(), get()) }
        viewModel { (facilityId: Int) -> viewmodel.InstructorDetailViewModel(facilityId, get()) }
        viewModel { yg.HomeViewModel() }
        viewModel { yg.MyPageViewModel(get(), get(), get(), get()) }
        viewModel { yg.OverviewViewModel(get(), get(), get()) }

        viewModel { BloodPressureListViewModel(get()) }
        // getOrNull yields the BloodPressureResponse the caller passed, or null when none was
        // passed; the heart-rate, sleep and weight inputs below treat their responses the same
        // way.
        viewModel { params -> BloodPressureTimeInputViewModel(get(), get(), params.getOrNull(BloodPressureResponse::class)) }
        viewModel { HeartRateListViewModel(get()) }
        viewModel { params -> HeartRateInputViewModel(get(), params.getOrNull(HeartRateResponse::class)) }
        viewModel { SleepListViewModel(get()) }
        viewModel { params -> SleepInputViewModel(get(), params.getOrNull(SleepTimeResponse::class)) }
        viewModel { params -> WeightInputViewModel(get(), get(), params.getOrNull(WeightResponse::class)) }
        viewModel { HeightInputViewModel(get(), get()) }
        viewModel { HealthMarkSettingViewModel(get()) }
        viewModel { SummaryViewModel() }
        viewModel { StepViewModel(get()) }

        // Both observers are matched by position, so the caller must pass two SleepDetailObserver3
        // values in this order.
        viewModel { (first: SleepDetailObserver3, second: SleepDetailObserver3) -> WalkingMissionViewModel(first, second, get(), get()) }
        viewModel { DailyChallengeViewModel(get(), get()) }
        viewModel { RankingPersonalViewModel(get(), get()) }
        viewModel { RankingTeamViewModel(get(), get()) }
        viewModel { RankingMyTeamViewModel(get(), get()) }
        viewModel { MoE2023RankingViewModel(get(), get()) }
        viewModel { FriendListViewModel(get(), get()) }
        viewModel { FriendCodeInputViewModel(get(), get()) }
        viewModel { FriendInvitationViewModel(get()) }
        viewModel { FriendDetailViewModel(get()) }
        // familyId may be null but must still be passed ahead of pageId, since destructured
        // parameters are read by position.
        viewModel { (familyId: Long?, pageId: Int) -> FamilyPageViewModel(familyId, pageId, get(), get(), get()) }
        viewModel { (familyMember: FamilyStart) -> FamilyPageNotJoinedViewModel(familyMember) }
        viewModel { FamilyPageJoinedViewModel(get()) }
        // Unlike the not-joined page above, which requires a FamilyStart, this one accepts none
        // and then receives null.
        viewModel { params -> FamilyPageMemberEditViewModel(params.getOrNull(FamilyStart::class), get(), get()) }
        // Three positional values: family id, the nullable selected icon id, then member id.
        viewModel { (familyId: Long, selectedIconId: String?, memberId: Long) -> FamilyPageMemberIconEditViewModel(familyId, selectedIconId, memberId, get()) }
        viewModel { (familyId: Long) -> FamilyNameEditViewModel(familyId, get(), get()) }
        viewModel { GroupRegistrationViewModel(get()) }
        viewModel { AccountRegistrationViewModel(get(), get()) }
        // Both ids are nullable but must be passed, campaign id first.
        viewModel { (campaignId: String?, invitationCode: String?) -> CampaignDetailViewModel(campaignId, invitationCode, get(), get()) }
        viewModel { SubscriptionViewModel(get(), get()) }

        viewModel { EventSearchViewModel2(get()) }
        viewModel { viewmodel.EventSearchViewModel(get(), get(), get(), get()) }
        // Four positional values from the caller; this yg class is a separate key from the
        // imported EventSearchViewModel, from viewmodel.EventSearchViewModel and from
        // EventSearchViewModel2.
        viewModel { (genreIds: List<Int>, eventTypes: Array<String>?, eventDates: LongArray?, fees: List<Int>?) -> yg.EventSearchViewModel(genreIds, eventTypes, eventDates, fees, get(), get()) }
        viewModel { TitleViewModel(get()) }
        viewModel { (params: NotificationDetailParams) -> NotificationDetailViewModel(params, get()) }
        viewModel { viewmodel.NotificationListViewModel(get(), get()) }
        viewModel { SharedNotificationViewModel() }
        // The SessionManager comes from the caller rather than from get(), so the caller decides
        // which instance the page shares; the factory above would build a new one on every get.
        viewModel { (url: String, displayInterstitialAd: Boolean, session: SessionManager) -> viewmodels.WebViewViewModel(url, displayInterstitialAd, session, get(), get()) }
    }

    /**
     * These are resolved as one container, so a get() in any of them may be met by a definition in
     * another, such as the SecureStorage single of networkModule.
     */
    val modules: List<Module> = listOf(definitionsModule, screensModule, networkModule, appModule)

    /** The login SDK's manager; it can be built once per process. */
    fun createLoginManager(context: Context): LoginManager = LoginManager.Builder(context).build()
}
