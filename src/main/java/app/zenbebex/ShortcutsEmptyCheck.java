/*
 * Reports, as a Boolean, whether the app has no dynamic launcher shortcuts. On API 25 and newer it
 * converts each dynamic ShortcutInfo into a ShortcutInfoCompat, validates each one, and tests
 * whether the result is empty. On older versions the list always ends up empty, so the result is
 * always true.
 */
package app.zenbebex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import settings.SettingsHolder;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutsEmptyCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ShortcutsEmptyCheck(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new ShortcutsEmptyCheck(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ShortcutsEmptyCheck) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        final Context appContext = App.appContext;
        final Context context = SettingsHolder.appContext();
        ArrayList list;
        // N_MR1 is API 25, the level where ShortcutManager becomes available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final List<ShortcutInfo> dynamicShortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
            list = new ArrayList(dynamicShortcuts.size());
            for (final ShortcutInfo obj : dynamicShortcuts) {
                final ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, obj).build();
                // A shortcut with an empty short label or with no intents makes the whole check
                // throw IllegalArgumentException instead of returning a result.
                if (TextUtils.isEmpty(shortcut.getShortLabel())) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                final Intent[] intents = shortcut.getIntents();
                if (intents == null || intents.length == 0) {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
                list.add(shortcut);
            }
        } else {
            try {
                // The compat result is not kept. Whether this call succeeds or throws, the list is
                // empty and the check returns true.
                ShortcutManagerCompat.getDynamicShortcuts(context).getClass();
                list = new ArrayList();
            } catch (final Exception ex2) {
                list = new ArrayList();
            }
        }
        return list.size() == 0;
    }
}
