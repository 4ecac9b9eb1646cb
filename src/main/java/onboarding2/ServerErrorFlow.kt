/*
 * Adapts a flow of server responses into a Boolean flow by wrapping the downstream collector, so
 * each response becomes one flag.
 */
package onboarding2

import app.settings.ServerDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each server response to its availability flag.
class ServerErrorFlow(
    private val upstream: Flow<ServerDto>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ServerErrorMappingCollector(collector))
    }
    private class ServerErrorMappingCollector(
        private val downstream: FlowCollector<Boolean>
    ): FlowCollector<ServerDto>{
        override suspend fun emit(value: ServerDto) {
            // A status with offline true emits false.
            downstream.emit(!value.status.offline)
        }
    }
}
