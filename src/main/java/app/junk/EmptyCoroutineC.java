package app.junk;

public final class EmptyCoroutineC extends ef.i implements lf.l_2 {
    public EmptyCoroutineC(int arity, cf.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(cf.f_2 completion) {
        return new EmptyCoroutineC(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((EmptyCoroutineC) create((cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

}
