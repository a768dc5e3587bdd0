package com.solsatra.android.HEP.GloftA6HP;

/**
 * The owner the no-op dialog listeners keep.
 */
final class DialogHost {}
