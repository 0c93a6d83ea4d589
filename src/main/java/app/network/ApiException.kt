package app.network

/** The one API failure the server names by status 20001. */
sealed class ApiException : Exception() {
    object ApiError : ApiException()
}
