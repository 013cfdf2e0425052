package app.notify;

public abstract class Delegates
{
    /**
     * Static, so it holds one value per class loader, set up from the SOCIAL_APPS supplier.
     */
    public static final kotlin.Lazy socialApps = kotlin.LazyKt.lazy(SupplierLambda.SOCIAL_APPS);

    /** The apps list's name for the social apps' packages (the value of socialApps). */
    @SuppressWarnings("unchecked")
    public static final java.util.List<String> commonApps = (java.util.List<String>) socialApps.getValue();
}
