/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.solsatra.android.HEP.GloftA6HP;

final class EmptyHolder {}
