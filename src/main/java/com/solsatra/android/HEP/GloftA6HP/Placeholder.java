/*
 * Declares an empty package-private final class with no members.
 */
package com.solsatra.android.HEP.GloftA6HP;

final class Placeholder
{
}
