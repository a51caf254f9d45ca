package unnamed;

/**
 * Reads the version check's answer.
 */
public interface UpdateParser {
    UpdateCheckResult parseUpdateResponse(String result);
}
