package app.remote.model

/** How the user pays; callers dispatch on the ordinal: 0 is WeChat Pay, 1 is Alipay. */
enum class PayChannel {
    Wechat, Alipay
}

typealias PayMethod = PayChannel
