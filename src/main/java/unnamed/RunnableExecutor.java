package unnamed;

/**
 * Runs tasks somewhere else, such as on a Handler's thread.
 */
public interface RunnableExecutor {
    void execute(Runnable runnable);
}
