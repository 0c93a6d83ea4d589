/*
 * Runs one of two account operations, chosen by mode, against the view model's dependencies.
 */
package app.account.ui

import app.payment.WechatLoginManager
import studio.galvelio.melsaro.R

internal class LogOutSuspendLambda(
    private val mode: Int,
    private val viewModel: AccountViewModel
) {
    suspend fun execute() {
        // Mode 0 emits the log-out-success message only after runAuthFlow returns, and any other
        // mode resets character data.
        when (mode) {
            0 -> {
                val loginManager = viewModel.loginManager as WechatLoginManager
                loginManager.runAuthFlow()
                val appEventRepo = viewModel.appEventRepository
                appEventRepo.emitCount(R.string.log_out_success)
            }

            else -> viewModel.newCharacterUseCase.resetData()
        }
    }
}
