// Stands in for the datatransport CCT backend.
package com.google.android.datatransport.cct;

import backend.TransportBackend;
import backend.b_2;

/**
 * The CCT backend made for one creation context.
 */
public final class CctBackend implements TransportBackend {
    public final b_2 creationContext;

    public CctBackend(b_2 creationContext) {
        this.creationContext = creationContext;
    }
}
