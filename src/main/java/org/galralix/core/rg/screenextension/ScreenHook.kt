package org.galralix.core.rg.screenextension

/**
 * Identifica un punto specifico nel layout di una schermata
 * dove possono essere aggiunti contributi esterni (RG Extensions).
 */
enum class ScreenHook {
    /** In cima alla schermata */
    HEADER,
    /** In fondo alla schermata */
    FOOTER,
    /** Prima del form */
    BEFORE_FORM,
    /** Dopo il form */
    AFTER_FORM,
    /** Hook generico e libero */
    CUSTOM,
    /** Sovrapposto allo schermo */
    OVERLAY
}
