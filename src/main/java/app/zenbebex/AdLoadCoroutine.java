/*
 * Starts a request from the fragment's activity. It takes the object returned by ia.a_2.q(),
 * resets it, sets two fields, and builds a request bound to the activity and that object. Results
 * go to a callback on a MultiHandler that wraps the view model. invoke creates a fresh instance
 * with the given continuation, runs it, and returns Unit.
 */
package app.zenbebex;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.MultiHandler;

import java.lang.ref.WeakReference;

public final class AdLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Fragment fragment;
    public final StorageViewModel adSource;

    public AdLoadCoroutine(final Fragment fragment, final StorageViewModel adSource, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.adSource = adSource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new AdLoadCoroutine(this.fragment, this.adSource, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((AdLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        final FragmentActivity activity = this.fragment.getActivity();
        // The activity is held only through a weak reference and read back just before it is used.
        final WeakReference weakReference = new WeakReference((Object) activity);
        new WeakReference((Object) this.fragment);
        final ia.a_2 config = ia.a_2.q();
        config.r();
        config.a = 1;
        // m0 is set to false just before it is read, so the request is always built with argument
        // 0.
        config.m0 = false;
        final MultiHandler multiHandler = new MultiHandler(this.adSource, 18);
        final Activity activity2 = (Activity) weakReference.get();
        // If the fragment is detached, getActivity() returns null and the coroutine fails here.
        if (activity2 == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        final qa.a_2 request = config.m0 ? new qa.a_2(1) : new qa.a_2(0);
        request.a = activity2;
        request.b = config;
        // Results are delivered to multiHandler.collectMediaFiles.
        request.k(multiHandler::collectMediaFiles);
        return kotlin.Unit.INSTANCE;
    }
}
