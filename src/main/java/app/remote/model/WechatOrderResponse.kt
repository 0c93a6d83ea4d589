/*
 * Holds the eight string fields of an order-payment response as a serializable value: app and
 * partner ids, prepay id, package value, nonce, timestamp, signature and order number. Equality,
 * hashing and text cover all eight fields in the same order, so they must change together.
 */
package app.remote.model

import kotlinx.serialization.Serializable

/**
 * packageValue has a default, so kotlinx.serialization treats it as optional. A payload without it
 * decodes to Sign=WXPay, while the other seven must be present.
 */
@Serializable
class WechatOrderResponse(
    public val appId: String,
    public val partnerId: String,
    public val prepayId: String,
    public val packageValue: String = "Sign=WXPay",
    public val nonceStr: String,
    public val timeStamp: String,
    public val sign: String,
    public val outTradeNo: String
) {
  /**
   * Equal only when all eight strings match; String equality is exact, so case and whitespace
   * count.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WechatOrderResponse) return false

    if (appId != other.appId) return false
    if (partnerId != other.partnerId) return false
    if (prepayId != other.prepayId) return false
    if (packageValue != other.packageValue) return false
    if (nonceStr != other.nonceStr) return false
    if (timeStamp != other.timeStamp) return false
    if (sign != other.sign) return false
    if (outTradeNo != other.outTradeNo) return false

    return true
  }

  /**
   * Starts from appId's hash and folds in each later field as 31 * result + hash, so field order
   * changes the value.
   */
  public override fun hashCode(): Int {
    var result: Int = appId.hashCode()
    result = 31 * result + partnerId.hashCode()
    result = 31 * result + prepayId.hashCode()
    result = 31 * result + packageValue.hashCode()
    result = 31 * result + nonceStr.hashCode()
    result = 31 * result + timeStamp.hashCode()
    result = 31 * result + sign.hashCode()
    result = 31 * result + outTradeNo.hashCode()
    return result
  }

  /**
   * The text includes every value, sign and nonceStr among them, in the form
   * WechatOrderResponse(appId=..., ...).
   */
  public override fun toString(): String {
    val result = StringBuilder()
    result.append("WechatOrderResponse")
    result.append('(')
    result.append("appId")
    result.append('=')
    result.append(this.appId)
    result.append(',')
    result.append(' ')
    result.append("partnerId")
    result.append('=')
    result.append(this.partnerId)
    result.append(',')
    result.append(' ')
    result.append("prepayId")
    result.append('=')
    result.append(this.prepayId)
    result.append(',')
    result.append(' ')
    result.append("packageValue")
    result.append('=')
    result.append(this.packageValue)
    result.append(',')
    result.append(' ')
    result.append("nonceStr")
    result.append('=')
    result.append(this.nonceStr)
    result.append(',')
    result.append(' ')
    result.append("timeStamp")
    result.append('=')
    result.append(this.timeStamp)
    result.append(',')
    result.append(' ')
    result.append("sign")
    result.append('=')
    result.append(this.sign)
    result.append(',')
    result.append(' ')
    result.append("outTradeNo")
    result.append('=')
    result.append(this.outTradeNo)
    result.append(')')
    return result.toString()
  }
}
