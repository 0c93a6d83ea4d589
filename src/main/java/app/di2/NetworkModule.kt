package app.di2

import app.network.HttpClientManager
import app.payment.PaymentApiClient
import app.payment.WeChatSdkWrapper
import app.payment.WechatAppRegistrar
import app.payment.WechatApi
import app.payment.PaymentManager
import app.payment.WechatAuthApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import coil3.ImageLoader
import coil3.request.crossfade
import coil3.util.DebugLogger
import coil3.util.Logger
import org.koin.android.ext.koin.androidContext
import kotlinx.serialization.json.Json
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Passed to startKoin, so definitions added here load with no other change.
 */
val networkModule = module {
    // The loader app.di3.LambdaDispatcher kind 15 (out of the build) builds: a debug
    // logger and a 200 ms crossfade; the memory and disk caches stay Coil's own.
    single { ImageLoader.Builder(androidContext()).logger(DebugLogger(Logger.Level.Debug)).crossfade(200).build() }
    // The Json of app.di4.ModuleDispatcher kinds 24 and 25, and the client of the app's server.
    single { Json { ignoreUnknownKeys = true } }
    single { HttpClientManager(get(), get(), get(), get(), get()) }
    single<WechatAuthApi> { PaymentApiClient(get()) }
    // app/navigation/SwitchLambda kind 28: the WeChat SDK and its wrapper, which registers the app
    // once the privacy policy is agreed; the app id is the one registerApp names.
    single<IWXAPI> { WXAPIFactory.createWXAPI(androidContext(), "YOUR_WECHAT_APP_ID", true) }
    single { WeChatSdkWrapper(androidContext(), get()) } binds arrayOf(WechatAppRegistrar::class, WechatApi::class)
    single { app.payment.WechatLoginManager(get(), get(), get(), get(), get(), get(), get()) } binds arrayOf(app.payment.GardenStore::class)
    factory { app.user.UserRepositoryHolder(get()) }
    // The purchases (WXPayEntryActivity injects it): app.di4 and studio.melsaro.di build it so.
    single { PaymentManager(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
