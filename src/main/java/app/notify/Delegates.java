package app.notify;

public abstract class Delegates
{
    /**
     * Static, so it holds one value per class loader, set up from the SOCIAL_APPS supplier.
     */
    public static final kotlin.Lazy socialApps = kotlin.LazyKt.lazy(SupplierLambda.SOCIAL_APPS);
}
