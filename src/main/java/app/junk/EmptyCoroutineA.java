package app.junk;

/**
 * One-argument job whose body does nothing but return ye.z_2.a.
 */
public final class EmptyCoroutineA extends ef.i implements lf.l_2 {
    public EmptyCoroutineA(int arity, cf.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(cf.f_2 completion) {
        // Arity is always 1, whatever value the constructor first received.
        return new EmptyCoroutineA(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((EmptyCoroutineA) create((cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }


}
