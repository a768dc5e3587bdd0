// Stand-in for a Google Analytics type that no registry serves; only the type is used here.
package com.google.analytics.tracking.android;

class r
{
}
