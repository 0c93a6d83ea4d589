/*
 * Lets package remote name app.remote.model.PayChannel as PayMethod.
 */
package remote

typealias PayMethod = app.remote.model.PayChannel
