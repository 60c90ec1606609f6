/*
 * Holds one entry's name, count and description, with Int.MIN_VALUE meaning no id.
 */
package app.dhikr.ui

data class DhikrState(
    val id : Int = Int.MIN_VALUE,
    val name : String = "",
    val count : Int = 0,
    val description : String = "",
) {
    fun hasId() : Boolean = id != Int.MIN_VALUE
}
