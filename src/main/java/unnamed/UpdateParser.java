package unnamed;

/**
 * Reads the version check's answer.
 */
public interface UpdateParser {
    UpdateInfo2 parseUpdateResponse(String result);
}
