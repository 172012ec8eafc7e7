package org.galralix.core.rg.screenextension

import androidx.compose.runtime.Composable

/**
 * Rappresenta un singolo contributo a un ScreenHook.
 *
 * @property hook     Posizione nel layout dove gli extension vengono
 *                    renderizzati.
 * @property priority Ordinamento relativo: valori più alti vengono
 *                    inseriti prima (defaulta a 0).
 * @property content  Composable lambda che riceve un mapping chiave/valore
 *                    dei dati contestuali e restituisce un Boolean.
 */
data class ScreenExtension(
    val hook: ScreenHook,
    val priority: Int = 0,
    val content: @Composable (extras: Map<String, Any>) -> Boolean
)
