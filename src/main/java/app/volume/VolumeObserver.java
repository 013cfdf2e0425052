/*
 * Reacts to each change notification by reading the music stream's volume as a fraction of its
 * maximum. When that fraction differs from the last one seen, it stores it and sends it to every
 * entry of the target through a "setDeviceVolume" call. The two constructors set mode 0 or 1,
 * which picks the source and target types that getVolume and applyVolumeToDevices cast to. Both
 * modes compute the fraction the same way. lastVolume is the only mutable state.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import h9.k_2;
import k9.h_2;
import p4.c_2;
import u9.g_2;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    /**
     * The last fraction sent, between 0 and 1. It starts at 0.0, so a first change that still
     * reads as silence sends nothing.
     */
    public float lastVolume;
    public final int mode;
    public final Context context;
    public final AudioManager audioManager;
    public final Object source;
    public final Object target;

    public VolumeObserver(final Handler handler, final Context context, final ga.a_2 source, final h_2 target) {
        super(handler);
        this.mode = 0;
        this.context = context;
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager)this.context.getSystemService("audio");
        this.source = source;
        this.target = target;
    }

    public VolumeObserver(final Handler handler, final Context context, final c_2 source, final h_2 target) {
        super(handler);
        this.mode = 1;
        this.context = context;
        this.audioManager = (AudioManager)this.context.getSystemService("audio");
        this.source = source;
        this.target = target;
    }

    /**
     * Stream 3 is AudioManager.STREAM_MUSIC. The result is volume divided by max, capped at 1, or
     * 0 when either value is 0 or less, which also avoids dividing by zero; for example, 7 of 15
     * gives about 0.467. The getClass() call on source throws if source is null.
     */
    public final float getVolume() {
        switch (this.mode) {
            case 0: {
                final int streamVolume = this.audioManager.getStreamVolume(3);
                final int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
                ((ga.a_2)this.source).getClass();
                float n2;
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    float n = streamVolume / (float)streamMaxVolume;
                    if (n > 1.0f) {
                        n = 1.0f;
                    }
                    n2 = n;
                }
                else {
                    n2 = 0.0f;
                }
                return n2;
            }
            default: {
                final int streamVolume2 = this.audioManager.getStreamVolume(3);
                final int streamMaxVolume2 = this.audioManager.getStreamMaxVolume(3);
                ((c_2)this.source).getClass();
                float n4;
                if (streamMaxVolume2 > 0 && streamVolume2 > 0) {
                    float n3 = streamVolume2 / (float)streamMaxVolume2;
                    if (n3 > 1.0f) {
                        n3 = 1.0f;
                    }
                    n4 = n3;
                }
                else {
                    n4 = 0.0f;
                }
                return n4;
            }
        }
    }

    /**
     * Writes lastVolume into the target's b field and, if its f field is still null, fills it with
     * a shared default. It then calls "setDeviceVolume" with that volume for each element of f's b
     * collection, walking it through an unmodifiable view. Mode 1 also passes each element's e.d
     * string.
     */
    public final void applyVolumeToDevices() {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                final float lastVolume = this.lastVolume;
                final h_2 deviceVolumeState = (h_2)target;
                deviceVolumeState.b = lastVolume;
                if (deviceVolumeState.f == null) {
                    deviceVolumeState.f = k9.c_2.c;
                }
                for (final Iterator iterator = Collections.unmodifiableCollection(((k9.c_2)deviceVolumeState.f).b).iterator(); iterator.hasNext();) {
                    final k_2 deviceRoute = (k_2)iterator.next();
                    a.a_2.a(deviceRoute.e.h(), "setDeviceVolume", lastVolume);
                }
                return;
            }
            default: {
                final float lastVolume2 = this.lastVolume;
                final h_2 deviceVolumeState2 = (h_2)target;
                deviceVolumeState2.b = lastVolume2;
                if (deviceVolumeState2.f == null) {
                    deviceVolumeState2.f = u9.c_2.c;
                }
                for (final Iterator iterator2 = Collections.unmodifiableCollection(((u9.c_2)deviceVolumeState2.f).b).iterator(); iterator2.hasNext();) {
                    final s9.h_2 deviceBinding = (s9.h_2)iterator2.next();
                    final m9.a_2 e = deviceBinding.e;
                    g_2.a.a(e.h(), "setDeviceVolume", lastVolume2, (String)e.d);
                }
                return;
            }
        }
    }

    /**
     * The float comparison is exact, so repeated notifications that give the same fraction do not
     * reach the devices again.
     */
    @Override
    public final void onChange(final boolean b) {
        final int mode = this.mode;
        super.onChange(b);
        final float volume = this.getVolume();
        switch (mode) {
            case 0: {
                if (volume != this.lastVolume) {
                    this.lastVolume = volume;
                    this.applyVolumeToDevices();
                }
                return;
            }
            default: {
                if (volume != this.lastVolume) {
                    this.lastVolume = volume;
                    this.applyVolumeToDevices();
                }
                return;
            }
        }
    }
}
