package app.flow

// The code casts kotlinx.coroutines' transformLatest/flatMapLatest flows to this name and collects
// them; ChannelFlowBlock.java, the library's own class, stays out.
typealias ChannelFlowBlock = kotlinx.coroutines.flow.Flow<Any?>
