// Stands in for the datatransport CCT backend factory, in the form the app calls it.
package com.google.android.datatransport.cct;

import backend.TransportBackend;
import backend.CreationContext;

/**
 * Creates the CCT backend for a creation context.
 */
public final class CctBackendFactory {
    /** The backend name this factory serves. */
    public static final String NAME = "cct";

    public TransportBackend create(CreationContext creationContext) {
        return new CctBackend(creationContext);
    }
}
