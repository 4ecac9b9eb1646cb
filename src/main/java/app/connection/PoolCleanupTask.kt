/*
 * Scans a ConnectionPool on each run, counting in-use and idle connections and finding the one
 * idle the longest. It then either evicts that connection and closes its socket, or returns how
 * many nanoseconds to wait before the next run. Each connection is examined under its own lock.
 * The chosen connection is checked again under its lock before it is removed.
 */
package app.connection

import app.concurrent.Task
import app.threads.Util

class PoolCleanupTask(
    val pool: ConnectionPool,
    name: String
) : Task(name, true) {
    override fun cleanup(): Long {
        val now = System.nanoTime()

        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        // Starts at the minimum so that the first idle connection's duration replaces it.
        var longestIdleDurationNs = Long.MIN_VALUE
        for (connection in pool.connections) {
            synchronized(connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++
                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }
        val keepAliveDurationNs = pool.keepAliveDurationNs
        // Evict the longest idle connection when it is too old or there are too many idle ones.
        if (longestIdleDurationNs >= keepAliveDurationNs ||
            idleConnectionCount > pool.maxIdleConnections
        ) {
            synchronized(longestIdleConnection!!) {
                // Skips eviction if the connection gained allocations or its idle time changed
                // since the scan.
                if (longestIdleConnection!!.allocations.isNotEmpty()) return 0
                if (longestIdleConnection!!.idleAtNs + longestIdleDurationNs != now) return 0
                longestIdleConnection!!.noNewExchanges = true
                pool.connections.remove(longestIdleConnection!!)
            }
            Util.closeQuietly(longestIdleConnection!!.socket!!)
            if (pool.connections.isEmpty()) {
                pool.cleanupQueue.trigger()
            }
            return 0
        }
        if (idleConnectionCount > 0) {
            // For example, a keep-alive of 300s and a longest idle time of 120s gives a next run
            // in 180s.
            return keepAliveDurationNs - longestIdleDurationNs
        } else if (inUseConnectionCount > 0) {
            return keepAliveDurationNs
        }
        // This value is returned only when the scan found neither idle nor in-use connections.
        return -1
    }
}
