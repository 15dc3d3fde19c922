// Stand-in for the ads SDK's initialisation listener; the stand-in initialisation never calls it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}
