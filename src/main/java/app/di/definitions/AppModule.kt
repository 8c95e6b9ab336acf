/*
 * Declares one Koin module, viewModelModule, that registers a few app-wide singletons and a
 * factory for each screen's view model. Every constructor argument filled by get() is looked up by
 * the parameter's declared type in the Koin container this module is loaded into. Any type with no
 * definition there fails only when the object that needs it is first created, not when the module
 * loads. androidContext() needs Koin to have been started with an Android Context, or it throws. A
 * few view models also take values that the caller passes at request time.
 */
package app.di.definitions

import app.preferences.UpdateAppPrefs
import app.preferences.UserLogoutPrefs
import app.model.ResourceProvider
import app.ui.AccountRepository
import app.ui.settings.viewmodel.SettingsViewModel
import app.ui.viewmodel.CheckInViewModel
import app.ui.viewmodel.CouponDetailViewModel
import app.ui.viewmodel.CouponListViewModel
import app.ui.viewmodel.DefaultScreenModel
import app.ui.viewmodel.EventDetailViewModel
import app.ui.viewmodel.EventDetailViewModel2
import app.ui.viewmodel.EventSearchViewModel
import app.ui.viewmodel.EventViewModel
import app.ui.viewmodel.FacilityDetailViewModel
import app.ui.viewmodel.FacilityListViewModel
import app.ui.viewmodel.HomeViewModel
import app.ui.viewmodel.InitContentsViewModel
import app.ui.viewmodel.LocationPermissionViewModel
import app.ui.viewmodel.LocationViewModel
import app.ui.viewmodel.LoginViewModel
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.MenuViewModel
import app.ui.viewmodel.MyPageViewModel
import app.ui.viewmodel.NavigationEventViewModel
import app.ui.viewmodel.NotificationListViewModel
import app.ui.viewmodel.PaymentViewModel
import app.ui.viewmodel.PointHistoryViewModel
import app.ui.viewmodel.ProfileViewModel
import app.ui.viewmodel.SearchViewModel
import app.ui.viewmodel.SignalViewModel
import app.ui.viewmodel.BelveTixViewModel
import app.ui.viewmodel.BelveTixViewModel2
import app.ui.viewmodel.BelveTixViewModel3
import app.ui.viewmodel.StepHistoryViewModel
import app.ui.viewmodel.SurveyViewModel
import app.ui.viewmodel.UserViewModel
import app.ui.viewmodel.WeightInputViewModel
import app.ui.viewmodel.WeightListViewModel
import app.ui.viewmodel.BookingListViewModel
import app.ui.viewmodel.WebViewViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // With single, one ResourceProvider is built lazily on first request and then reused; it keeps
    // the Context registered with Koin for its whole lifetime.
    single { ResourceProvider(androidContext()) }

    // All six collaborators are resolved when the repository is first requested; because it is a
    // single, later requests reuse that instance and its dependencies are never resolved again.
    single {
        AccountRepository(
            accountApi = get(),
            userBonusApi = get(),
            userPrefs = get(),
            syncHistoryDao = get(),
            syncPrefs = get(),
            dispatchersProvider = get()
        )
    }

    // Registered as singletons, so every definition that asks for these types shares one instance
    // and sees the same stored values.
    single { UpdateAppPrefs(androidContext()) }
    single { UserLogoutPrefs(androidContext()) }

    // Declared with single rather than viewModel, so one UserViewModel is shared by every caller
    // for the container's lifetime instead of one instance per ViewModelStoreOwner as below.
    single {
        UserViewModel(
            userRepository = get(),
            updateAppPrefs = get(),
            logoutPrefs = get()
        )
    }
    // Each viewModel definition builds a new instance for each ViewModelStoreOwner that requests
    // it, and that owner keeps it across configuration changes.
    viewModel {
        HomeViewModel(
            useCase = get(),
            repository = get(),
            stepDataRepository = get(),
            p2RawDataRepository = get(),
            synchronizationUseCase = get(),
            getSessionUseCase = get()
        )
    }
    viewModel {
        ProfileViewModel(useCase = get(), seniorRepository = get(), storeRepository = get())
    }

    viewModel {
        MyPageViewModel(getUserUseCase = get(), logoutUseCase = get())
    }

    // DefaultScreenModel
    viewModel {
        // Twelve dependencies are resolved when this view model is created, so a missing
        // definition for any of them fails when its screen first requests it.
        DefaultScreenModel(
            recordRepository = get(),
            localUseCase = get(),
            p1RawDataRepository = get(),
            bookingSystemRepository = get(),
            syncPrefs = get(),
            userRepository = get(),
            updateConfigUseCase = get(),
            checkUpdateUseCase = get(),
            updateConfigRepository = get(),
            userPrefs = get(),
            bookingRepository = get(),
            jobScheduler = get()
        )
    }
    viewModel {
        EventDetailViewModel(
            dataSync = get(),
            userRepository = get(),
            seniorRepository = get(),
            repository = get(),
            jobScheduler = get(),
        )
    }
    // Receives the same five named arguments as EventDetailViewModel, each resolved independently
    // by its own parameter type.
    viewModel {
        EventDetailViewModel2(
            dataSync = get(),
            userRepository = get(),
            seniorRepository = get(),
            repository = get(),
            jobScheduler = get(),
        )
    }

    // PaymentViewModel
    viewModel {
        // PaymentViewModel has nineteen dependencies, each resolved when it is created; one
        // undefined type stops the payment screen's view model from being built at all.
        PaymentViewModel(
            getProductDetailUseCase = get(),
            createMediaArticleTransactionUseCase = get(),
            getUserUseCase = get(),
            getPaymentMethodsUseCase = get(),
            getWalletPaymentMethodsUseCase = get(),
            processPaymentUseCase = get(),
            launchAppUseCase = get(),
            applyVoucherUseCase = get(),
            createHotelReservationUseCase = get(),
            reserveIssuePurchaseUseCase = get(),
            redeemPointsUseCase = get(),
            createRestaurantReservationUseCase = get(),
            createGourmetReservationUseCase = get(),
            dataSync = get(),
            getPaymentLimitationsUseCase = get(),
            checkQrUseCase = get(),
            addPurchaseUseCase = get(),
            checkUserLoginUseCase = get(),
            cartRepository = get()
        )
    }
    viewModel {
        SearchViewModel(
            productRepository = get(),
            storeRepository = get()
        )
    }
    viewModel {
        EventSearchViewModel(
            repository = get()
        )
    }
    viewModel {
        StepHistoryViewModel(
            useCase = get()
        )
    }
    viewModel {
        // Fourteen arguments, several of them preference holders; any of those registered with
        // single is the same object other view models in this module receive.
        MainViewModel(
            checkUpdateUseCase = get(),
            userRepository = get(),
            getDenominationUseCase = get(),
            syncPrefs = get(),
            userExistsUseCase = get(),
            storeSyncUseCase = get(),
            p2RawDataRepository = get(),
            bookingRepository = get(),
            userLogoutPrefs = get(),
            localInstallPrefs = get(),
            resourceProvider = get(),
            settingsUseCase = get(),
            updateAppPrefs = get(),
            locationPrefs = get(),
        )
    }
    viewModel {
        MenuViewModel(
            userRepository = get(),
            orderHistoryRepository = get(),
            getUserUseCase = get(),
            getDenominationUseCase = get(),
            recordRepository = get(),
            userLogoutPrefs = get(),
            couponRepository = get(),
            storeRepository = get(),
            pushRepository = get(),
        )
    }
    viewModel {
        WeightListViewModel(
            repository = get(),
        )
    }
    viewModel {
        WeightInputViewModel(
            dataRepository = get(),
            getUserUseCase = get(),
        )
    }

    viewModel {
        SignalViewModel(
            getUserUseCase = get(), updateAdidToSignalUseCase = get()
        )
    }
    viewModel {
        CheckInViewModel(
            createOrderRepositoryUseCase = get(),
            useCase = get(),
            userRepository = get()
        )
    }
    viewModel {
        EventViewModel(
            repository = get(), userRepository = get(), categoryRepository = get()
        )
    }
    viewModel {
        PointHistoryViewModel(
            categoryRepository = get()
        )
    }
    // The destructuring takes the first definition parameter as a String. The caller must pass the
    // URL when it requests this view model, for example one string parameter becomes url while the
    // other four arguments come from the container. With no parameter, creation throws.
    viewModel { (url: String) ->
        WebViewViewModel(
            url = url,
            userRepository = get(),
            memberInformationRepository = get(),
            seniorDataRepository = get(),
            userPrefs = get()
        )
    }

    viewModel {
        LoginViewModel(
            updateUserUseCase = get(),
            bookingSystemRepository = get(),
            p1RawDataRepository = get(),
            stepDataRepository = get(),
            userRepository = get(),
            updateAppPrefs = get(),
            checkUpdateUseCase = get(),
            localSaveUseCase = get(),
            logoutPrefs = get(),
            p2RawDataRepository = get(),
            syncHistoryRepository = get(),
            localInstallPrefs = get(),
            colorPrefs = get(),
            programPlayRepository = get(),
            storeSyncUseCase = get(),
            syncPrefs = get(),
        )
    }

    viewModel {
        FacilityDetailViewModel(
            facilityRepository = get(),
            productRepository = get(),
            reviewRepository = get(),
            categoryRepository = get(),
            addWishListUseCase = get(),
            deleteWishListUseCase = get(),
            userRepository = get(),
        )
    }

    // component1() returns the first caller-supplied parameter, typed by programId's declared
    // type; it must be passed on request, because stampRepository alone comes from the container.
    viewModel { params ->
        BelveTixViewModel3(
            stampRepository = get(),
            programId = params.component1(),
        )
    }
    // Same pattern: type is read from the first parameter the caller passes, while
    // couponRepository and userPrefs are resolved from the container.
    viewModel { params ->
        BookingListViewModel(
            couponRepository = get(),
            userPrefs = get(),
            type = params.component1()
        )
    }
    viewModel {
        BelveTixViewModel2(
            stampRepository = get(),
        )
    }
    viewModel {
        BelveTixViewModel(
            stampRepository = get(),
            bannerRepository = get(),
        )
    }
    viewModel {
        NotificationListViewModel(repository = get(), userPrefs = get())
    }
    // Receives the Koin-registered Context directly instead of through ResourceProvider.
    viewModel { LocationViewModel(context = androidContext()) }
    viewModel {
        FacilityListViewModel(
            getAllFacilitiesUseCase = get(),
            categoryRepository = get(),
            versionPrefs = get(),
        )
    }
    viewModel {
        LocationPermissionViewModel(
            getCartItemUseCase = get(),
        )
    }
    viewModel {
        SettingsViewModel(getUseCase = get())
    }
    viewModel {
        InitContentsViewModel(
            categoryRepository = get(),
            userRepository = get()
        )
    }
    viewModel {
        CouponListViewModel(
            categoryRepository = get(),
            couponRepository = get(),
        )
    }
    viewModel {
        CouponDetailViewModel(
            categoryRepository = get(),
            productRepository = get(),
        )
    }
    viewModel {
        SurveyViewModel(
            seniorRepository = get(),
        )
    }
    viewModel {
        // Has no dependencies, but it is still one instance per ViewModelStoreOwner, so two
        // screens share state only if they request it from the same owner.
        NavigationEventViewModel()
    }
}
