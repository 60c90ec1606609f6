package app.prefs

/** One changed key of a store, as [PreferenceStore] reports it to its observers. */
class MapChangeEvent<K, V>(
    val source: Any,
    val key: K,
    val oldValue: V,
    val newValue: V,
    val tag: Any?,
)

/** Holds the observer type of a store whose keys are [K] and values [V]. */
class MapChangeObserver<K, V> {
    inner class MapChangeObserver(
        val tag: Any?,
        val onChanged: ((MapChangeEvent<K, V>) -> Unit)?,
    )
}
