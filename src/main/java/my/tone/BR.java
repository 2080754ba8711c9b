package my.tone;

/**
 * A utility class that can be used to retrieve fields.
 * <p>
 * This is a generated class and is retrieved by DataBinder in order to
 * retrieve resources during the inflation or to retrieve variables / ids while
 * setting values to the Binding classes.
 */
public class BR {
    /**
     * Binding ids must stay in step with the InnerBrLookup table in DataBinderMapperImpl, which
     * maps each number back to the same name.
     */
    public static final int _all = 0;
    public static final int gesticon = 1;
    public static final int parentViewmodel = 2;
    public static final int position = 3;
    public static final int record = 4;
    public static final int viewmodel = 5;
}
