package dto

// The pull's request and answer, as sync2.SyncAllDataUseCase names them.
typealias SyncPullRequest = app.remote.model.PullAllDataRequest
typealias SyncPullResponse = app.remote.model.PullAllDataResponse
