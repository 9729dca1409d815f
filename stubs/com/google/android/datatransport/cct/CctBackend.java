// Stands in for the datatransport CCT backend.
package com.google.android.datatransport.cct;

import backend.TransportBackend;
import backend.CreationContext;

/**
 * The CCT backend made for one creation context.
 */
public final class CctBackend implements TransportBackend {
    public final CreationContext creationContext;

    public CctBackend(CreationContext creationContext) {
        this.creationContext = creationContext;
    }
}
