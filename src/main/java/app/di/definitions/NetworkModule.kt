/*
 * Defines the shared infrastructure singles that other modules' definitions get(), and the Moshi
 * instance built by provideMoshi. The value adapters are added before GeneratedAdapterFactory, so
 * Moshi consults them first. The factory then looks up an adapter class for an app type by naming
 * convention through reflection. When it finds none it returns null, and Moshi falls back to its
 * own later factories.
 */
package app.di.definitions

import app.base.BaseState
import app.data.repository.AccountRepository
import app.model.ContextServices
import app.model.DispatchersProvider
import app.model.ResourceProvider
import app.model.SecureStorage
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.AuthErrorInterceptor
import app.network.interceptor.FirebasePerformanceInterceptor
import app.network.interceptor.UserAgentInterceptor
import app.preferences.UpdateAppPrefs
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.valvilio.rakukatsu.app.data.api.typeadapter.BelveTixCategoryAdapter
import jp.co.valvilio.rakukatsu.app.data.api.typeadapter.BelveTixListTimeTypeAdapter
import jp.co.valvilio.rakukatsu.app.data.api.typeadapter.LocationAdapter
import jp.co.valvilio.rakukatsu.app.data.api.typeadapter.StringToPaymentStatusEnumAdapter
import jp.co.valvilio.rakukatsu.app.data.api.typeadapter.StringToTypeStatusEnumAdapter
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.AcceptCheckResultJsonAdapter
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.AppUpdateTypeJsonAdapter
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.DateAdapterHyphen
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.DateAdapterSlash
import java.lang.reflect.Type
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the data singles of appModule get from outside it: JSON, the session secret, the
 * interceptors of the API clients, the dispatchers, the app's strings and the start-up prefs.
 */
val networkModule: Module = module {
    // One Moshi per container, so every client built from it shares its adapter cache.
    single { provideMoshi() }
    // One SecureStorage, so every injector reads the same stored secret, as NotificationRepository
    // does before asking for the unread count.
    single { SecureStorage(get()) }
    single { AccessTokenInterceptor(get()) }
    single { UserAgentInterceptor(get(), get()) }
    single { AuthErrorInterceptor(get(), get(), get(), get()) }
    single { FirebasePerformanceInterceptor() }
    // createdAtStart builds this while Koin starts instead of on first get, so a failure to build
    // it surfaces at launch.
    single(createdAtStart = true, definition = LoginManagerModule)
    single(definition = EmptyModule)
    // The type argument keys the result by the DispatchersProvider interface that the repositories
    // take.
    single<DispatchersProvider>(definition = IoDispatcherModule)
    single(definition = ContextServicesModule)
    single { ResourceProvider(get()) }
    single { UpdateAppPrefs(get()) }
}

/**
 * The app's JSON: the value adapters of the data packages, and for every other type of the app
 * the adapter generated beside it (moshi-kotlin-codegen's XJsonAdapter or Kotshi's
 * KotshiXJsonAdapter).
 */
fun provideMoshi(): Moshi = Moshi.Builder()
    .add(BelveTixCategoryAdapter())
    .add(BelveTixListTimeTypeAdapter())
    .add(LocationAdapter())
    .add(StringToPaymentStatusEnumAdapter())
    .add(StringToTypeStatusEnumAdapter())
    .add(AcceptCheckResultJsonAdapter())
    .add(AppUpdateTypeJsonAdapter())
    .add(DateAdapterHyphen())
    .add(DateAdapterSlash())
    .add(BaseState.getDefaultState())
    .add(GeneratedAdapterFactory)
    .build()

/**
 * Finds the generated adapter of an app type by its name, as Moshi does for @JsonClass types.
 */
private object GeneratedAdapterFactory : JsonAdapter.Factory {
    // Moshi asks each factory in turn; returning null passes the type on to the next.
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Types requested with qualifier annotations are left to other adapters.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        // Only classes under the app's package prefix are looked up, keeping library and platform
        // types out of the reflective search.
        if (!rawType.name.startsWith("jp.co.valvilio.rakukatsu.")) return null
        // For jp.co.valvilio.rakukatsu.app.data.dto.Outer$Inner this gives Outer_Inner, so the
        // loop tries Outer_InnerJsonAdapter, then KotshiOuter_InnerJsonAdapter, in that package.
        val simpleName = rawType.name.substringAfterLast('.').replace('$', '_')
        val packagePrefix = rawType.name.substringBeforeLast('.') + "."
        for (adapterName in listOf(packagePrefix + simpleName + "JsonAdapter", packagePrefix + "Kotshi" + simpleName + "JsonAdapter")) {
            val adapterClass = try {
                // Loaded through the type's own class loader; a missing class just moves on to the
                // next name.
                Class.forName(adapterName, true, rawType.classLoader)
            } catch (e: ClassNotFoundException) {
                continue
            }
            // The first constructor with a supported shape wins; constructors of other shapes are
            // skipped.
            for (constructor in adapterClass.declaredConstructors) {
                constructor.isAccessible = true
                val parameters = constructor.parameterTypes
                // Whatever is built is wrapped with nullSafe, so a JSON null reads as null and a
                // null value writes as null without reaching the adapter.
                return when {
                    parameters.isEmpty() -> constructor.newInstance()
                    parameters.size == 1 && parameters[0] == Moshi::class.java -> constructor.newInstance(moshi)
                    // For a generic type such as Page<Item>, the second argument is [Item]; for a
                    // plain class it is an empty array.
                    parameters.size == 2 && parameters[0] == Moshi::class.java ->
                        constructor.newInstance(moshi, (type as? java.lang.reflect.ParameterizedType)?.actualTypeArguments ?: emptyArray<Type>())
                    else -> continue
                }.let { (it as JsonAdapter<*>).nullSafe() }
            }
        }
        // Neither name gave a usable adapter, so Moshi tries its later factories.
        return null
    }
}
