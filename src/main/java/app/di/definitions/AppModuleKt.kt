/*
 * Wires the app's object graph for Koin: one module declares a shared singleton for each store,
 * database, DAO, repository, network service and location service, and top-level provide functions
 * build the objects that need configuring. Each definition resolves its constructor arguments by
 * type from the same container, so the order of declarations inside the module does not matter.
 * Every requested type must still have a definition somewhere in the container. Network access
 * goes through four Retrofit services: SeniorApi uses the shared OkHttpClient,
 * MemberInformationApi uses the client taken from MemberInfoStore, and the blob and static
 * services each build a private client of their own.
 */
package app.di.definitions

import android.content.Context
import android.location.LocationManager
import android.util.Log
import androidx.room.Room
import app.data.db.dao.DataProvider
import app.data.repository.AppConfigRepository
import app.data.repository.CouponRepository
import app.data.repository.DeviceIdRepository
import app.data.repository.EventRepository
import app.data.repository.FacilityRepository
import app.data.repository.HealthRepository
import app.data.repository.LocationSettings
import app.data.repository.MemberInformationRepository
import app.data.repository.MenuRepository
import app.data.repository.MyBookingRepository
import app.data.repository.NotificationRepository
import app.data.repository.PointRepository
import app.data.repository.SeniorDataRepository
import app.data.repository.SeniorRepository
import app.data.repository.BelveTixRepository
import app.data.repository.StartRepository
import app.data.repository.StaticDataRepository
import app.data.repository.StepRepository
import app.data.repository.UserRepository
import app.data.repository.WalkDateRepository
import app.data.repository.WeightRepository
import app.location.result.LocationUpdateCallback
import app.model.DeviceIdProvider
import app.model.MemberInfoStore
import app.model.NetworkMonitor
import app.model.SettingsStore
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.AuthErrorInterceptor
import app.network.interceptor.FirebasePerformanceInterceptor
import app.network.interceptor.UserAgentInterceptor
import app.preferences.GpsPrefs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.appboy.Appboy
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import jp.co.valvilio.rakukatsu.app.data.api.MemberInformationApi
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.SeniorBlobApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.storage.AppDatabase
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * single makes each definition lazy and shared: its lambda runs once, on the first request for
 * that type, and every later request returns the same instance. A get() argument with no matching
 * definition fails at that first request, not when the module is loaded.
 */
val appModule: Module = module {
    single { provideSettingsStore(get()) }
    single { provideDeviceIdProvider(get()) }
    single { provideAppDatabase(get()) }
    single { provideHistoryDao(get()) }
    single { provideSeniorDao(get()) }
    single { provideCouponDao(get()) }
    single { StepRepository(get(), get()) }
    single { WalkDateRepository(get(), get()) }
    single { WeightRepository(get(), get(), get()) }
    // The three interceptors are resolved by type from the container. This client is the one
    // passed to provideSeniorApi; the member, blob and static services send their requests through
    // other clients.
    single { provideOkHttpClient(get(), get(), get()) }
    single { provideSeniorApi(get(), get()) }
    single { provideMemberInformationApi(get(), get()) }
    single { provideMemberInfoStore(get(), get()) }
    single { Appboy.getInstance(get()) }
    single { MemberInformationRepository(get(), get(), get()) }
    single { FacilityRepository(get(), get(), get()) }
    single { HealthRepository(get(), get()) }
    single { BelveTixRepository(get(), get()) }
    single { PointRepository(get(), get()) }
    single { EventRepository(get(), get(), get(), get(), get()) }
    single { SeniorDataRepository(get(), get()) }
    single { StartRepository(get(), get(), get(), get(), get()) }
    single { MenuRepository(get(), get(), get()) }
    single { CouponRepository(get(), get()) }
    single { GpsPrefs(get()) }
    single { NetworkMonitor(get()) }
    single { provideLoggingInterceptor() }
    single { UserRepository(get(), get(), get(), get(), get(), get()) }
    single { provideSeniorBlobApi(get(), get(), get()) }
    single { provideStaticApi(get(), get(), get(), get()) }
    single { NotificationRepository(get(), get(), get()) }
    single { AppConfigRepository(get()) }
    single { LocationSettings(get()) }
    single { provideFusedLocationClient(get()) }
    single { provideLocationManager(get()) }
    single { LocationUpdateCallback(get(), get(), get(), get()) }
    single { DeviceIdRepository(get(), get()) }
    single { StaticDataRepository(get(), get(), get()) }
    single { MyBookingRepository(get(), get()) }
    single { SeniorRepository(get(), get()) }
}

fun provideDeviceIdProvider(context: Context): DeviceIdProvider = DeviceIdProvider(context)

/**
 * Room creates or opens the file named here only when the database is first used, and it runs
 * AppDatabase.callback when that happens.
 */
fun provideAppDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "hale.db")
        .addCallback(AppDatabase.callback)
        .build()

fun provideFusedLocationClient(context: Context): FusedLocationProviderClient =
    LocationServices.getFusedLocationProviderClient(context)

fun provideSettingsStore(context: Context): SettingsStore = SettingsStore(context)

/**
 * The string equals Context.LOCATION_SERVICE. getSystemService may return null, and the non-null
 * cast then throws instead of passing null on.
 */
fun provideLocationManager(context: Context): LocationManager =
    context.getSystemService("location") as LocationManager

/**
 * Because this takes the database as a parameter, resolving DataProvider builds the AppDatabase
 * single first.
 */
fun provideHistoryDao(database: AppDatabase): DataProvider = database.stepDao()

fun provideMemberInfoStore(
    accessTokenInterceptor: AccessTokenInterceptor,
    userAgentInterceptor: UserAgentInterceptor
): MemberInfoStore = MemberInfoStore(accessTokenInterceptor, userAgentInterceptor)

/**
 * OkHttp runs application interceptors in the order they are added. A request therefore passes
 * through the auth-error, performance and user-agent interceptors in that order, and the response
 * returns through them in reverse, so the auth-error interceptor sees each response last.
 */
fun provideOkHttpClient(
    authErrorInterceptor: AuthErrorInterceptor,
    performanceInterceptor: FirebasePerformanceInterceptor,
    userAgentInterceptor: UserAgentInterceptor
): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor(authErrorInterceptor)
        .addInterceptor(performanceInterceptor)
        .addInterceptor(userAgentInterceptor)
        .build()

/**
 * The signing and measuring interceptors, in the order a client adds them.
 */
fun provideInterceptors(
    accessTokenInterceptor: AccessTokenInterceptor,
    performanceInterceptor: FirebasePerformanceInterceptor
): List<Interceptor> = listOf(accessTokenInterceptor, performanceInterceptor)

/**
 * HEADERS logs the request and response lines with their headers but no bodies, and each line goes
 * to Logcat at debug level under the tag OkHttp.
 */
fun provideLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.d("OkHttp", message) })
        .setLevel(HttpLoggingInterceptor.Level.HEADERS)

/**
 * Retrofit asks converter factories in the order they were added, so Moshi is tried first for each
 * body type and Gson is used only for types the Moshi factory does not accept.
 * CoroutineCallAdapterFactory lets service methods return Deferred results.
 */
fun provideSeniorApi(okHttpClient: OkHttpClient, moshi: Moshi): SeniorApi =
    Retrofit.Builder()
        .baseUrl("https://api-gateway.example/senior-pf/")
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(SeniorApi::class.java)

/**
 * Unlike SeniorApi, this service does not use the shared OkHttpClient; its requests go through the
 * client exposed by MemberInfoStore, which was given the access-token and user-agent interceptors.
 */
fun provideMemberInformationApi(memberInfoStore: MemberInfoStore, moshi: Moshi): MemberInformationApi =
    Retrofit.Builder()
        .baseUrl("https://member.example/")
        .client(memberInfoStore.client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(MemberInformationApi::class.java)

// The logging interceptor is accepted but not added to this client.
fun provideSeniorBlobApi(
    performanceInterceptor: FirebasePerformanceInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    moshi: Moshi
): SeniorBlobApi =
    Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(performanceInterceptor).build())
        .baseUrl("https://senior.example/app/version/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(SeniorBlobApi::class.java)

// Static content is served through a 5 MiB disk cache; the logging interceptor is not added.
fun provideStaticApi(
    context: Context,
    performanceInterceptor: FirebasePerformanceInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    moshi: Moshi
): StaticAPI =
    Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .addInterceptor(performanceInterceptor)
                .cache(Cache(context.cacheDir, 5242880L))
                .build()
        )
        .baseUrl("https://senior.example/app/static/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(StaticAPI::class.java)
