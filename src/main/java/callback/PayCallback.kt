package callback

/** WeChat Pay's answer comes to this activity; its log lines carry its name. */
typealias PayCallback = studio.galvelio.melsaro.wxapi.WXPayEntryActivity
