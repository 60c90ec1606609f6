package kb

/** One booking of the daily alarm: when it fires (epoch millis) and how many days until the next. */
data class AlarmItem(val time: Long, val period: Int)
