/*
 * Holds a detector shared by several users, tracked through atomic fields, together with fixed
 * model and option settings.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A barcode scanner: its detector, shared by activeCount users, the model kind, the event logger
 * and the supported formats (a bit mask).
 */
public final class BarcodeScannerTask {
    /** Set once any scanner has released its detector. */
    public static boolean released;

    /**
     * Atomic, so users on different threads can count themselves in and out without a lock.
     */
    public final AtomicInteger activeCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final BarcodeDetector detector;
    public final boolean thickModel;
    public final zzwp logger;
    /**
     * A bit mask of formats; BarcodeOptionsMapper.toLogOptions splits it into single bits for
     * logging.
     */
    public final int options;

    public BarcodeScannerTask(BarcodeDetector detector, boolean thickModel, zzwp logger, int options) {
        this.detector = detector;
        this.thickModel = thickModel;
        this.logger = logger;
        this.options = options;
    }
}
