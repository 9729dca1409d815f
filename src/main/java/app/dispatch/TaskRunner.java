/*
 * Runs one of many unrelated small jobs on whatever thread executes it, picked by the taskType
 * fixed at construction: run() switches on that number and hands control to a private helper or an
 * inline block. Each job reads its inputs from the two untyped fields, target and payload, and
 * casts them to the types that job expects, so whoever builds an instance must pair the type code
 * with matching objects or run() fails with a ClassCastException. The jobs cover future and task
 * completion, serial and bounded dispatch loops, barcode detector shutdown, menu popups, push
 * registration, push command and data message handling, and client report batching. Within this
 * class only the default bounded-dispatch loop writes payload after construction.
 */
package app.dispatch;

import app.actionbar.OverflowMenuController;
import app.actionbar.OverflowPopup;
import app.barcode.BarcodeOptionsMapper;
import app.barcode.BarcodeScannerTask;
import app.callback.MiPushCallback;
import app.clientdata.EventItem;
import app.clientdata.PerfItem;
import app.command.CommandMessage;
import app.concurrent.SerialRunner;
import app.context.EmptyContext;
import app.core.DeviceIdUpdateTask;
import app.core.DispatchHolder;
import app.core.InitTask;
import app.core.LifecycleReporter;
import app.core.LifecycleTracker;
import app.core.PushHelper;
import app.core.PushRegistration;
import app.core.RegisterInfo;
import app.core.ServiceConnector;
import app.core.VersionCheckTask;
import app.coroutines.DispatchFailure;
import app.coroutines.ExceptionHandlers;
import app.coroutines.TaskDispatcher;
import app.dispatcher.BoundedDispatcher;
import app.dispatcher.DispatchUtils;
import app.executor.ExecutorThreadConfig;
import app.flush.BatchFlushTask;
import app.font.FontCallback;
import app.function.ValueConsumer;
import app.runtime.TaggedHolder;
import app.logging.PushLog;
import menu.MenuModel;
import app.menu.PopupController;
import app.message.DataMessageDispatcher;
import app.metrics.PushSdkManager;
import app.parse.StatusParser;
import app.perf.DrawTracker;
import app.processor.CommandParser;
import app.push.aidl.PushService;
import app.push.aidl.PushServiceHolder;
import analytics.MultiTypeHolder;
import app.refs.TrackedReference;
import app.report.ClientReportManager;
import app.report.EventUploadTask;
import app.report.PerfUploadTask;
import app.schedule.BatchScheduler;
import app.support.MenuCallbackAdapter;
import app.support.TypefaceRequest;
import app.sync.SyncScheduler;
import app.tasks.TaskException;
import threading.ThreadChecks;
import app.view.MenuItemProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentMenuProvider;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.push.af;
import com.xiaomi.push.ao;
import com.xiaomi.push.bc;
import com.xiaomi.push.cy;
import com.xiaomi.push.ee;
import com.xiaomi.push.gg;
import com.xiaomi.push.gk;
import com.xiaomi.push.gl;
import com.xiaomi.push.gq;
import com.xiaomi.push.gu;
import com.xiaomi.push.hf;
import com.xiaomi.push.hg;
import com.xiaomi.push.p_2;
import com.xiaomi.push.s_2;
import com.xiaomi.push.service.ah;
import com.xiaomi.push.service.aj;
import com.xiaomi.push.service.an;
import com.xiaomi.push.y_2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements Runnable so an instance can go to an executor, a plain thread or a dispatcher; in the
 * default case the same object can also resubmit itself.
 */
public final class TaskRunner implements Runnable {

    /**
     * Chooses the job in run() and the text in toString(); it is final, so one instance always
     * runs the same job. Codes 0 to 18 each have their own case, and any other value, such as 19
     * or -1, falls to the default bounded-dispatcher loop.
     */
    public final int taskType;
    /**
     * Job input, cast per taskType: for example a Runnable, Callable, ListenableFuture, Intent,
     * String or item to record. The default loop overwrites it with each task it fetches.
     */
    public Object payload;
    /**
     * The object the job acts on or reports to, such as a callback, completion source, executor,
     * controller or dispatcher; cast per taskType.
     */
    public Object target;

    /**
     * Fixes taskType to 15, so run() starts the endless queue drain; payload and target start null
     * and must be assigned through the public fields before run() is called.
     */
    public TaskRunner() {
        taskType = 15;
    }

    /**
     * Case 8: marks the first draw as done in both the shared manager flag and the tracker's
     * state, then removes the listener in payload from the view's draw observer and clears the
     * tracker's queued callbacks. The main-thread check comes before any flag is written.
     */
    private final void detachDrawListener() {
        DrawTracker tracker = (DrawTracker) target;
        PushSdkManager manager = PushSdkManager.getInstance();
        ThreadChecks.checkMainThread();
        manager.drawCompleted.set(true);
        tracker.state.drawn = true;
        View view = tracker.view;
        DrawTracker listener = (DrawTracker) payload;
        // removeOnDrawListener removes only the instance it is given, so payload must hold the
        // same listener object that was registered on this view.
        view.getViewTreeObserver().removeOnDrawListener(listener);
        tracker.state.callbacks.clear();
    }

    /**
     * Case 9: blocks on the reference queue in payload and handles each reference the collector
     * enqueues, looping until the set in target is empty. remove() has no timeout, so the thread
     * waits for as long as no reference arrives.
     */
    private final void drainReferenceQueue() {
        ReferenceQueue referenceQueue = (ReferenceQueue) payload;

        while (!((Set) target).isEmpty()) {
            try {
                TrackedReference reference = (TrackedReference) referenceQueue.remove();
                // Only a reference this call takes out of its registry is cleared; one already
                // removed elsewhere is skipped, so each reference is cleared once here.
                if (!reference.registry.remove(reference)) {
                    continue;
                }

                reference.clear();
                // getClass() is called only to dereference owner; a null owner raises a
                // NullPointerException, which the InterruptedException catch does not handle, so
                // it ends the loop.
                reference.owner.getClass();
            } catch (InterruptedException ignored) {
            }
        }

    }

    /**
     * Case 11: releases one user of the shared barcode scanner and then completes the task source
     * in target with null. Only the call that brings activeCount to zero closes the detector, logs
     * a close event with the model type and options, and marks the scanner uninitialized; calls
     * that leave users behind only decrement.
     */
    private final void closeBarcodeDetector() {
        BarcodeScannerTask scanner = (BarcodeScannerTask) payload;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        int remaining = scanner.activeCount.decrementAndGet();
        // Rejects more closes than opens before anything is released. E.g. a count of 1 becomes 0
        // and closes; a count of 0 becomes -1 and fails here.
        Preconditions.checkState(remaining >= 0);

        if (remaining == 0) {
            // Synchronizing on the scanner keeps the detector shutdown and the close logging from
            // interleaving with other code that locks the same scanner.
            synchronized (scanner) {
                scanner.detector.zzb();
                // released is a static field, so it is set for the class as a whole, not only for
                // this scanner instance.
                BarcodeScannerTask.released = true;
                zzrd details = new zzrd();
                boolean thick;
                if (scanner.thickModel) {
                    thick = true;
                } else {
                    thick = false;
                }

                // thickModel picks the model type recorded in the close log: true gives
                // TYPE_THICK, false gives TYPE_THIN.
                zzra modelType = thick ? zzra.TYPE_THICK : zzra.TYPE_THIN;
                zzwp logger = scanner.logger;
                details.zze(modelType);
                zzrp logOptions = new zzrp();
                logOptions.zzi(BarcodeOptionsMapper.toLogOptions(scanner.options));
                details.zzg(logOptions.zzj());
                logger.zzd(zzws.zzf(details), zzrc.ON_DEVICE_BARCODE_CLOSE);
            }

            // Cleared after the lock is left, once the detector is closed and the event is logged.
            scanner.initialized.set(false);
        }

        zzrr.zza();
        // Reached on every path that passes checkState, with or without the close, so waiters are
        // released even when other users still hold the scanner.
        taskCompletionSource.setResult(null);
    }

    /**
     * Case 12: runs the Runnable in target while recording the current thread as the
     * SerialRunner's owner, then clears the owner and asks the runner to schedule its next task.
     * getAndSet claims and tests the slot in one atomic step: a previous non-null owner means
     * another run is active, and checkState then fails.
     */
    private final void runGuardedTask() {
        SerialRunner runner = (SerialRunner) payload;
        AtomicReference<Thread> owner = runner.runningThread;
        Thread currentThread = Thread.currentThread();
        boolean unowned;
        if (owner.getAndSet(currentThread) == null) {
            unowned = true;
        } else {
            unowned = false;
        }

        Preconditions.checkState(unowned);

        Runnable runnable = (Runnable) target;
        // On a throw, ownership is cleared and the next task scheduled before the original
        // throwable is rethrown, so one failing task does not stall the runner; a failure during
        // that cleanup is attached to the original as suppressed.
        try {
            runnable.run();
        } catch (Throwable th) {
            try {
                runner.runningThread.set(null);
                runner.scheduleNext();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // The normal path does the same cleanup in the same order: the slot is emptied first, so
        // it is already null when scheduleNext runs.
        runner.runningThread.set(null);
        runner.scheduleNext();
    }

    /**
     * Case 13: passes the Typeface in target to the request's font callback; a request without a
     * callback is ignored.
     */
    private final void applyTypeface() {
        TypefaceRequest request = (TypefaceRequest) payload;
        FontCallback consumer = (FontCallback) request.callback;
        if (consumer != null) {
            consumer.onFontRetrieved(
                    (Typeface) target
            );
        }
    }

    /**
     * Case 14: hands target, whatever its type, to the consumer in payload.
     */
    private final void acceptConsumer() {
        ValueConsumer consumer = (ValueConsumer) payload;
        consumer.accept(
                target
        );
    }

    /**
     * Case 15, also used by the no-arg constructor: loops forever, taking the first Runnable from
     * the LinkedList held in the payload holder's target and submitting it to the ExecutorService
     * in target. Removal synchronizes on the list object itself.
     */
    private final void drainQueueToExecutor() {
        try {
            do {
                MultiTypeHolder multiTypeHolder = ((MultiTypeHolder) payload);
                multiTypeHolder.getClass();
                // Each pass takes at most one task; with an empty list it sleeps 300 ms before
                // polling again, so an idle queue wakes about three times a second.
                Runnable runnable = null;
                try {
                    synchronized (((LinkedList) multiTypeHolder.target)) {
                        if (((LinkedList) multiTypeHolder.target).size() > 0) {
                            runnable = (Runnable) ((LinkedList) multiTypeHolder.target).removeFirst();
                        }
                    }
                } catch (Exception e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }

                // execute() is called after the list's monitor is released, so a slow submit does
                // not hold the list lock.
                if (runnable != null) {
                    ((ExecutorService) target).execute(runnable);
                } else {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                    }
                }
            } while (true);
        } catch (Exception e) {
            // The loop has no exit of its own; it ends only when an exception escapes the inner
            // handlers, for example a ClassCastException from the casts or a
            // RejectedExecutionException from execute().
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Case 16: opens the overflow popup in payload for the menu controller in target. When the
     * menu is wired through a menu view to a toolbar, the toolbar's menu providers first get to
     * prepare the menu; then the popup is shown if the anchor view is attached to a window.
     */
    private final void updateMenuPopup() {
        OverflowMenuController controller = (OverflowMenuController) target;
        MenuModel menu = controller.menu;
        if (menu != null) {
            MenuCallbackAdapter callback = menu.callback;
            if (callback != null) {
                ActionMenuView actionMenuView = (ActionMenuView) callback.menuView;
                TaggedHolder taggedHolder = actionMenuView.mMenuBuilderCallback;
                if (taggedHolder != null) {
                    Toolbar toolbar = (Toolbar) taggedHolder.value;
                    OverflowMenuController presenter = toolbar.mMenuView.mPresenter;
                    PopupController popup;
                    // Notify menu providers only while no overflow popup is showing
                    if (presenter == null || (popup = presenter.overflowPopup) == null || !popup.isShowing()) {
                        // The CopyOnWriteArrayList iterator walks a snapshot, so a provider added
                        // or removed during prepareMenu is not seen in this pass; each entry is
                        // cast to FragmentMenuProvider.
                        for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
                            ((FragmentMenuProvider) provider).preparer.prepareMenu(menu);
                        }
                    }
                }
            }
        }

        View view = controller.anchorView;
        // A null window token means the anchor is not attached to a window, so nothing is shown
        // and the controller's popup field is left as it was.
        if (view != null && view.getWindowToken() != null) {
            OverflowPopup overflowPopup = (OverflowPopup) payload;
            // A popup already showing is just recorded; a hidden one is shown at offset 0,0 and
            // recorded only if it has an anchor, so a popup with no anchor is not stored here.
            if (!overflowPopup.isShowing()) {
                if (overflowPopup.anchor != null) {
                    overflowPopup.showPopup(0, 0, false, false);
                    controller.overflowPopup = overflowPopup;
                }
            } else {
                controller.overflowPopup = overflowPopup;
            }

        }
        // Cleared on every path, so the pending open is consumed whether or not the popup
        // appeared.
        controller.pendingOpen = null;
    }

    /**
     * Case 17: routes a command message to the callback of the shared push service according to
     * its command code. It logs and returns early when the service or its callback is missing.
     */
    private final void handlePushCommand() {
        MiPushCallback miPushCallback;
        PushService pushService = PushServiceHolder.instance;
        CommandParser callback = ((CommandParser) target);
        // getClass() only dereferences target, so a missing parser fails here before anything else
        // runs.
        callback.getClass();
        CommandMessage messageCommand = (CommandMessage) payload;

        if (pushService == null) {
            com.bumptech.glide.AnalyticsLog.info("pushService is null , please check param of parseCommandMessage(2)");
            return;
        }
        miPushCallback = pushService.pushCallback;
        if (miPushCallback == null) {
            com.bumptech.glide.AnalyticsLog.info("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
            return;
        }
        // Branches from the outside in: 12287 calls onError, 12298 onSetPushTime, 12306
        // onGetPushStatus, 12309 onGetNotificationStatus, 12289 onRegister and 12290 onUnRegister.
        // The two status codes parse content into a status value first; codes with no branch reach
        // no callback.
        int command = messageCommand.command;
        if (command != 12287) {
            if (command != 12298) {
                if (command != 12306) {
                    if (command != 12309) {
                        if (command != 12289) {
                            if (command != 12290) {
                                if (command == 12318) {
                                    try {
                                        Integer.parseInt(messageCommand.content);
                                    } catch (Exception unused) {
                                    }
                                }
                            } else {
                                miPushCallback.onUnRegister(messageCommand.responseCode, messageCommand.extra, messageCommand.extraInfo);
                            }
                        } else {
                            // Only a zero response code stores content as the new register id,
                            // while onRegister runs for every code, failures included. E.g. code 0
                            // with content "abc" sets registerId to "abc" and then calls
                            // onRegister; code 1 leaves registerId unchanged.
                            int responseCode = messageCommand.responseCode;
                            if (responseCode == 0) {
                                pushService.registerId = messageCommand.content;
                            }

                            miPushCallback.onRegister(
                                    responseCode,
                                    messageCommand.content,
                                    messageCommand.extra,
                                    messageCommand.extraInfo
                            );

                        }
                    } else {
                        miPushCallback.onGetNotificationStatus(messageCommand.responseCode, StatusParser.parseStatus(messageCommand.content));
                    }
                } else {
                    miPushCallback.onGetPushStatus(messageCommand.responseCode, StatusParser.parseStatus(messageCommand.content));
                }
            } else {
                miPushCallback.onSetPushTime(messageCommand.responseCode, messageCommand.content);
            }
        } else {
            miPushCallback.onError(messageCommand.responseCode, messageCommand.content, messageCommand.extra, messageCommand.extraInfo);
        }
    }

    /**
     * Case 18: attaches the application context of the service in target to the shared push
     * service, then dispatches the intent in payload with that context and the service itself.
     */
    private final void handleDataMessage() {
        PushService pushClient = PushServiceHolder.instance;
        // The application context is attached to the push service before the intent is dispatched.
        DataMessageCallbackService service = (DataMessageCallbackService) target;
        pushClient.attachContext(service.getApplicationContext());
        DataMessageDispatcher.dispatch(service.getApplicationContext(), (Intent) payload, service);
    }

    /**
     * Case 0: reads the result of the future in payload through getDone and reports to the
     * callback in target. An ExecutionException is unwrapped to its cause when it has one; any
     * other RuntimeException or Error, CancellationException included, is passed as it is. One of
     * onSuccess and onFailure runs per call.
     */
    private final void deliverFutureResult() {
        FutureCallback callback = (FutureCallback) target;
        Object value;
        Throwable error;
        try {
            value = FutureUtils.getDone((ListenableFuture) payload);
        } catch (ExecutionException failExecution) {
            Throwable cause = failExecution.getCause();
            if (cause == null) {
                callback.onFailure(failExecution);
            } else {
                error = cause;
                callback.onFailure(error);
            }
            return;
        } catch (RuntimeException | Error runtimeException) {
            error = runtimeException;
            callback.onFailure(error);
            return;
        }
        // onSuccess sits outside the try, so an exception thrown by the callback itself is not
        // routed back to onFailure.
        callback.onSuccess(value);
    }


    @Override
    public final void run() {
        int tasksRun = 0;
        switch (taskType) {
            case 0:
                deliverFutureResult();
                return;
            case 18:
                handleDataMessage();
                return;
            case 17:
                handlePushCommand();
                return;
            case 16:
                updateMenuPopup();
                return;
            case 15:
                drainQueueToExecutor();
                return;
            case 14:
                acceptConsumer();
                return;
            case 13:
                applyTypeface();
                return;

            case 1: {
                Throwable cause;
                // Case 1: waits uninterruptibly for the source future in payload and forwards its
                // outcome to the completer of the ChainedFuture in target: a value is set, a
                // cancellation cancels the target without interrupting it, and an execution
                // failure passes its cause. With a null completer no value or failure is
                // forwarded. The finally clears sourceFuture on every exit, including an exception
                // that none of the catches handle.
                try {
                    try {
                        ChainedFuture future = (ChainedFuture) target;
                        Object result = FutureUtils.getUninterruptibly((ListenableFuture) payload);
                        androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object> completer = future.completer;
                        if (completer != null) {
                            completer.set(result);
                        }
                    } catch (CancellationException unused) {
                        ((ChainedFuture) target).cancel(false);
                    } catch (ExecutionException executionException) {
                        cause = executionException;
                        ChainedFuture future = (ChainedFuture) target;
                        Throwable cause1 = cause.getCause();
                        androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object> completer = future.completer;
                        if (completer != null) {
                            completer.setException(cause1);
                        }
                    }
                    return;
                } finally {
                    ((ChainedFuture) target).sourceFuture = null;
                }
            }
            case 12:
                runGuardedTask();
                return;
            case 11:
                closeBarcodeDetector();
                return;
            // Case 10: runs the Callable in payload on this thread and completes the
            // TaskCompletionSource in target. A TaskException is passed on unchanged; any other
            // Exception is wrapped in a new TaskException with the original as cause, so failures
            // from call() always reach the source as that type.
            case 10: {
                TaskCompletionSource taskSource = ((TaskCompletionSource) target);
                Callable callable = (Callable) payload;
                Object result;
                try {
                    result = callable.call();
                } catch (TaskException exception) {
                    taskSource.setException(exception);
                    return;
                } catch (Exception exception) {
                    taskSource.setException(new TaskException("Internal error has occurred when executing ML Kit tasks", exception));
                    return;
                }
                // setResult is outside the try, so a failure while setting the result is not
                // turned into a task exception.
                taskSource.setResult(result);
                return;
            }
            case 9:
                // Case 9: see drainReferenceQueue; the thread running this stays blocked until the
                // tracked set empties.
                drainReferenceQueue();
                return;
            case 8:
                detachDrawListener();
                return;
            // Case 7: sends the lifecycle fields buffered under the message id in payload as one
            // notification to the push service. A missing context, message id or package name logs
            // a warning and stops. The buffered map is taken out before sending, so a later run
            // with the same id finds nothing to send.
            case 7: {
                LifecycleReporter reporter = (LifecycleReporter) target;
                LifecycleTracker tracker = reporter.tracker;
                Context context = reporter.context;
                String msgId = (String) payload;
                // getClass() dereferences tracker before the try, so a null tracker throws past
                // the catch below instead of being logged.
                tracker.getClass();
                try {
                    if (context == null) {
                        PushLog.warn("ctx is null when report activity lifecycle");
                        return;
                    }

                    if (TextUtils.isEmpty(msgId)) {
                        PushLog.warn("msgId is null when report activity lifecycle");
                        return;
                    }

                    String packageName = context.getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        PushLog.warn("pkg is null when report activity lifecycle");
                        return;
                    }

                    // remove() reads and clears the entry in one call; an absent or empty map
                    // sends nothing.
                    Map map = (Map) tracker.pendingEvents.remove(msgId);
                    if (map != null && !map.isEmpty()) {
                        String appId = ((RegisterInfo) PushHelper.getInstance(context).holder).appId;
                        hf message = new hf(msgId, false);
                        message.c(gq.SDK_START_ACTIVITY_LIFECYCLE.a_5);
                        message.b(appId);
                        message.d(packageName);
                        // The entries are copied into a fresh HashMap, so the message holds its
                        // own map rather than the removed one.
                        message.a_10 = new HashMap<String, String>();
                        message.a_10.putAll(map);
                        ServiceConnector.getInstance(context).send(message, gg.Notification, false, false, null, true, packageName, appId, true, false, an.p);
                    }
                    return;
                } catch (Throwable th) {
                    PushLog.verbose("an error occurred in send lifecycle event : " + th);
                    return;
                }
            }
            // Case 2: runs the Runnable in payload under the executor's thread config. When
            // preventNetworkOperations is set, this thread's StrictMode policy is first replaced
            // with one that detects network access and kills the process on a violation; the
            // policy stays on the thread after the task ends.
            case 2: {
                ExecutorThreadConfig config = (ExecutorThreadConfig) target;
                if (config.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) payload).run();
                } catch (Throwable th) {
                    config.uncaughtThrowableStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            }
            // Case 5: push registration start-up, with the app id in payload and the app token in
            // target. It sets logging flags and may start background init, then either sends a
            // full registration, reuses the stored one, or, within 5 seconds of the last accepted
            // request with an unchanged envType, only reapplies the connector's state. After a
            // registration or a reuse it records the request time and sets up version checks,
            // settings sync and scheduled jobs. Any throwable is logged and ends the sequence
            // where it occurred.
            case 5: {
                Context context = PushRegistration.appContext;

                try {
                    Context appContext = context.getApplicationContext();
                    // Each check can only switch its flag on; a false result leaves any earlier
                    // setting in place.
                    boolean enabled = com.xiaomi.push.j_2.a(appContext);
                    if (enabled) {
                        PushLog.enabledForApp = enabled;
                    }
                    if (com.xiaomi.push.j_2.a()) {
                        PushLog.enabledForDevice = true;
                    }

                    PushLog.info("sdk_version = 6_0_1-C");

                    ao.a(context).a_6();
                    cy.a(context);

                    // InitTask runs on a new thread alongside the rest of this sequence, which
                    // does not wait for it.
                    if (s_2.a_6(PushRegistration.appContext)) {
                        Context context2 = PushRegistration.appContext;
                        InitTask f = new InitTask(context2, 1);
                        new Thread(f).start();
                    }
                    boolean envChanged = false;
                    // envChanged is true when the stored envType differs from the current value
                    // of y_2.a_5(). In that case the 5-second throttle is skipped and a full
                    // registration is forced.
                    if (((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).envType != y_2.a_5()) {
                        envChanged = true;
                    }

                    // Throttle repeated register requests within 5 seconds
                    if (!envChanged && Math.abs(System.currentTimeMillis() - PushRegistration.appContext.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getLong("last_reg_request", -1L)) <= 5000) {
                        ServiceConnector connector = ServiceConnector.getInstance(PushRegistration.appContext);
                        connector.applyState(connector.currentState());
                        PushLog.warn("Could not send  register message within 5s repeatly .");
                        return;
                    }

                    String appId = (String) payload;
                    String appToken = (String) target;
                    // A full registration runs when the envType changed, the stored credentials
                    // don't match appId and appToken, or the stored registration is not valid.
                    // Otherwise the existing registration is reused.
                    if (envChanged || !((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).matches(appId, appToken) || !((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).valid) {

                        try {
                            // randomKey is saved with the app info below and also set on the
                            // outgoing registration, so both hold the same value.
                            String randomKey = bc.a(6);
                            // The config is cleared before the new envType and credentials are
                            // written. commit() writes synchronously, so envType is persisted
                            // before setAppInfo.
                            PushHelper.getInstance(PushRegistration.appContext).clearRegistration();
                            PushHelper pushHelper = PushHelper.getInstance(PushRegistration.appContext);
                            int envType = y_2.a_5();
                            ((RegisterInfo) pushHelper.holder).envType = envType;
                            PushHelper.getPrefs((Context) pushHelper.source).edit().putInt("envType", envType).commit();
                            PushHelper.getInstance(PushRegistration.appContext).setAppInfo(appId, appToken, randomKey);
                            // Runs once the new envType and credentials are stored, so pending
                            // entries handled here see the new app id.
                            DispatchHolder.getInstance().processPendingList("com.xiaomi.xmpushsdk.tinydataPending.appId");
                            PushRegistration.prepareRegister(PushRegistration.appContext);
                            ServiceConnector connector = ServiceConnector.getInstance(context);
                            connector.clearNotifications(-1, 0);
                            hg registration = new hg();
                            registration.a(aj.b());
                            registration.b(appId);
                            registration.e(appToken);
                            registration.d(PushRegistration.appContext.getPackageName());
                            registration.f(randomKey);
                            Context context3 = PushRegistration.appContext;
                            registration.c(com.xiaomi.push.g_2.a(context3, context3.getPackageName()));
                            Context context4 = PushRegistration.appContext;
                            registration.b(com.xiaomi.push.g_2.a_5(context4, context4.getPackageName()));
                            registration.h("6_0_1-C");
                            registration.a(60001);
                            registration.a(gu.Init);
                            if (!TextUtils.isEmpty(null)) {
                                registration.g(null);
                            }
                            if (!com.xiaomi.push.j_2.d()) {
                                String deviceValue = com.xiaomi.push.i.c(PushRegistration.appContext);
                                if (!TextUtils.isEmpty(deviceValue)) {
                                    registration.i(bc.a(deviceValue) + "," + com.xiaomi.push.i.e(PushRegistration.appContext));
                                }
                            }
                            int code = com.xiaomi.push.i.a();
                            if (code >= 0) {
                                registration.c(code);
                            }
                            // envChanged is passed along with the request, so the connector knows
                            // the registration was forced by a changed envType.
                            ServiceConnector.getInstance(PushRegistration.appContext).register(registration, envChanged);
                            PushRegistration.appContext.getSharedPreferences("mipush_extra", Context.MODE_MULTI_PROCESS).getBoolean("mipush_registed", true);
                        } catch (Throwable th) {
                            // A failed full registration returns here, so last_reg_request is not
                            // updated and the throttle does not apply to the next attempt.
                            PushLog.error(th);
                            return;
                        }
                    } else {
                        // The reuse path runs only when the push mode is not 1.
                        if (1 != android.support.v4.media.session.SdkUtils.getPushMode(PushRegistration.appContext)) {
                            // The stored regId is wrapped in a register command message and passed
                            // to sendCommandResult, so the app receives its id without a new
                            // registration being sent.
                            ArrayList arrayList = new ArrayList<>();
                            arrayList.add(((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).regId);
                            MiPushCommandMessage miPushCommandMessage =
                                    android.support.v4.media.session.SdkUtils.newCommandMessage(ee.COMMAND_REGISTER.a_5, arrayList, 0L, null, null, null);
                            android.support.v4.media.session.SdkUtils.sendCommandResult(PushRegistration.appContext, miPushCommandMessage);
                            ServiceConnector connector = ServiceConnector.getInstance(PushRegistration.appContext);
                            connector.applyState(connector.currentState());
                            PushHelper pushHelper = PushHelper.getInstance(PushRegistration.appContext);
                            Context source = (Context) pushHelper.source;
                            // A client info update goes out only when the version value read for
                            // this package differs from the stored versionName. It carries the app
                            // and SDK version values and, when regResource is not empty, adds it
                            // under deviceid.
                            if (!TextUtils.equals(com.xiaomi.push.g_2.a(source, source.getPackageName()), ((RegisterInfo) pushHelper.holder).versionName)) {
                                hf clientInfo = new hf();
                                clientInfo.b(((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).appId);
                                clientInfo.c(gq.ClientInfoUpdate.a_5);
                                clientInfo.a(aj.a());
                                clientInfo.a_10 = new HashMap<>();
                                Map<String, String> map = clientInfo.a_10;
                                Context context5 = PushRegistration.appContext;
                                map.put("app_version", com.xiaomi.push.g_2.a(context5, context5.getPackageName()));
                                Map<String, String> map2 = clientInfo.a_10;
                                Context context6 = PushRegistration.appContext;
                                map2.put("app_version_code", Integer.toString(com.xiaomi.push.g_2.a_5(context6, context6.getPackageName())));
                                clientInfo.a_10.put("push_sdk_vn", "6_0_1-C");
                                clientInfo.a_10.put("push_sdk_vc", Integer.toString(60001));
                                String regResource = ((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).regResource;
                                if (!TextUtils.isEmpty(regResource)) {
                                    clientInfo.a_10.put("deviceid", regResource);
                                }
                                ServiceConnector.getInstance(PushRegistration.appContext).sendNotification(clientInfo, gg.Notification, false, null);
                                ServiceConnector.getInstance(PushRegistration.appContext).flush(PushRegistration.appContext);
                            }
                            if (!com.xiaomi.push.l_2.a(PushRegistration.appContext, "update_devId", false)) {
                                DeviceIdUpdateTask updateTask = new DeviceIdUpdateTask(1);
                                new Thread(updateTask).start();
                                com.xiaomi.push.l_2.a_5(PushRegistration.appContext, "update_devId", true);
                            }
                            if (ServiceConnector.getInstance(PushRegistration.appContext).isPullEnabled()) {
                                SharedPreferences sharedPreferences = PushRegistration.appContext.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
                                // Offline messages are pulled only when pulling is enabled and
                                // more than 300000 ms, five minutes, have passed since
                                // last_pull_notification; the new time is then put in the editor.
                                // E.g. a pull 200 s ago gives 200000, which is too soon; a missing
                                // key gives -1 and pulls.
                                if (Math.abs(System.currentTimeMillis() - sharedPreferences.getLong("last_pull_notification", -1L)) > 300000) {
                                    hf pullMessage = new hf();
                                    pullMessage.b(((RegisterInfo) PushHelper.getInstance(PushRegistration.appContext).holder).appId);
                                    pullMessage.c(gq.PullOfflineMessage.a_5);
                                    pullMessage.a(aj.a());
                                    pullMessage.a(false);
                                    ServiceConnector connector2 = ServiceConnector.getInstance(PushRegistration.appContext);
                                    gg ggVar = gg.Notification;
                                    Context context7 = connector2.context;
                                    String packageName2 = context7.getPackageName();
                                    RegisterInfo registerInfo = (RegisterInfo) PushHelper.getInstance(context7).holder;
                                    connector2.send(pullMessage, ggVar, false, true, null, false, packageName2, registerInfo.appId, true, true, "com.xiaomi.mipush.SEND_MESSAGE");
                                    SharedPreferences.Editor editor = PushRegistration.appContext.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit();
                                    editor.putLong("last_pull_notification", System.currentTimeMillis());
                                    p_2.a(editor);
                                }
                            }
                        } else {
                            PushRegistration.requireValue(null, "callback");
                            throw null;
                        }
                    }

                    // Reached after a full registration or a reuse; this timestamp is the one the
                    // 5-second throttle reads on the next call.
                    SharedPreferences.Editor edit = PushRegistration.appContext.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit();
                    edit.putLong("last_reg_request", System.currentTimeMillis());
                    p_2.a(edit);
                    int checkFrequency = ah.a(PushRegistration.appContext).a(gl.OcVersionCheckFrequency.a(), 86400);
                    af scheduler = af.a(PushRegistration.appContext);
                    Context context8 = PushRegistration.appContext;
                    VersionCheckTask checkTask = new VersionCheckTask();
                    checkTask.context = context8;
                    scheduler.a(checkTask, checkFrequency, 5);
                    // Settings sync, job scheduling and SyncScheduler run in this order, and
                    // completeInit runs last with the context read at the start of this case.
                    PushRegistration.syncSettings(PushRegistration.appContext);
                    PushRegistration.scheduleJobs(PushRegistration.appContext);
                    SyncScheduler.schedule(PushRegistration.appContext);
                    PushRegistration.completeInit(context);
                    return;
                } catch (Throwable th2) {
                    PushLog.error(th2);
                    return;
                }
            }
            // Case 6: appends the item in payload to the scheduler's pending list. The first call
            // also starts a flush task at a fixed rate of every 1000 ms after a 1000 ms delay; the
            // non-null future then marks the flush as running, so later calls only add.
            case 6: {
                BatchScheduler scheduler = (BatchScheduler) target;
                ((ArrayList) scheduler.pending).add((gk) payload);
                if (scheduler.future == null) {
                    scheduler.future = ((ScheduledThreadPoolExecutor) scheduler.executor).scheduleAtFixedRate((BatchFlushTask) scheduler.flushTask, 1000, 1000, TimeUnit.MILLISECONDS);
                }
                return;
            }
            // Case 3: gives the event in payload to the event processor, then uploads at once when
            // eventCount() reaches 10 or more, or else schedules an EventUploadTask after
            // uploadDelay. E.g. a count of 10 uploads now, 9 waits for the delayed task. A null
            // processor leaves the event unrecorded.
            case 3: {
                ClientReportManager manager = (ClientReportManager) target;
                com.xiaomi.clientreport.processor.d_2 processor = manager.eventProcessor;
                if (processor != null) {
                    processor.a((EventItem) payload);
                    if (manager.eventCount() >= 10) {
                        manager.uploadEvents();
                        af.a(manager.context).a("100888");
                    }
                    else {
                        EventUploadTask uploadTask = new EventUploadTask(manager);
                        int delay = ClientReportManager.uploadDelay;
                        af.a(manager.context).b(uploadTask, delay);
                    }
                }
                return;
            }
            // Case 4 mirrors case 3 for performance items, using perfCount, uploadPerf and
            // PerfUploadTask with the same threshold of 10.
            case 4: {
                ClientReportManager manager = (ClientReportManager) target;
                com.xiaomi.clientreport.processor.d_2 processor = manager.perfProcessor;
                if (processor != null) {
                    processor.a((PerfItem) payload);
                    if (manager.perfCount() >= 10) {
                        manager.uploadPerf();
                        af.a(manager.context).a("100889");
                    }
                    else {
                        PerfUploadTask uploadTask = new PerfUploadTask(manager);
                        int delay = ClientReportManager.uploadDelay;
                        af.a(manager.context).b(uploadTask, delay);
                    }
                }
                return;
            }

            // Default: a bounded-dispatcher worker. It runs payload, then keeps fetching tasks
            // from the dispatcher in target until none are left. A task's failure goes to the
            // exception handler with an empty context and does not stop the loop.
            default:
                try {
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable th) {
                            ExceptionHandlers.handle(EmptyContext.INSTANCE, th);
                        }
                        // A null from obtainTask ends the worker normally; this method changes
                        // runningWorkers only in the catch below.
                        Runnable task = ((BoundedDispatcher) target).obtainTask();
                        if (task == null) {
                            return;
                        }
                        // The fetched task is stored before the fairness check, so if this object
                        // is redispatched its next run starts with that task.
                        payload = task;
                        tasksRun++;
                        // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it
                        if (tasksRun >= 16) {
                            // tasksRun is never reset, so once it reaches 16 the dispatcher is
                            // asked after every later task as well. E.g. tasks 16, 17 and 18 each
                            // trigger needsDispatch.
                            BoundedDispatcher bounded = (BoundedDispatcher) target;
                            TaskDispatcher dispatcher = bounded.dispatcher;
                            boolean needsDispatch;
                            try {
                                needsDispatch = dispatcher.needsDispatch(bounded);
                            } catch (Throwable th) {
                                // Wraps a failure of needsDispatch together with the dispatcher
                                // and bounded dispatcher it happened on.
                                throw new DispatchFailure(th, dispatcher, bounded);
                            }
                            // When the dispatcher wants the thread back, this same runner is
                            // resubmitted through safeDispatch and the current thread returns;
                            // otherwise the loop carries on here.
                            if (needsDispatch) {
                                BoundedDispatcher current = (BoundedDispatcher) target;
                                DispatchUtils.safeDispatch(current.dispatcher, current, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable leaving the loop, DispatchFailure included, decrements
                    // runningWorkers under workerLock and is then rethrown as it is.
                    BoundedDispatcher bounded = (BoundedDispatcher) target;
                    synchronized (bounded.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(bounded);
                    }
                    throw rethrow(th);
                }
        }
    }

    /**
     * Only case 0 has its own form: the simple class name, a comma, then the callback's text;
     * every other type uses Object's default.
     */
    @Override
    public String toString() {
        switch (taskType) {
            case 0:
                return TaskRunner.class.getSimpleName() + "," + (FutureCallback) target;
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so t is thrown unchanged; callers write throw
        // rethrow(t) so the compiler treats the statement as ending the path.
        throw (T) t;
    }

    /**
     * Arguments come as target, payload, type here, while the three-argument form takes type,
     * payload, target, so mixing them up swaps the two objects.
     */
    public TaskRunner(Object target, Object payload, int taskType, boolean flag) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fields are set as given with no checks; a wrong pairing only shows up when run() casts them.
     */
    public TaskRunner(int taskType, Object payload, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }
}
