/*
 * Lets package remote name app.network.ClientManagerHolder as SyncApi.
 */
package remote

typealias SyncApi = app.network.ClientManagerHolder
