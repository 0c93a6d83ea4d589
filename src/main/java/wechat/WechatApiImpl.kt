package wechat

/** The WeChat SDK wrapper under the name the WeChat callback activity casts to. */
typealias WechatApiImpl = app.payment.WeChatSdkWrapper
