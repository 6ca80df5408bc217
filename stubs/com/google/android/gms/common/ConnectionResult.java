// Stand-in for Google Play services, which no registry reachable here serves.
package com.google.android.gms.common;

/** Why a connection to Google's services failed; this stand-in carries no detail. */
public class ConnectionResult {
}
