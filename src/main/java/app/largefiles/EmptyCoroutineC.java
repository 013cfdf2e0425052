package app.largefiles;

public final class EmptyCoroutineC extends ef.i implements lf.l_2 {
    public EmptyCoroutineC(int arity, cf.f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final cf.f_2 create(cf.f_2 continuation) {
        // Always passes arity 1, whatever arity this instance was constructed with.
        return new EmptyCoroutineC(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyCoroutineC coroutine = (EmptyCoroutineC) create((cf.f_2) obj);
        ye.z_2 unit = ye.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Has no effect of its own and always returns the same value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        return ye.z_2.a;
    }
}
