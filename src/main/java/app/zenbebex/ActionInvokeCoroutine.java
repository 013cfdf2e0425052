package app.zenbebex;

public final class ActionInvokeCoroutine extends ef.i implements lf.p_2 {
    public final lf.a_2 action;

    public ActionInvokeCoroutine(final lf.a_2 action, final cf.f_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final cf.f_2 create(final Object o, final cf.f_2 continuation) {
        return new ActionInvokeCoroutine(this.action, continuation);
    }

    /**
     * Runs the action on the new instance and always returns the unit value.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ActionInvokeCoroutine coroutine = (ActionInvokeCoroutine) create((wf.z_2) o, (cf.f_2) o2);
        final ye.z_2 unit = ye.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * The action runs synchronously, so anything it throws reaches the caller.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        ye.a_2.f(o);
        this.action.invoke();
        return ye.z_2.a;
    }
}
