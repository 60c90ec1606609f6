package app.dhikr.ui

data class DhikrState(
    val dhikrId : Int = Int.MIN_VALUE,
    val dhikrName : String = "",
    val dhikrCount : Int = 0,
    val dhikrDescription : String = "",
) {
    /**
     * Int.MIN_VALUE marks a missing id, so a real id equal to it reads as absent.
     */
    fun hasId() : Boolean = dhikrId != Int.MIN_VALUE
}
