package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.dialogs.BackDialogFragment;

public final class ZenbeBexCoroutine extends ef.i implements lf.p_2 {
    public ZenbeBexCoroutine(cf.f_2 completion, ZenbeBexFragment fragment, BackDialogFragment dialog) {
        super(2, completion);
        this.binding = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        // The dialog is dismissed first; navigation is then handed off as a new
        // NavigateToNotifyCoroutine instead of running inline.
        this.binding.dismissSafely();

        ZenbeBexFragment fragment = this.fragment;
        androidx.lifecycle.e1_2.f(fragment).g(new NavigateToNotifyCoroutine(fragment, null));

        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        // In this constructor completion comes first and the dialog last, unlike the field order.
        cf.f_2 job = new ZenbeBexCoroutine(completion, this.fragment, this.binding);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZenbeBexCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final BackDialogFragment binding;
    public final ZenbeBexFragment fragment;
}
