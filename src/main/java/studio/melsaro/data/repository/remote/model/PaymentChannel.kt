/*
 * Exposes the remote pay channel model under this package's name.
 */
package studio.melsaro.data.repository.remote.model

typealias PaymentChannel = app.remote.model.PayChannel
