package unnamed;

@KeepAnnotation
public final class EmptyHolder {

    /**
     * The private constructor means the class cannot be instantiated.
     */
    private EmptyHolder() {

    }
}
