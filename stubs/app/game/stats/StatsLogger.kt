// Stand-in for the game-stats service: stats go to analytics.EventLogger.events.
package app.game.stats

import analytics.EventLogger

object StatsLogger {
    fun log(name: String, value: Int) {
        EventLogger.record("$name $value")
    }
}

fun statsLogger() = StatsLogger
