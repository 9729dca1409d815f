/*
 * Holds six untyped slots that the methods read as different types. Depending on how it is filled,
 * one instance serves as a plugin registry backed by shared preferences, an event builder, a
 * period-to-timeline map builder, a preview session factory, an id lookup for tint lists, or a
 * pair of sets guarded by one monitor. Each method casts the slots to the types it expects, so an
 * instance only works with the methods that match how its slots were filled: by the type-4
 * constructor, the default one, the six-argument one, or by direct field writes. The static
 * helpers need no instance and build theme colour lists, progress drawables and tints, and find
 * the playing media period.
 */
package camera.session;

import app.adapter.Callback;
import app.adapter.Mode;
import app.adapter.StringUtils;
import app.core.DeferredListener;
import app.dispatch.FutureUtils;
import app.dispatch.TaskRunner;

import capture.Output;
import capture.Releasable;
import capture.SessionConfig;
import capture.SessionConfigBuilder;
import capture.SurfaceSpec;

import store.PluginEntry;

import media.TimeUtils;
import selection.SelectionBuilder;
import concurrent.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;
import timeline.PeriodWindow;
import timeline.Timeline;
import collection.ImmutableMap;
import collection.ImmutableList;
import player.Player;
import surface.SurfaceResources;
import content.ResourcesCompat;
import source.MediaPeriodId;
import graphics.ColorMath;
import transport.EncodedEvent;
import transport.EncodedPayload;

import view.DrawableProvider;
import view.ThemeColors;
import view.TintManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.camera2.CameraDevice;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class SessionState {
    /**
     * Read as the transport name by build and replaced by the preview SurfaceSpec in
     * createSession; the default constructor stores a fair ReentrantLock here, and type 4 stores
     * an id table.
     */
    public Object lock;
    /**
     * The set of registered types for registerPlugin, the optional Integer in build, the monitor
     * that guards the session sets, the period-id queue in updatePeriodTimelines, or an id table
     * searched by getColorStateList.
     */
    public Object pluginTypes;
    /**
     * Plugin entries with the newest first, the encoded payload, the session parameters for
     * createSession, the last built period-to-timeline map, or the guarded set copied by
     * copyAsList.
     */
    public Object entries;
    /**
     * The type of the last registered plugin, the event millis, the preview Size, the playing
     * period id, or a second guarded set.
     */
    public Object selectedType;
    /**
     * The event uptime millis, a period id, the pending guarded set, or an id table; the default
     * constructor puts a DeferredListener bound to this instance here.
     */
    public Object pending;
    /**
     * The event metadata map, the error listener installed by createSession, a period id, or an id
     * table.
     */
    public Object metadata;

    /**
     * Type 4 fills every slot with fixed id tables for getColorStateList. Any other type prepares
     * the lock, the type set and the entry list for registerPlugin, and leaves selectedType null
     * until a plugin is registered.
     */
    public SessionState(int type) {
        switch (type) {
            case 4:
                this.lock = new int[]{2131165260, 2131165258, 2131165184};
                this.pluginTypes = new int[]{2131165208, 2131165243, 2131165215, 2131165210, 2131165211, 2131165214, 2131165213};
                this.entries = new int[]{2131165257, 2131165259, 2131165201, 2131165253, 2131165254, 2131165255, 2131165256};
                this.selectedType = new int[]{2131165233, 2131165199, 2131165232};
                this.pending = new int[]{2131165251, 2131165261};
                this.metadata = new int[]{2131165187, 2131165193, 2131165188, 2131165194};
                return;
            default:
                this.lock = new ReentrantLock(true);
                this.pluginTypes = new HashSet();
                this.entries = new ArrayList();
                this.pending = new DeferredListener(this);
                this.metadata = new ArrayList();
                return;
        }
    }

    public SessionState(Object lock, Object pluginTypes, Object entries, Object selectedType, Object pending, Object metadata) {
        this.lock = lock;
        this.pluginTypes = pluginTypes;
        this.entries = entries;
        this.selectedType = selectedType;
        this.pending = pending;
        this.metadata = metadata;
    }

    /**
     * Leaves every slot null for callers that fill the fields themselves before calling build or
     * updatePeriodTimelines.
     */
    public SessionState() {
    }

    /**
     * Linear scan that returns at the first equal id; an empty table gives false.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a four-state list whose entries are tried in order: disabled, pressed, focused, then
     * the empty set that matches anything else. Pressed and focused show the theme overlay colour
     * composited over baseColor, the default state shows baseColor itself, and disabled uses a
     * theme disabled colour.
     */
    public static ColorStateList createColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int overlayColor = ThemeColors.getThemeAttrColor(context, 2130903137);
        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130903135);
        colors[1] = ColorMath.compositeColors(overlayColor, baseColor);
        colors[2] = ColorMath.compositeColors(overlayColor, baseColor);
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, colors);
    }

    /**
     * Finds which period id the player is on. A match needs the current period's uid, plus either
     * the ad group and ad index being played or, outside an ad, the next ad group after the
     * current position. The first match in list order wins. The single fallback id is only tried
     * when the list is empty, and null means nothing matched.
     */
    public static MediaPeriodId findMatchingPeriod(Player player, ImmutableList periodList, MediaPeriodId mediaPeriodId, PeriodWindow periodWindow) {
        Timeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        // This is -1 while an ad plays or the timeline is empty. Otherwise getPeriod fills
        // periodWindow, and the position in milliseconds is converted to microseconds and offset
        // by the period's positionInWindowUs before the lookup.
        int nextAdGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, periodWindow, false).getAdGroupIndexAfterPositionUs(TimeUtils.msToUs(player.getCurrentPosition()) - periodWindow.positionInWindowUs);
        for (int i = 0; i < periodList.size(); i++) {
            MediaPeriodId candidate = (MediaPeriodId) periodList.get(i);
            if (isPeriodMatch(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }
        if (periodList.isEmpty() && mediaPeriodId != null && isPeriodMatch(mediaPeriodId, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return mediaPeriodId;
        }
        return null;
    }

    /**
     * Builds a three-layer progress drawable tagged with the platform background,
     * secondaryProgress and progress ids, each layer size by size pixels. A source that is already
     * a BitmapDrawable of exactly that size is reused as is, and any other source is drawn into a
     * new ARGB_8888 bitmap first. The progress layer repeats horizontally, so a 48-pixel image
     * across a 240-pixel bar tiles five times.
     */
    public static LayerDrawable createProgressDrawable(DrawableProvider drawableProvider, Context context, int sizeResId) {
        BitmapDrawable background;
        BitmapDrawable progress;
        int size = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable drawable = drawableProvider.getDrawable(context, 2131165247);
        Drawable secondaryDrawable = drawableProvider.getDrawable(context, 2131165248);
        if ((drawable instanceof BitmapDrawable) && drawable.getIntrinsicWidth() == size && drawable.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) drawable;
            // Background and progress share one bitmap but are separate drawables, so the repeat
            // mode set below only affects the progress layer.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress = secondaryDrawable instanceof BitmapDrawable ? (BitmapDrawable) secondaryDrawable : null;
        if (secondaryProgress != null && secondaryProgress.getIntrinsicWidth() == size && secondaryProgress.getIntrinsicHeight() == size) {
            secondaryProgress = (BitmapDrawable) secondaryDrawable;
        } else {
            Bitmap secondaryBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas secondaryCanvas = new Canvas(secondaryBitmap);
            secondaryDrawable.setBounds(0, 0, size, size);
            secondaryDrawable.draw(secondaryCanvas);
            secondaryProgress = new BitmapDrawable(secondaryBitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * The uids must be equal. During an ad, the ad group and the ad index must both agree. Outside
     * an ad, the id must be a content period (ad group -1) whose next ad group matches. For
     * example, content playback with next ad group 2 only matches an id with adGroupIndex -1 and
     * nextAdGroupIndex 2.
     */
    public static boolean isPeriodMatch(MediaPeriodId mediaPeriodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        // equals is called on the id's own uid, so a null periodUid from an empty timeline simply
        // makes the match fail.
        if (!mediaPeriodId.periodUid.equals(periodUid)) {
            return false;
        }
        int periodAdGroupIndex = mediaPeriodId.adGroupIndex;
        return (isPlayingAd && periodAdGroupIndex == adGroupIndex && mediaPeriodId.adIndexInAdGroup == adIndexInAdGroup) || (!isPlayingAd && periodAdGroupIndex == -1 && mediaPeriodId.nextAdGroupIndex == nextAdGroupIndex);
    }

    /**
     * The drawable is mutated first so the filter does not reach other drawables that share its
     * constant state. A null mode falls back to TintManager.DEFAULT_MODE, and the filter is looked
     * up while holding the TintManager class lock.
     */
    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode tintMode) {
        Drawable mutated = drawable.mutate();
        if (tintMode == null) {
            tintMode = TintManager.DEFAULT_MODE;
        }
        PorterDuffColorFilter porterDuffColorFilter;
        synchronized (TintManager.class) {
            porterDuffColorFilter = DrawableProvider.getPorterDuffColorFilter(color, tintMode);
        }
        mutated.setColorFilter(porterDuffColorFilter);
    }

    /**
     * Puts a new entry at the front of the list and makes its type the selected one. For a type
     * already seen, the first older entry with that type is removed first, so each type keeps one
     * entry and the latest registration comes first. An empty or null type is only logged and is
     * still registered.
     */
    public void registerPlugin(Context context) {
        PluginEntry entry = new PluginEntry(this, context);
        String pluginType = entry.pluginType;
        if (TextUtils.isEmpty(pluginType)) {
            com.bumptech.glide.AnalyticsLog.info("AbstractStoreManager", "PluginType is null");
        }
        HashSet types = (HashSet) this.pluginTypes;
        ArrayList entryList = (ArrayList) this.entries;
        if (types.contains(pluginType)) {
            // Replace an earlier entry of the same type
            Iterator it = entryList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PluginEntry existing = (PluginEntry) it.next();
                if (TextUtils.equals(pluginType, existing.pluginType)) {
                    // Breaking right after the removal keeps the iterator from being advanced over
                    // the changed list, which would throw ConcurrentModificationException.
                    entryList.remove(existing);
                    break;
                }
            }
        } else {
            types.add(pluginType);
        }
        entryList.add(0, entry);
        this.selectedType = pluginType;
    }

    /**
     * The value comes before the key in the arguments. The value is written to the preferences of
     * the first entry, newest first, whose key list contains the key, and nothing happens when no
     * entry claims it. The stored name is built from type and key with the first match of the type
     * removed, which is the same name getStoredValue reads.
     */
    public void storeValue(String value, String key) {
        Iterator it = ((ArrayList) this.entries).iterator();
        PluginEntry pluginEntry = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PluginEntry candidate = (PluginEntry) it.next();
            if ((candidate instanceof PluginEntry) && candidate.getKeys() != null && candidate.getKeys().contains(key)) {
                pluginEntry = candidate;
                break;
            }
        }
        if (pluginEntry == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String type = pluginEntry.pluginType;
        pluginEntry.preferences.edit().putString(StringUtils.buildPreferenceKey(sb, type, key).replaceFirst(type, ""), value).apply();
    }

    /**
     * Throws if the metadata map was never supplied, instead of creating one on demand.
     */
    public void putMetadata(String key, String value) {
        HashMap metadata = (HashMap) this.metadata;
        if (metadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        metadata.put(key, value);
    }

    /**
     * Maps the id to the new timeline while that timeline still knows its uid. Otherwise it reuses
     * the timeline the id had in the last map held in entries, if there was one. A null id, or one
     * found in neither timeline, adds nothing.
     */
    public void addPeriodIfMatching(SelectionBuilder builder, MediaPeriodId mediaPeriodId, Timeline timeline) {
        if (mediaPeriodId != null) {
            if (timeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1) {
                builder.put(mediaPeriodId, timeline);
                return;
            }
            Timeline previousTimeline = (Timeline) ((ImmutableMap) this.entries).get(mediaPeriodId);
            if (previousTimeline != null) {
                builder.put(mediaPeriodId, previousTimeline);
            }
        }
    }

    /**
     * Mirrors storeValue. It finds the first entry claiming the key and returns its string, or
     * null when no entry claims the key or nothing was stored under the derived name.
     */
    public String getStoredValue(String key) {
        PluginEntry pluginEntry;
        Iterator it = ((ArrayList) this.entries).iterator();
        while (true) {
            if (!it.hasNext()) {
                pluginEntry = null;
                break;
            }
            PluginEntry candidate = (PluginEntry) it.next();
            if ((candidate instanceof PluginEntry) && candidate.getKeys() != null && candidate.getKeys().contains(key)) {
                pluginEntry = candidate;
                break;
            }
        }
        if (pluginEntry != null) {
            StringBuilder sb = new StringBuilder();
            String type = pluginEntry.pluginType;
            String preferenceKey = StringUtils.buildPreferenceKey(sb, type, key).replaceFirst(type, "");
            SharedPreferences sharedPreferences = pluginEntry.preferences;
            if (sharedPreferences.contains(preferenceKey)) {
                return sharedPreferences.getString(preferenceKey, null);
            }
        }
        return null;
    }

    /**
     * Collects the name of every missing required property and throws once with all of them, for
     * example " transportName encodedPayload" when both are null. The Integer in pluginTypes is
     * not checked and may be null.
     */
    public EncodedEvent build() {
        String missing = ((String) this.lock) == null ? " transportName" : "";
        if (((EncodedPayload) this.entries) == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (((Long) this.selectedType) == null) {
            missing = StringUtils.appendPropertyName(missing, " eventMillis");
        }
        if (((Long) this.pending) == null) {
            missing = StringUtils.appendPropertyName(missing, " uptimeMillis");
        }
        if (((HashMap) this.metadata) == null) {
            missing = StringUtils.appendPropertyName(missing, " autoMetadata");
        }
        if (missing.isEmpty()) {
            return new EncodedEvent((String) this.lock, (Integer) this.pluginTypes, (EncodedPayload) this.entries, (Long) this.selectedType, (Long) this.pending, (HashMap) this.metadata);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    /**
     * Creates a preview-template session config around a new SurfaceTexture sized to the Size in
     * selectedType, using the session parameters held in entries. A TaskRunner holding the surface
     * and the texture is attached to the spec's termination future and runs on
     * ExecutorProvider.INSTANCE.
     */
    public SessionConfig createSession() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size size = (Size) this.selectedType;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        SessionConfigBuilder builder = SessionConfigBuilder.createFrom((SessionParameters) this.entries, size);
        builder.captureBuilder.templateType = CameraDevice.TEMPLATE_PREVIEW;
        // The new spec is kept in lock, so the termination future and the builder both refer to
        // the same object.
        this.lock = new SurfaceSpec(surface);
        ListenableFuture terminationFuture = FutureUtils.nonCancelling(((Output) this.lock).terminationFuture);
        SurfaceResources surfaceResources = new SurfaceResources(surface, surfaceTexture);
        terminationFuture.addListener(new TaskRunner(0, terminationFuture, surfaceResources), ExecutorProvider.INSTANCE);
        builder.addSurface((SurfaceSpec) this.lock, Mode.DEFAULT, -1);
        // Close the previous error listener before installing a new one
        Releasable previousListener = (Releasable) this.metadata;
        if (previousListener != null) {
            previousListener.release();
        }
        // The new listener is kept in metadata so the next call can release it, and it is also
        // handed to the builder.
        Releasable errorListener = new Releasable(new Callback(this, 3));
        this.metadata = errorListener;
        builder.errorListener = errorListener;
        return builder.build();
    }

    /**
     * Copies while holding the monitor in pluginTypes, so removals by the close task cannot change
     * the set mid-copy. Callers get a snapshot in insertion order.
     */
    public ArrayList copyAsList() {
        ArrayList items;
        synchronized (this.pluginTypes) {
            items = new ArrayList((LinkedHashSet) this.entries);
        }
        return items;
    }

    /**
     * Returns the entries set followed by the pending set as one snapshot taken under the same
     * monitor. The nested and repeated locking does not deadlock because Java monitors are
     * reentrant.
     */
    public ArrayList getAllItems() {
        ArrayList items;
        synchronized (this.pluginTypes) {
            items = new ArrayList();
            items.addAll(copyAsList());
            ArrayList pendingItems;
            synchronized (this.pluginTypes) {
                pendingItems = new ArrayList((LinkedHashSet) this.pending);
            }
            items.addAll(pendingItems);
        }
        return items;
    }

    /**
     * Maps a drawable id to its tint list. Some ids go to fixed colour resources, some to
     * theme-derived lists, and the rest are looked up in the id tables from the type-4
     * constructor. Null means no tint. Only instances built with type 4 work here, because the
     * slots are cast to int arrays.
     */
    public ColorStateList getColorStateList(Context context, int id) {
        if (id == 2131165204) {
            return ResourcesCompat.getColorStateList(context, 2131034133);
        }
        if (id == 2131165250) {
            return ResourcesCompat.getColorStateList(context, 2131034136);
        }
        if (id == 2131165249) {
            // A stateful theme list keeps its own disabled and default colours and only gains the
            // checked colour; otherwise all three colours are read from theme attributes.
            ColorStateList themeList = ThemeColors.getThemeAttrColorStateList(context, 2130903143);
            if (themeList != null && themeList.isStateful()) {
                return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.CHECKED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, new int[]{themeList.getColorForState(ThemeColors.DISABLED_STATE_SET, 0), ThemeColors.getThemeAttrColor(context, 2130903136), themeList.getDefaultColor()});
            }
            return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.CHECKED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, new int[]{ThemeColors.getDisabledThemeAttrColor(context, 2130903143), ThemeColors.getThemeAttrColor(context, 2130903136), ThemeColors.getThemeAttrColor(context, 2130903143)});
        }
        if (id == 2131165192) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130903135));
        }
        if (id == 2131165186) {
            return createColorStateList(context, 0);
        }
        if (id == 2131165191) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130903133));
        }
        // The two ids excluded here skip the table lookups and share the colour resource at the
        // end.
        if (id != 2131165245 && id != 2131165246) {
            if (containsId((int[]) this.pluginTypes, id)) {
                return ThemeColors.getThemeAttrColorStateList(context, 2130903138);
            }
            if (containsId((int[]) this.pending, id)) {
                return ResourcesCompat.getColorStateList(context, 2131034132);
            }
            if (containsId((int[]) this.metadata, id)) {
                return ResourcesCompat.getColorStateList(context, 2131034131);
            }
            if (id == 2131165242) {
                return ResourcesCompat.getColorStateList(context, 2131034134);
            }
            return null;
        }
        return ResourcesCompat.getColorStateList(context, 2131034135);
    }

    /**
     * Rebuilds the period-to-timeline map. If the queue in pluginTypes is empty, it adds the ids
     * in pending, metadata and selectedType, skipping any id equal to one already added. Otherwise
     * it adds every queued id, plus the playing id in selectedType if the queue lacks it.
     */
    public void updatePeriodTimelines(Timeline timeline) {
        SelectionBuilder selectionBuilder = new SelectionBuilder(4, 2);
        if (((ImmutableList) this.pluginTypes).isEmpty()) {
            addPeriodIfMatching(selectionBuilder, (MediaPeriodId) this.pending, timeline);
            if (!Objects.equals((MediaPeriodId) this.metadata, (MediaPeriodId) this.pending)) {
                addPeriodIfMatching(selectionBuilder, (MediaPeriodId) this.metadata, timeline);
            }
            if (!Objects.equals((MediaPeriodId) this.selectedType, (MediaPeriodId) this.pending) && !Objects.equals((MediaPeriodId) this.selectedType, (MediaPeriodId) this.metadata)) {
                addPeriodIfMatching(selectionBuilder, (MediaPeriodId) this.selectedType, timeline);
            }
        } else {
            for (int i = 0; i < ((ImmutableList) this.pluginTypes).size(); i++) {
                addPeriodIfMatching(selectionBuilder, (MediaPeriodId) ((ImmutableList) this.pluginTypes).get(i), timeline);
            }
            if (!((ImmutableList) this.pluginTypes).contains((MediaPeriodId) this.selectedType)) {
                addPeriodIfMatching(selectionBuilder, (MediaPeriodId) this.selectedType, timeline);
            }
        }
        // Replaced only after all the lookups, because addPeriodIfMatching still reads the
        // previous map from entries for periods that left the timeline.
        this.entries = selectionBuilder.build(true);
    }
}
