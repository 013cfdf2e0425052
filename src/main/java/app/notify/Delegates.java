package app.notify;

public abstract class Delegates
{
    /**
     * Static, so it holds one value per class loader, set up from the SOCIAL_APPS supplier.
     */
    public static final ye.m_2 socialApps = ye.a_2.d(SupplierLambda.SOCIAL_APPS);
}
