package com.valmeno.digitaltasbeeh.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dhikr.ui.DhikrState

@Entity
data class Dhikr(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val count: Int,
    val description: String,
)

// A state without an id becomes a new row: Room generates the id for 0.
fun DhikrState.toEntity(): Dhikr =
    Dhikr(id = if (hasId()) id else 0, name = name, count = count, description = description)
