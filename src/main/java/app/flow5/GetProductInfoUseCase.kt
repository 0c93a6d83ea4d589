/*
 * Fetches product info and builds an early-bird banner from it. It returns null when the response,
 * end time, banner, title or subtitle is missing. It also returns null when the end time is zero
 * or negative.
 */
package app.flow5

import app.payment.AccountStore
import app.flow2.EarlyBirdBanner
import app.prefs.AppPreferences
import app.remote.model.GetProductResponse
import app.user.UserRepositoryHolder

class GetProductInfoUseCase(
	private val productRepository: AccountStore,
	val appSettingRepository: AppPreferences,
	private val getUserFlowUseCase: UserRepositoryHolder
) {
	suspend fun fetchProductInfo(): EarlyBirdBanner? {
		val response: GetProductResponse =
			productRepository.getProduct() ?: return null
		val endTime = response.endTime ?: return null
		if (endTime <= 0) return null
		val banner = response.banner ?: return null
		val title = banner.bannerTitle ?: return null
		val subtitle = banner.bannerSubTitle ?: return null
		return EarlyBirdBanner(
			title,
			subtitle,
			banner.activityId,
			endTime
		)
	}
}
