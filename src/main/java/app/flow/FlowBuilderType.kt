package app.flow

// The code casts flows to this name and collects them; FlowBuilder.kt, the compiled form of the
// library's flow builders, stays out.
typealias FlowBuilder = kotlinx.coroutines.flow.Flow<Any?>
